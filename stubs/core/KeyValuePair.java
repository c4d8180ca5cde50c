// Stand-in for the Kotlin standard library's Pair (imported as core., tuple. and tuples.KeyValuePair).
package core;

public final class KeyValuePair {
    public final Object first;
    public final Object second;

    public KeyValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
