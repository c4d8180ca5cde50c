// Stand-in for an obfuscated timestamp seeker interface: search, then drop the buffer.
package M1;

import java.io.IOException;

public interface j_2 {
    i_2 e(m_2 input, long targetTimestamp) throws IOException;

    void f();
}
