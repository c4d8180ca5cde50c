// Stand-in for obfuscated coroutine helpers: scopes, supervisor jobs and dispatchers as inert context holders.
package N5;

import java.util.concurrent.Executor;

public final class E_2 {
    public static S5.d_2 c(s5.h_2 context) {
        return new S5.d_2(context);
    }

    public static s5.h_2 e() {
        return new D0_2(null);
    }

    public static y_2 n(Executor executor) {
        return new y_2(executor);
    }
}
