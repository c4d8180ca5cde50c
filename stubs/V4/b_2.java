// Stand-in for an obfuscated content-sensitivity channel: holds the handler set in s.
package V4;

public class b_2 {
    public Object s;
}
