// Stand-in for the renamed timestamp-conversion interface (nanoseconds to clock ticks).
package media;

public interface TimestampConverter {
    long convertTimestamp(long timestampNanos);
}
