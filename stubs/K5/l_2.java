// Stand-in for the obfuscated Kotlin startsWith: hands on to kotlin.text.StringsKt.
package K5;

import kotlin.text.StringsKt;

public final class l_2 {
    public static boolean a0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
