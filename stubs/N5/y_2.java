// Stand-in for an obfuscated coroutine dispatcher: keeps the executor it runs on.
package N5;

import java.util.concurrent.Executor;

public class y_2 implements s5.h_2 {
    public final Executor a;

    public y_2(Executor a) {
        this.a = a;
    }
}
