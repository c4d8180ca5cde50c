// Stand-in for the encoder's frame clock: ticks per second and the tick limit.
package media;

public class FrameClock {
    public final long timebase;
    public final long maxTicks;

    public FrameClock(long timebase, long maxTicks) {
        this.timebase = timebase;
        this.maxTicks = maxTicks;
    }
}
