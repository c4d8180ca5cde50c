// Stand-in for an obfuscated timestamp adjuster: 90 kHz clock ticks to microseconds.
package k1;

public class B_2 {
    public long b(long ticks) {
        return ticks * 100 / 9;
    }
}
