// Stand-in for an obfuscated coroutine name: keeps the name.
package N5;

public class B_2 implements s5.h_2 {
    public final String a;

    public B_2(String a) {
        this.a = a;
    }
}
