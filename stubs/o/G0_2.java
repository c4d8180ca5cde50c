// Stand-in for an obfuscated in-memory muxer: its tracks, the sample bytes written, its metadata and state.
package o;

import android.media.MediaCodec;
import android.media.MediaFormat;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class G0_2 {
    /** Started (set by q_2). */
    public boolean a;
    /** Finished and closed by a(). */
    public boolean b;
    /** The metadata (a w2.e_2) that records the orientation. */
    public final Object d = new w2.e_2();
    public final ArrayList<MediaFormat> tracks = new ArrayList<>();
    public final ByteArrayOutputStream samples = new ByteArrayOutputStream();

    public int addTrack(MediaFormat format) {
        p6.h_2.A(!a && !b);
        tracks.add(format);
        return tracks.size() - 1;
    }

    public void writeSample(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        p6.h_2.A(a && !b && track >= 0 && track < tracks.size());
        byte[] bytes = new byte[info.size];
        buffer.duplicate().position(info.offset).get(bytes);
        samples.write(bytes, 0, bytes.length);
    }

    public void a() {
        b = true;
    }
}
