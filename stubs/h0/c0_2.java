// Stand-in for an obfuscated video-spec builder: the fields q_2 copies in and out.
package h0;

public class c0_2 {
    public v_2 a;
    public Object b;
    public int c;
    public String d;
}
