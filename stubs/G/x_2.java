// Stand-in for an obfuscated camera-pipe threads holder: the coroutine context its scopes start from.
package G;

public class x_2 {
    public final s5.h_2 h = N5.E_2.n(Runnable::run);
}
