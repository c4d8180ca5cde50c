// Stand-in for obfuscated camera-pipe backends: keeps the default backend in d.
package I;

public class b_2 {
    public final Object d;

    public b_2(Object d) {
        this.d = d;
    }
}
