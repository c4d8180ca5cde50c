// Stand-in for obfuscated transport-stream helpers: reads the PCR of one 188-byte packet.
package J5;

public final class f_2 {
    /**
     * The 33-bit PCR base (90 kHz) of the packet at position when its PID is pcrPid and its
     * adaptation field carries a PCR; otherwise -9223372036854775807 (no time).
     */
    public static long I(k1.p_2 buffer, int position, int pcrPid) {
        byte[] p = buffer.a;
        int pid = (p[position + 1] & 0x1F) << 8 | p[position + 2] & 0xFF;
        if (pid != pcrPid || (p[position + 3] & 0x20) == 0 || (p[position + 4] & 0xFF) < 7 || (p[position + 5] & 0x10) == 0) {
            return -9223372036854775807L;
        }
        return (p[position + 6] & 0xFFL) << 25 | (p[position + 7] & 0xFFL) << 17 | (p[position + 8] & 0xFFL) << 9
                | (p[position + 9] & 0xFFL) << 1 | (p[position + 10] & 0xFFL) >> 7;
    }
}
