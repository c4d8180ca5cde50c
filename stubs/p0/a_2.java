// Stand-in for an obfuscated muxer call: writes a sample to the o.G0_2 muxer of a role-12 q_2.
package p0;

import android.media.MediaCodec;
import java.nio.ByteBuffer;

public class a_2 {
    private final A1.q_2 owner;
    private final int track;
    private final ByteBuffer buffer;
    private final MediaCodec.BufferInfo info;

    public a_2(A1.q_2 owner, int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        this.owner = owner;
        this.track = track;
        this.buffer = buffer;
        this.info = info;
    }

    public void b() {
        ((o.G0_2) owner.t).writeSample(track, buffer, info);
    }
}
