// Stand-in for an obfuscated extractor input over bytes in memory: t is the length, u the position.
package M1;

import java.io.EOFException;
import java.io.IOException;

public class m_2 {
    private final byte[] data;
    public long t;
    public long u;

    public m_2(byte[] data) {
        this.data = data;
        t = data.length;
    }

    /** Copies length bytes from the position into target without moving the position. */
    public boolean x(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        if (u + length > t) {
            if (allowEndOfInput && u == t) {
                return false;
            }
            throw new EOFException();
        }
        System.arraycopy(data, (int) u, target, offset, length);
        return true;
    }
}
