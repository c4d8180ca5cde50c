// Stand-in for an obfuscated camera-pipe capture-sequence factory: holds what q_2 sets on it.
package C3;

public class c_2 {
    public G.x_2 r;
    public D.j_2 s;
    public H.K_2 t;
    public E.z0_2 u;
    public D.r0_2 v;
}
