// Stand-in for an obfuscated muxer call: adds a track to the o.G0_2 muxer of a role-12 q_2.
package E;

import android.media.MediaFormat;

public class a_2 {
    private final A1.q_2 owner;
    private final MediaFormat format;

    public a_2(A1.q_2 owner, MediaFormat format, int kind) {
        this.owner = owner;
        this.format = format;
    }

    /** The new track's index. */
    public Object b() {
        return ((o.G0_2) owner.t).addTrack(format);
    }
}
