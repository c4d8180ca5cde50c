// Stand-in for an obfuscated display-info manager: made for a context through the static g.
package A;

import android.content.Context;

public class G0_2 {
    public static final Factory g = new Factory();
    public final Context a;

    G0_2(Context a) {
        this.a = a;
    }

    public static final class Factory {
        public G0_2 c(Context context) {
            return new G0_2(context);
        }
    }
}
