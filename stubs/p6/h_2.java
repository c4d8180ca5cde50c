// Stand-in for obfuscated shared helpers: the state check, a swallowed release failure, joining contexts.
package p6;

import android.util.Log;

public final class h_2 {
    public static void A(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }

    public static void F(Throwable failure) {
        Log.w("q_2", "Release failed", failure);
    }

    public static s5.h_2 W(s5.h_2 first, s5.h_2 second) {
        return first.plus(second);
    }
}
