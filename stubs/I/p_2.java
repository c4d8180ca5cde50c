// Stand-in for an obfuscated camera-pipe frame distributor (the flag: sensor timestamps are realtime): keeps its constructor arguments.
package I;

public class p_2 {
    public final Object[] args;

    public p_2(H.K_2 streamGraph, I.o_2 frameCaptureQueue, boolean realtime) {
        args = new Object[] {streamGraph, frameCaptureQueue, realtime};
    }
}
