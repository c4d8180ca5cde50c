// Stand-in for an obfuscated string helper: joins a text, a number and a text.
package v;

public final class g_2 {
    public static String f(String first, int number, String last) {
        return first + number + last;
    }
}
