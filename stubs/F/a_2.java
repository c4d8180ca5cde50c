// Stand-in for an obfuscated component config: six objects, typed by the family that reads them.
package F;

public class a_2 {
    public Object a_3;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
}
