// Stand-in for an obfuscated duplicate-key record: the key and its two values.
package Z3;

public class L_2 {
    private final Object key;
    private final Object first;
    private final Object second;

    public L_2(Object key, Object first, Object second) {
        this.key = key;
        this.first = first;
        this.second = second;
    }

    public IllegalArgumentException a() {
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + first + " and " + key + "=" + second);
    }
}
