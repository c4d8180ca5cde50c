// Stand-in for an obfuscated split iterator: the pieces of a sequence between the matcher's chars.
package Y3;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Empty and trailing pieces are kept; at the splitter's limit (its s) the last piece is the rest.
 * The splitter's trimmer (its t) is Y3.c_2.s for every splitter q_2 makes, which trims nothing.
 */
public class l_2 implements Iterator<Object> {
    private final CharSequence text;
    private final char separator;
    private final int limit;
    private int start;
    private int count;

    public l_2(A1.q_2 splitter, CharSequence text, b_2 matcher) {
        this.text = text;
        separator = matcher.a;
        limit = splitter.s;
    }

    @Override
    public boolean hasNext() {
        return start >= 0;
    }

    @Override
    public Object next() {
        if (start < 0) {
            throw new NoSuchElementException();
        }
        int end = start;
        while (end < text.length() && (text.charAt(end) != separator || ++count >= limit)) {
            end++;
        }
        String piece = text.subSequence(start, end).toString();
        start = end < text.length() ? end + 1 : -1;
        return piece;
    }
}
