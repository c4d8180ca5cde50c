// Stand-in for an obfuscated timestamp-search result: kind, timestamp and byte position.
package M1;

public final class i_2 {
    /** No timestamp in the searched window. */
    public static final i_2 d = new i_2(-3, -9223372036854775807L, -1L);
    public final int a;
    public final long b;
    public final long c;

    public i_2(int a, long b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
