/*
 * Robolectric tests for q_2 objects made through different constructors, each test covering one
 * behaviour: splitting text, building maps, a SparseArray key lookup, a worker thread, two muxer
 * state machines, a timestamp search over packet bytes, request numbering and resending, view
 * content sensitivity, and editing a copy of a spec. The shared fails helper runs a call, checks
 * the throwable's type and returns it for further checks. QTwoProvidersTest uses it as well.
 */
package A1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.HandlerThread;
import android.util.SparseArray;
import android.view.View;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QTwoRolesTest {
    interface Call {
        void run() throws Exception;
    }

    /**
     * Catching Throwable lets AssertionError be expected like any exception; the type check runs
     * inside the catch, so its own failure is not swallowed.
     */
    static Throwable fails(Class<? extends Throwable> type, Call call) {
        try {
            call.run();
        } catch (Throwable e) {
            assertTrue(e.toString(), type.isInstance(e));
            return e;
        }
        // Thrown outside the try, so this failure can never be caught and taken for the expected
        // throwable.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void splitsAtTheCharKeepingEmptyPieces() {
        // Empty pieces between and after separators are kept, whereas String.split would drop the
        // trailing one.
        List<?> parts = q_2.m(',').v("a,,b,");
        assertEquals(Arrays.asList("a", "", "b", ""), parts);
        // An empty input gives one empty piece, and the returned list must reject clear with
        // UnsupportedOperationException.
        assertEquals(Arrays.asList(""), q_2.m(',').v(""));
        fails(UnsupportedOperationException.class, parts::clear);
    }

    @Test
    public void buildsMapsRefusingNullsAndDuplicates() {
        q_2 builder = new q_2(1, 7);
        Map<Object, Object> pairs = new LinkedHashMap<>();
        pairs.put("a", 1);
        pairs.put("b", 2);
        pairs.put("c", 3);
        builder.o(pairs.entrySet());
        // Three pairs are expected to fill an Object[] of six slots, two per pair.
        assertEquals(6, ((Object[]) builder.t).length);
        // A null key or value is refused with NullPointerException.
        fails(NullPointerException.class, () -> builder.n(null, 1));
        fails(NullPointerException.class, () -> builder.n("d", null));
        assertEquals(pairs, builder.h(false));
        // h(false) accepts the repeated key and keeps the last value, 9 for "a"; h(true) turns the
        // same duplicate into IllegalArgumentException.
        builder.n("a", 9);
        assertEquals(9, builder.h(false).get("a"));
        fails(IllegalArgumentException.class, () -> builder.h(true));
    }

    @Test
    public void cursorReturnsTheValueOfTheLastKeyNotAbove() {
        q_2 cursor = new q_2(new C1.c_2());
        SparseArray<String> values = (SparseArray<String>) cursor.t;
        values.put(0, "x");
        values.put(10, "y");
        values.put(20, "z");
        // The lookup uses the greatest key not above the argument: 15 gives key 10 and "y", 99
        // gives 20 and "z", 9 gives 0 and "x", and exactly 10 gives "y".
        assertEquals("y", cursor.j(15));
        assertEquals("z", cursor.j(99));
        assertEquals("x", cursor.j(9));
        assertEquals("y", cursor.j(10));
    }

    @Test
    public void sqfliteWorkerRunsTasksOnItsThread() throws Exception {
        q_2 worker = new q_2(10, 3);
        // a() must start a HandlerThread named Sqflite at priority 10, read through the private
        // mPriority field, and store it in worker.t.
        worker.a();
        HandlerThread thread = (HandlerThread) worker.t;
        assertEquals("Sqflite", thread.getName());
        assertEquals(10, (int) ReflectionHelpers.getField(thread, "mPriority"));
        String[] ranOn = new String[1];
        // The task is only queued on the thread's looper; ranOn is set only once the shadow's
        // idle() runs it.
        worker.d(new E4.f_2(() -> ranOn[0] = Thread.currentThread().getName()));
        shadowOf(thread.getLooper()).idle();
        assertEquals("Sqflite", ranOn[0]);
        // c() must end the thread within the join timeout and null worker.u, and a second c() must
        // not throw.
        worker.c();
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertNull(worker.u);
        worker.c();
    }

    @Test
    public void muxersMoveThroughTheirStates() throws Exception {
        o.G0_2 muxer = new o.G0_2();
        // own drives o.G0_2 with p0.b_2 states in u, while platform below wraps a real MediaMuxer
        // with p0.c_2 states.
        q_2 own = new q_2(12, (byte) 0);
        own.t = muxer;
        own.u = p0.b_2.CONFIGURED;
        // s(0) is refused with IllegalArgumentException; s(30) is kept and appears as capture-rate
        // 30 on the format passed to g.
        fails(IllegalArgumentException.class, () -> own.s(0));
        own.s(30);
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 64, 64);
        // The first format added is expected to get index 0.
        assertEquals(0, own.g(video));
        assertEquals(30, video.getInteger("capture-rate"));
        own.u(90);
        // The 90 given to u must reach muxer.d's b.a unchanged.
        assertEquals(90, ((w2.e_2) muxer.d).b.a);
        // Calling a() twice does not throw and leaves the state STARTED.
        own.a();
        own.a();
        assertEquals(p0.b_2.STARTED, own.u);
        // Adding a format after start is refused, with a message ending in the current state name.
        assertTrue(fails(IllegalStateException.class, () -> own.g(video)).getMessage().endsWith("STARTED"));
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Offset 0, size 3, presentation time 0 and flags 0 describe the three bytes written next.
        info.set(0, 3, 0, 0);
        own.x(0, ByteBuffer.wrap(new byte[] {1, 2, 3}), info);
        // A single 3-byte write is expected to leave three entries in muxer.samples.
        assertEquals(3, muxer.samples.size());
        // w() must set muxer.b; p() then moves to RELEASED and clears t.
        own.w();
        assertTrue(muxer.b);
        own.p();
        assertEquals(p0.b_2.RELEASED, own.u);
        assertNull(own.t);

        File file = File.createTempFile("qtwo", ".mp4");
        q_2 platform = new q_2(13, (byte) 0);
        platform.t = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        platform.u = p0.c_2.CONFIGURED;
        // Unlike own, platform refuses s(0) with IllegalStateException, and s(24) shows up as
        // time-lapse-enable 1 and time-lapse-fps 24.
        fails(IllegalStateException.class, () -> platform.s(0));
        platform.s(24);
        MediaFormat timeLapse = MediaFormat.createVideoFormat("video/avc", 64, 64);
        assertEquals(0, platform.g(timeLapse));
        assertEquals(1, timeLapse.getInteger("time-lapse-enable"));
        assertEquals(24, timeLapse.getInteger("time-lapse-fps"));
        platform.u(180);
        platform.a();
        platform.a();
        platform.x(0, ByteBuffer.wrap(new byte[] {1, 2, 3}), info);
        platform.w();
        // After w() the state is STOPPED, and a later write fails with a message ending in that
        // name.
        assertTrue(fails(IllegalStateException.class, () -> platform.x(0, ByteBuffer.allocate(1), info)).getMessage().endsWith("STOPPED"));
        platform.p();
        assertEquals(p0.c_2.RELEASED, platform.u);
        file.delete();
    }

    /** A 188-byte packet of pid, with a PCR (90 kHz) unless pcr is negative. */
    static void packet(byte[] data, int at, int pid, long pcr) {
        // Byte 0 is always 71. Bytes 1 and 2 hold the pid's high and low byte, so 256 gives 1, 0
        // and 300 gives 1, 44.
        data[at] = 71;
        data[at + 1] = (byte) (pid >> 8);
        data[at + 2] = (byte) pid;
        // 0x30 when a PCR is given and 0x10 when not; bytes 6 to 10 are still written, from -1
        // when pcr is negative.
        data[at + 3] = (byte) (pcr < 0 ? 0x10 : 0x30);
        data[at + 4] = 7;
        data[at + 5] = 0x10;
        // Bytes 6 to 9 take bits 32 to 1 of pcr (shifts 25, 17, 9, 1) and the top bit of byte 10
        // takes bit 0. For example, 90000 gives 00 00 AF C8 and then 00.
        for (int i = 0; i < 4; i++) {
            data[at + 6 + i] = (byte) (pcr >> (25 - 8 * i));
        }
        data[at + 10] = (byte) (pcr << 7);
    }

    @Test
    public void timestampSearchFindsThePcrPacketForTheTarget() throws Exception {
        // Five packets: pid 256 with PCR 0 at offset 0, pid 256 without PCR at 188, pid 300 with
        // 45000 at 376, and pid 256 with 90000 at 564 and 180000 at 752.
        byte[] stream = new byte[188 * 5];
        packet(stream, 0, 256, 0);
        packet(stream, 188, 256, -1);
        packet(stream, 376, 300, 45000);
        packet(stream, 564, 256, 90000);
        packet(stream, 752, 256, 180000);
        M1.m_2 input = new M1.m_2(stream);
        q_2 seeker = new q_2(256, new k1.B_2());
        // A target before every PCR gives a = -1 with b and c both 0.
        M1.i_2 before = seeker.e(input, -1);
        assertEquals(Arrays.asList(-1, 0L, 0L), Arrays.asList(before.a, before.b, before.c));
        // Target 1050000 is expected at offset 564, the packet with PCR 90000 (1000000 µs at 90
        // kHz), not the one with 180000.
        assertEquals(564, seeker.e(input, 1050000).c);
        M1.i_2 after = seeker.e(input, 9000000);
        // Past the last PCR, a is -2, b is that PCR in microseconds (180000 / 90000 s = 2000000
        // µs), and c is 940, the stream length of 5 × 188 bytes.
        assertEquals(Arrays.asList(-2, 2000000L, 940L), Arrays.asList(after.a, after.b, after.c));
        // A pid that has no packets gives the shared M1.i_2.d object.
        assertSame(M1.i_2.d, new q_2(999, new k1.B_2()).e(input, 0));
        // With input.u moved to 188, the same target is expected to give a = 0 at offset 564.
        input.u = 188;
        assertEquals(Arrays.asList(0, 564L), Arrays.asList(seeker.e(input, 1050000).a, seeker.e(input, 1050000).c));
        // f() must leave seeker.u holding an empty array.
        seeker.f();
        assertEquals(0, ((k1.p_2) seeker.u).a.length);
    }

    @Test
    public void rtspRequestsAreNumberedRegisteredAndResent() {
        List<List<String>> sent = new ArrayList<>();
        // Each sent request's lines are collected in sent; client.B is set to s1, which the resent
        // request carries as its Session header.
        r_2 client = new r_2("snapmark", sent::add);
        client.B = "s1";
        q_2 session = new q_2(client);
        Uri uri = Uri.parse("rtsp://host/cam");
        // The first request gets CSeq 0, the client's user agent, no Session because null was
        // passed, and the given Accept header.
        M_2 first = session.l(2, null, Map.of("Accept", "application/sdp"), uri);
        assertEquals(Arrays.asList("0", "snapmark", null, "application/sdp"),
                Arrays.asList(first.c.b("CSeq"), first.c.b("User-Agent"), first.c.b("Session"), first.c.b("Accept")));
        // r records the request in client.w and sends it; sending the same request again throws
        // IllegalStateException and nothing more is sent.
        session.r(first);
        assertSame(first, client.w.get(0));
        assertTrue(sent.get(0).contains("CSeq: 0"));
        fails(IllegalStateException.class, () -> session.r(first));
        assertEquals(1, sent.size());
        client.A = "user";
        client.E = (credentials, at, method) -> "Basic " + credentials + method;
        // q() resends the last request with CSeq 1, Session s1 and Authorization "Basic " + "user"
        // + 2, where 2 is the method passed to l.
        session.q();
        M_2 again = client.w.get(1);
        assertEquals(Arrays.asList("1", "s1", "Basic user2", "application/sdp", 2, uri),
                Arrays.asList(again.c.b("CSeq"), again.c.b("Session"), again.c.b("Authorization"), again.c.b("Accept"), again.b, again.a));
        // Only one Authorization value is present, so the header is replaced, not appended.
        assertEquals(1, again.c.a.g("Authorization").size());
        assertSame(again, session.t);
        // When the lambda throws h1.F_2, the request is still built without Authorization, and the
        // exception ends up in client.error.e instead of propagating.
        client.E = (credentials, at, method) -> {
            throw new h1.F_2("no challenge");
        };
        assertNull(session.l(2, "s1", Map.of(), uri).c.b("Authorization"));
        assertEquals("no challenge", client.error.e.getMessage());
    }

    @Test
    public void contentSensitivityOfTheView() {
        // A real activity hosts a view with id 42; q_2 takes that id, the activity and a channel,
        // and must register itself as channel.s.
        X0.A_2 activity = Robolectric.buildActivity(X0.A_2.class).setup().get();
        View view = new View(activity);
        view.setId(42);
        activity.setContentView(view);
        V4.b_2 channel = new V4.b_2();
        q_2 sensitivity = new q_2(42, activity, channel);
        assertSame(sensitivity, channel.s);
        assertEquals(View.CONTENT_SENSITIVITY_AUTO, sensitivity.k());
        // The shadow's invalidation flag is cleared first, so the check below sees only the
        // invalidation caused by t.
        shadowOf(view).clearWasInvalidated();
        sensitivity.t(View.CONTENT_SENSITIVITY_SENSITIVE);
        assertEquals(View.CONTENT_SENSITIVITY_SENSITIVE, sensitivity.k());
        assertTrue(shadowOf(view).wasInvalidated());
        // An id not in the layout, 7, makes k() throw IllegalArgumentException.
        fails(IllegalArgumentException.class, () -> new q_2(7, activity, channel).k());
    }

    @Test
    public void actionEditsACopyOfTheVideoSpec() {
        h0.v_2 quality = new h0.v_2();
        h0.d0_2 spec = new h0.d0_2(quality, "30-30", 5, "video/avc");
        q_2 holder = new q_2(10, (byte) 0);
        holder.u = spec;
        // i applies the lambda to a builder and stores the built spec in u. The third field
        // becomes 8, the others carry over, and the original spec still holds 5, so the edit works
        // on a copy.
        holder.i(builder -> ((h0.c0_2) builder).c = 8);
        h0.d0_2 edited = (h0.d0_2) holder.u;
        assertEquals(Arrays.asList(quality, "30-30", 8, "video/avc"), Arrays.asList(edited.a, edited.b, edited.c, edited.d));
        assertEquals(5, spec.c);
    }
}
