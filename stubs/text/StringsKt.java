// Stand-in for the Kotlin standard library's substringAfterLast, handing on to kotlin-stdlib.
package text;

public final class StringsKt {
    private StringsKt() {
    }

    public static String substringAfterLast(String text, char delimiter, String missingDelimiterValue) {
        return kotlin.text.StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }
}
