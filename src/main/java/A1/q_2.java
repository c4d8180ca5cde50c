/*
 * Bundles many small, unrelated jobs in one class. The int r is fixed by whichever constructor ran
 * and picks the job, and the fields s, t and u are reused with a different meaning in each job. In
 * the muxer job, u holds a lifecycle state and t holds the muxer: a G0_2 when r is 12, a platform
 * MediaMuxer otherwise. Rotation, capture rate and tracks are set while CONFIGURED, then a()
 * starts, x() writes samples while STARTED, w() stops, and p() releases from any state. In the
 * provider job, get() reads a binding number from s and builds camera objects from the component
 * in t and the subcomponent in u; some of those subcomponent providers are q_2 objects that
 * re-enter get() under their own role. Other jobs scan transport stream packets for a timestamp,
 * pack key-value pairs into a flat array, number and send header-based requests through a client,
 * walk a cursor over a SparseArray, split text, edit a video spec, set a view's content
 * sensitivity and run tasks on a background handler thread.
 */
package A1;

import A.B1_2;
import A.H0_2;
import A.K0_2;
import A.S0_2;
import A.W0_2;
import A.c1_2;
import A.j2_2;
import A.o0_2;
import A.r2_2;
import A.s2_2;
import A.u2_2;
import A.x1_2;

import D.h0_2;
import D.p0_2;
import D.r0_2;

import E.K1_2;
import E.W_2;
import E.a0_2;
import E.a1_2;
import E.f0_2;
import E.o1_2;
import E.y0_2;
import E.z0_2;

import N5.D0_2;
import N5.i0_2;

import Q.B0_2;
import Q.c0_2;

import android.app.Activity;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

import h0.d0_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import o.G0_2;

public final class q_2 implements E4.h_2, G4.b_2, M1.j_2 {
    /**
     * Role selector, set once by the constructor. get() treats 4 and 5 as the two camera-graph
     * scopes and every other value as the use-case scope. The muxer methods treat 12 as the G0_2
     * path and every other value as the platform MediaMuxer path.
     */
    public final int r;
    /**
     * Role-specific integer. It is the capture rate for muxers (only values above zero are
     * applied), the binding number for providers, the pair count for the flat array, the cursor
     * index for the SparseArray, the next request number, the clock stream id for the seeker, the
     * view id for sensitivity, or the thread priority for the handler thread.
     */
    public int s;
    /**
     * Role-specific object: the muxer, the owning component, the key-value array, the SparseArray,
     * the last request sent, the timestamp adjuster, the activity or the handler thread.
     */
    public Object t;
    /**
     * Role-specific object: the muxer lifecycle state, the subcomponent, a recorded duplicate key,
     * the request client, the search buffer, the split strategy, the video spec or the thread's
     * Handler.
     */
    public Object u;

    /**
     * Sets only the role; s, t and u keep their defaults of 0, null and null, and marker is not
     * stored.
     */
    public q_2(int type, byte marker) {
        r = type;
    }

    /**
     * Builds a splitter on a single separator character. The char becomes a Y3.b_2 matcher, which
     * is wrapped in a K0_2 strategy with 17 and handed to the role-6 constructor that v() later
     * reads.
     */
    public static q_2 m(char separator) {
        Y3.b_2 matcher = new Y3.b_2(separator);
        return new q_2(new K0_2(matcher, 17));
    }

    @Override
    public void a() throws p0.d_2 {
        switch (r) {
            case 3:
                {
                    // s is passed as the thread priority. The Handler is built only after start(),
                    // because HandlerThread.getLooper() needs a started thread to return its
                    // Looper.
                    Thread thread = new HandlerThread("Sqflite", s);
                    t = thread;
                    thread.start();
                    u = new Handler(((HandlerThread) t).getLooper());
                    return;
                }
            case 12:
                {
                    p0.b_2 state = (p0.b_2) u;
                    p0.b_2 started = p0.b_2.STARTED;
                    // Any state other than STARTED or CONFIGURED, including STOPPED and RELEASED,
                    // throws IllegalStateException unwrapped, because this check sits outside the
                    // try that wraps muxer failures in p0.d_2.
                    if (state != started) {
                        if (state != p0.b_2.CONFIGURED) {
                            throw new IllegalStateException("Muxer is not configured. Current state: " + u);
                        }
                        try {
                            G0_2 muxer = (G0_2) t;
                            Intrinsics.checkNotNull(muxer);
                            // p6.h_2.A is handed the negated flags a and b of the custom muxer, so
                            // both are expected false here. Flag a is then set true, and w() later
                            // hands muxer.a itself to the same call before closing.
                            p6.h_2.A(!muxer.a);
                            p6.h_2.A(!muxer.b);
                            muxer.a = true;
                        } catch (Exception e) {
                            throw new p0.d_2("MediaMuxer operation failed", e);
                        }
                        // The state advances only after the muxer call returns normally; a thrown
                        // failure leaves u at CONFIGURED.
                        u = started;
                    }
                    return;
                }
            default:
                {
                    // Platform path with the same state rules, delegating the start to
                    // MediaMuxer.start().
                    p0.c_2 state = (p0.c_2) u;
                    p0.c_2 started = p0.c_2.STARTED;
                    if (state != started) {
                        if (state != p0.c_2.CONFIGURED) {
                            throw new IllegalStateException("Muxer is not configured. Current state: " + u);
                        }
                        try {
                            MediaMuxer muxer = (MediaMuxer) t;
                            Intrinsics.checkNotNull(muxer);
                            muxer.start();
                        } catch (Exception e) {
                            throw new p0.d_2("MediaMuxer operation failed", e);
                        }
                        u = started;
                    }
                    return;
                }
        }
    }

    @Override
    public void c() {
        HandlerThread handlerThread = (HandlerThread) t;
        if (handlerThread != null) {
            handlerThread.quit();
            t = null;
            u = null;
        }
    }

    @Override
    public void d(E4.f_2 task) {
        ((Handler) u).post(task.b);
    }

    // Scans the transport stream packets after the current position for the timestamp closest to the target.
    @Override
    public M1.i_2 e(M1.m_2 input, long targetTimestamp) throws IOException {
        // The search window starts at the input's current position u and spans at most 112800
        // bytes, which is 600 packets of 188 bytes, or less when the input's t leaves fewer.
        // Example: position 1000 and t of 50000 give a 49000-byte window.
        long inputPosition = input.u;
        int bytesToSearch = (int) Math.min(112800, input.t - inputPosition);
        k1.p_2 buffer = (k1.p_2) u;
        // Sizes the buffer held in u to the window, then fills its backing array from the input.
        // The same buffer object is reused on every call.
        buffer.J(bytesToSearch);
        input.x(buffer.a, 0, bytesToSearch, false);
        int limit = buffer.c;
        // Both positions are offsets inside the window; every returned position adds inputPosition
        // to turn them back into stream positions.
        long lastPacketEnd = -1L;
        long lastPcrPosition = -1L;
        // This constant means "no timestamp yet" here, and the same value comes back from the
        // clock reader for packets that carry no clock.
        long lastPcrTime = -9223372036854775807L;
        // The loop continues only while at least one full 188-byte packet remains past the
        // buffer's read position.
        while (buffer.a() >= 188) {
            byte[] data = buffer.a;
            int syncPosition;
            // 71 is the transport stream sync byte.
            for (syncPosition = buffer.b; syncPosition < limit && data[syncPosition] != 71; syncPosition++) {}
            // A sync byte found too close to the end to hold 188 bytes ends the scan. So does
            // finding no sync byte at all, since syncPosition then equals limit.
            int packetEnd = syncPosition + 188;
            if (packetEnd > limit) {
                break;
            }
            // Reads the clock for stream id s from the packet at syncPosition. The adjuster in t
            // then converts it into a timestamp that can be compared with targetTimestamp.
            long pcrValue = J5.f_2.I(buffer, syncPosition, s);
            if (pcrValue != -9223372036854775807L) {
                long pcrTime = ((k1.B_2) t).b(pcrValue);
                // The first clock is already past the target. With no earlier clock in the window,
                // result -1 carries that clock's time and the window start. Otherwise result 0
                // points at the packet of the previous clock, the last one at or before the
                // target.
                if (pcrTime > targetTimestamp) {
                    if (lastPcrTime == -9223372036854775807L) {
                        return new M1.i_2(-1, pcrTime, inputPosition);
                    }
                    return new M1.i_2(0, -9223372036854775807L, inputPosition + lastPcrPosition);
                }
                lastPcrTime = pcrTime;
                // A clock at or below the target but within 100000 of it is taken at once.
                // Example: target 500000 and clock 450000 give 550000, which is greater than
                // 500000, so this packet's position is returned.
                if (100000L + lastPcrTime > targetTimestamp) {
                    return new M1.i_2(0, -9223372036854775807L, inputPosition + syncPosition);
                }
                // Otherwise this packet is remembered as the latest clock still before the target,
                // and scanning moves on.
                lastPcrPosition = syncPosition;
            }
            // Moves the read position past the whole packet, so the next sync search starts after
            // it and lastPacketEnd tracks the end of the last complete packet.
            buffer.M(packetEnd);
            lastPacketEnd = packetEnd;
        }
        // Every clock found was earlier than the target by more than the window of 100000. Result
        // -2 carries the last clock's time and the end of the last complete packet scanned.
        if (lastPcrTime != -9223372036854775807L) {
            return new M1.i_2(-2, lastPcrTime, inputPosition + lastPacketEnd);
        }
        // The window held no packet with a clock for stream s.
        return M1.i_2.d;
    }

    @Override
    public void f() {
        byte[] empty = k1.D_2.b;
        k1.p_2 buffer = (k1.p_2) u;
        buffer.getClass();
        buffer.K(empty, empty.length);
    }

    /**
     * Adds a track and returns its index. This is only allowed while CONFIGURED, so every track
     * has to be added before a() starts the muxer.
     */
    public int g(MediaFormat format) throws p0.d_2 {
        switch (r) {
            case 12:
                {
                    if (u != p0.b_2.CONFIGURED) {
                        throw new IllegalStateException("Muxer is not configured. Current state: " + u);
                    }
                    String mime = format.getString("mime");
                    // Only video formats get the capture rate, and only when s() stored a positive
                    // value. A format without a mime key counts as non-video. Example: s of 120
                    // writes capture-rate 120 into the format before the track is added.
                    if (mime != null ? StringsKt.startsWith(mime, "video/", false) : false) {
                        int captureFps = s;
                        if (captureFps > 0) {
                            format.setInteger("capture-rate", captureFps);
                        }
                    }
                    // The add runs through E.a_2, built with this and the format; its b() returns
                    // the track index as a Number, and any failure is wrapped in p0.d_2.
                    E.a_2 addTrack = new E.a_2(this, format, 8);
                    Object trackIndex;
                    try {
                        trackIndex = addTrack.b();
                    } catch (Exception e) {
                        throw new p0.d_2("MediaMuxer operation failed", e);
                    }
                    return ((Number) trackIndex).intValue();
                }
            default:
                {
                    if (u != p0.c_2.CONFIGURED) {
                        throw new IllegalStateException("Muxer is not configured. Current state: " + u);
                    }
                    String mime = format.getString("mime");
                    // The platform path marks video tracks with time-lapse keys instead. Example:
                    // s of 120 sets time-lapse-enable to 1 and time-lapse-fps to 120.
                    if ((mime != null ? StringsKt.startsWith(mime, "video/", false) : false) && s > 0) {
                        format.setInteger("time-lapse-enable", 1);
                        format.setInteger("time-lapse-fps", s);
                    }
                    try {
                        MediaMuxer muxer = (MediaMuxer) t;
                        Intrinsics.checkNotNull(muxer);
                        return muxer.addTrack(format);
                    } catch (Exception e) {
                        throw new p0.d_2("MediaMuxer operation failed", e);
                    }
                }
        }
    }

    @Override
    public Object get() {
        switch (r) {
            case 4:
                {
                    F.f_2 component = (F.f_2) t;
                    F.d_2 subcomponent = (F.d_2) u;
                    int id = s;
                    Object result;
                    // Bindings for one camera controller. u's F.a_2 config supplies the graph
                    // config, processor, stream graph, surface tracker, camera graph and backend,
                    // and t supplies the shared threads, quirks and strict mode.
                    switch (id) {
                        case 0:
                            {
                                N5.C_2 scope = (N5.C_2) subcomponent.c.get();
                                G.x_2 threads = (G.x_2) component.f.get();
                                r0_2 strictMode = (r0_2) component.o.get();
                                F.a_2 config = subcomponent.a;
                                D.j_2 graphConfig = (D.j_2) config.b;
                                i1.g_2.f(graphConfig);
                                H.y_2 graphProcessor = (H.y_2) config.c;
                                H.L_2 surfaceTracker = (H.L_2) config.e;
                                f0_2 deviceOpener = (f0_2) subcomponent.d.get();
                                a1_2 sessionFactory = (a1_2) subcomponent.j.get();
                                F.f_2 parentComponent = subcomponent.b;
                                G.x_2 controllerThreads = (G.x_2) parentComponent.f.get();
                                D.j_2 controllerGraphConfig = (D.j_2) config.b;
                                i1.g_2.f(controllerGraphConfig);
                                H.K_2 streamGraph = (H.K_2) config.d;
                                z0_2 quirks = (z0_2) parentComponent.p.get();
                                r0_2 controllerStrictMode = (r0_2) parentComponent.o.get();
                                Intrinsics.checkNotNullParameter(controllerThreads, "threads");
                                Intrinsics.checkNotNullParameter(controllerGraphConfig, "graphConfig");
                                Intrinsics.checkNotNullParameter(quirks, "quirks");
                                Intrinsics.checkNotNullParameter(controllerStrictMode, "strictMode");
                                // The C3.c_2 sequence factory is not taken from a provider; a new
                                // one is filled field by field from the parent component and the
                                // config each time binding 0 runs.
                                C3.c_2 sequenceFactory = new C3.c_2();
                                sequenceFactory.r = controllerThreads;
                                sequenceFactory.s = controllerGraphConfig;
                                sequenceFactory.t = streamGraph;
                                sequenceFactory.u = quirks;
                                sequenceFactory.v = controllerStrictMode;
                                K1_2 cameraListener = (K1_2) component.u.get();
                                D.E_2 cameraSurfaceManager = (D.E_2) component.z.get();
                                z0_2 componentQuirks = (z0_2) component.p.get();
                                G.s_2 controllerOptions = (G.s_2) component.m.get();
                                D.o_2 cameraGraph = (D.o_2) config.a_3;
                                E.G_2 cameraBackend = (E.G_2) config.f;
                                H.K_2 controllerStreamGraph = (H.K_2) config.d;
                                o1_2 deviceListener = (o1_2) component.A_3.get();
                                result = new W_2(scope, threads, strictMode, graphConfig, graphProcessor, surfaceTracker, deviceOpener, sessionFactory, sequenceFactory, cameraListener, cameraSurfaceManager, componentQuirks, controllerOptions, cameraGraph, cameraBackend, controllerStreamGraph, deviceListener);
                                break;
                            }
                        case 1:
                            {
                                G.x_2 threads = (G.x_2) component.f.get();
                                i0_2 cameraPipeJob = (i0_2) component.d.get();
                                Intrinsics.checkNotNullParameter(threads, "threads");
                                Intrinsics.checkNotNullParameter(cameraPipeJob, "cameraPipeJob");
                                // A D0_2 job built over the shared camera job, together with the
                                // thread context h and the name CXCP-Camera2Controller, is merged
                                // into one context from which the controller's coroutine scope is
                                // made.
                                D0_2 supervisorJob = new D0_2(cameraPipeJob);
                                N5.B_2 scopeName = new N5.B_2("CXCP-Camera2Controller");
                                result = N5.E_2.c(p6.h_2.W(supervisorJob, threads.h.plus(scopeName)));
                                break;
                            }
                        case 2:
                            {
                                G4.b_2 cameraManager = component.g;
                                G.x_2 threads = (G.x_2) component.f.get();
                                D.j_2 graphConfig = (D.j_2) subcomponent.a.b;
                                i1.g_2.f(graphConfig);
                                i0_2 cameraPipeJob = (i0_2) component.d.get();
                                Intrinsics.checkNotNullParameter(cameraManager, "cameraManager");
                                Intrinsics.checkNotNullParameter(threads, "threads");
                                Intrinsics.checkNotNullParameter(cameraPipeJob, "cameraPipeJob");
                                // The device opener is tied to the camera id held in the graph
                                // config's field a.
                                String cameraId = graphConfig.a;
                                result = new f0_2(cameraManager, threads, cameraId, cameraPipeJob);
                                break;
                            }
                        case 3:
                            {
                                // Subcomponent fields e through i are q_2 objects, so calling
                                // get() on the chosen one runs this same method under that
                                // object's own role and binding number.
                                q_2 androidMProvider = subcomponent.e;
                                q_2 androidMHighSpeedProvider = subcomponent.f;
                                q_2 androidNProvider = subcomponent.g;
                                q_2 androidPProvider = subcomponent.h;
                                q_2 androidExtensionProvider = subcomponent.i;
                                D.j_2 graphConfig = (D.j_2) subcomponent.a.b;
                                i1.g_2.f(graphConfig);
                                Intrinsics.checkNotNullParameter(androidMProvider, "androidMProvider");
                                Intrinsics.checkNotNullParameter(androidMHighSpeedProvider, "androidMHighSpeedProvider");
                                Intrinsics.checkNotNullParameter(androidNProvider, "androidNProvider");
                                Intrinsics.checkNotNullParameter(androidPProvider, "androidPProvider");
                                Intrinsics.checkNotNullParameter(androidExtensionProvider, "androidExtensionProvider");
                                // Session mode 2 needs API 31 or higher and throws below it. From
                                // API 28, every other mode takes the P provider, mode 1 included.
                                // Below 28, mode 1 takes the high-speed provider and the rest take
                                // the N provider, or the M provider below API 24.
                                int sessionMode = graphConfig.h;
                                if (sessionMode == 2) {
                                    if (Build.VERSION.SDK_INT < 31) {
                                        throw new IllegalStateException("Cannot use Extension sessions below Android S");
                                    }
                                    result = (a1_2) androidExtensionProvider.get();
                                    break;
                                }
                                // Example of the choice: API 26 with mode 0 takes the N provider,
                                // and API 23 with mode 1 takes the high-speed provider. On API 28
                                // or higher every mode except 2 resolves to the P provider.
                                result = Build.VERSION.SDK_INT >= 28 ? (a1_2) androidPProvider.get()
                                        : sessionMode == 1 ? (a1_2) androidMHighSpeedProvider.get()
                                        : Build.VERSION.SDK_INT >= 24 ? (a1_2) androidNProvider.get() : (a1_2) androidMProvider.get();
                                break;
                            }
                        case 4:
                            {
                                G.x_2 threads = (G.x_2) component.f.get();
                                F.a_2 config = subcomponent.a;
                                H.K_2 streamGraph = (H.K_2) config.d;
                                D.j_2 graphConfig = (D.j_2) config.b;
                                i1.g_2.f(graphConfig);
                                // Bindings 4 and 6 build the same E.u_2 type from the same
                                // threads, stream graph and config, differing only in the last
                                // argument, 0 versus 1.
                                result = new E.u_2(threads, streamGraph, graphConfig, 0);
                                break;
                            }
                        case 5:
                            {
                                H.K_2 streamGraph = (H.K_2) subcomponent.a.d;
                                G.x_2 threads = (G.x_2) component.f.get();
                                result = new E.t(streamGraph, threads);
                                break;
                            }
                        case 6:
                            {
                                G.x_2 threads = (G.x_2) component.f.get();
                                F.a_2 config = subcomponent.a;
                                H.K_2 streamGraph = (H.K_2) config.d;
                                D.j_2 graphConfig = (D.j_2) config.b;
                                i1.g_2.f(graphConfig);
                                result = new E.u_2(threads, streamGraph, graphConfig, 1);
                                break;
                            }
                        case 7:
                            {
                                G.x_2 threads = (G.x_2) component.f.get();
                                D.j_2 graphConfig = (D.j_2) subcomponent.a.b;
                                i1.g_2.f(graphConfig);
                                H.K_2 streamGraph = (H.K_2) subcomponent.a.d;
                                result = new E.w_2(threads, graphConfig, streamGraph);
                                break;
                            }
                        case 8:
                            {
                                G.x_2 threads = (G.x_2) component.f.get();
                                D.j_2 graphConfig = (D.j_2) subcomponent.a.b;
                                i1.g_2.f(graphConfig);
                                H.K_2 streamGraph = (H.K_2) subcomponent.a.d;
                                y0_2 sessionListener = (y0_2) component.n.get();
                                r0_2 strictMode = (r0_2) component.o.get();
                                result = new E.p_2(threads, graphConfig, streamGraph, sessionListener, strictMode);
                                break;
                            }
                        default:
                            throw new AssertionError(id);
                    }
                    return result;
                }
            case 5:
                {
                    Object result;
                    // Bindings for one camera graph. u is the graph's F.e_2 component, whose
                    // fields hold the graph-level providers, and t is the app-wide F.f_2
                    // component.
                    switch (s) {
                        case 0:
                            {
                                D.j_2 graphConfig = (D.j_2) ((F.e_2) u).a.s;
                                i1.g_2.f(graphConfig);
                                D.s_2 cameraMetadata = (D.s_2) ((F.e_2) u).c.get();
                                H.y_2 graphProcessor = (H.y_2) ((F.e_2) u).e.get();
                                // The processor and its listener role are fetched from the same
                                // provider e and passed as two separate arguments.
                                H.y_2 graphProcessorListener = (H.y_2) ((F.e_2) u).e.get();
                                H.K_2 streamGraph = (H.K_2) ((F.e_2) u).f.get();
                                H.L_2 surfaceTracker = (H.L_2) ((F.e_2) u).h.get();
                                W_2 cameraController = (W_2) ((F.e_2) u).g.get();
                                I.p_2 frameDistributor = (I.p_2) ((F.e_2) u).k.get();
                                I.o_2 frameCaptureQueue = (I.o_2) ((F.e_2) u).i.get();
                                E.C_2 controllerRegistry = (E.C_2) ((F.f_2) t).r.get();
                                F.e_2 graphComponent = (F.e_2) u;
                                D.o_2 cameraGraph = (D.o_2) graphComponent.a.t;
                                I.d_2 frameRequestProcessor = (I.d_2) graphComponent.o.get();
                                I.e_2 frameResultProcessor = (I.e_2) ((F.e_2) u).p.get();
                                I.x_2 frameGraphState = (I.x_2) ((F.e_2) u).m.get();
                                N5.C_2 graphScope = (N5.C_2) ((F.e_2) u).n.get();
                                H.h_2 controller3A = (H.h_2) ((F.e_2) u).r.get();
                                result = new H.b_2(graphConfig, cameraMetadata, graphProcessor, graphProcessorListener, streamGraph, surfaceTracker, cameraController, frameDistributor, frameCaptureQueue, controllerRegistry, cameraGraph, frameRequestProcessor, frameResultProcessor, frameGraphState, graphScope, controller3A);
                                break;
                            }
                        case 1:
                            {
                                D.j_2 graphConfig = (D.j_2) ((F.e_2) u).a.s;
                                i1.g_2.f(graphConfig);
                                E.G_2 cameraBackend = (E.G_2) ((F.e_2) u).b.get();
                                Intrinsics.checkNotNullParameter(cameraBackend, "cameraBackend");
                                String cameraId = graphConfig.a;
                                Intrinsics.checkNotNullParameter(cameraId, "cameraId");
                                // The metadata for this graph is looked up through the backend,
                                // keyed by the graph config's camera id a.
                                result = cameraBackend.c.d(cameraId);
                                break;
                            }
                        case 2:
                            {
                                I.b_2 cameraBackends = (I.b_2) ((F.f_2) t).w.get();
                                i1.g_2.f((D.j_2) ((F.e_2) u).a.s);
                                F.c_2 cameraContext = (F.c_2) ((F.f_2) t).y.get();
                                Intrinsics.checkNotNullParameter(cameraBackends, "cameraBackends");
                                Intrinsics.checkNotNullParameter(cameraContext, "cameraContext");
                                // The result is the backend set's d field; the camera context is
                                // fetched and checked for null but not otherwise used here.
                                result = cameraBackends.d;
                                i1.g_2.f(result);
                                break;
                            }
                        case 3:
                            {
                                G.x_2 threads = (G.x_2) ((F.f_2) t).f.get();
                                A.t graphArgs = ((F.e_2) u).a;
                                D.o_2 cameraGraph = (D.o_2) graphArgs.t;
                                D.j_2 graphConfig = (D.j_2) graphArgs.s;
                                i1.g_2.f(graphConfig);
                                H.C_2 listener3A = (H.C_2) ((F.e_2) u).d.get();
                                List listeners = (List) ((F.e_2) u).l.get();
                                z0_2 quirks = (z0_2) ((F.f_2) t).p.get();
                                result = new H.y_2(threads, cameraGraph, graphConfig, listener3A, listeners, quirks);
                                break;
                            }
                        case 4:
                            result = new H.C_2();
                            break;
                        case 5:
                            {
                                D.j_2 graphConfig = (D.j_2) ((F.e_2) u).a.s;
                                i1.g_2.f(graphConfig);
                                H.C_2 listener3A = (H.C_2) ((F.e_2) u).d.get();
                                I.p_2 frameDistributor = (I.p_2) ((F.e_2) u).k.get();
                                Intrinsics.checkNotNullParameter(listener3A, "listener3A");
                                Intrinsics.checkNotNullParameter(frameDistributor, "frameDistributor");
                                // Listener order is fixed: the 3A listener first, the frame
                                // distributor second, then every listener from the graph config's
                                // list k in that list's own order.
                                ArrayList listeners = U.g_2.T(new h0_2[]{listener3A});
                                result = listeners;
                                listeners.add(frameDistributor);
                                listeners.addAll(graphConfig.k);
                                break;
                            }
                        case 6:
                            {
                                H.K_2 streamGraph = (H.K_2) ((F.e_2) u).f.get();
                                I.o_2 frameCaptureQueue = (I.o_2) ((F.e_2) u).i.get();
                                D.s_2 cameraMetadata = (D.s_2) ((F.e_2) u).c.get();
                                G.r_2 clockOffsets = (G.r_2) ((F.e_2) u).j.get();
                                Intrinsics.checkNotNullParameter(streamGraph, "streamGraphImpl");
                                Intrinsics.checkNotNullParameter(frameCaptureQueue, "frameCaptureQueue");
                                Intrinsics.checkNotNullParameter(cameraMetadata, "cameraMetadata");
                                Intrinsics.checkNotNullParameter(clockOffsets, "systemClockOffsets");
                                CameraCharacteristics.Key<Integer> key = CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE;
                                Intrinsics.checkNotNullExpressionValue(key, "SENSOR_INFO_TIMESTAMP_SOURCE");
                                Integer timestampSource = (Integer) ((a0_2) cameraMetadata).c(key);
                                // Realtime is assumed only when the timestamp source is
                                // SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME. A missing key counts as not
                                // realtime.
                                int realtimeFlag = timestampSource != null && timestampSource.intValue() == CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME ? 1 : 0;
                                result = new I.p_2(streamGraph, frameCaptureQueue, realtimeFlag != 0);
                                break;
                            }
                        case 7:
                            {
                                Object streamGraphConstant = H.K_2.z;
                                D.s_2 cameraMetadata = (D.s_2) ((F.e_2) u).c.get();
                                D.j_2 graphConfig = (D.j_2) ((F.e_2) u).a.s;
                                i1.g_2.f(graphConfig);
                                Intrinsics.checkNotNullParameter((G.x_2) ((F.f_2) t).f.get(), "threads");
                                J.g_2 outputMap = new J.g_2();
                                s_2 cameraController = ((F.e_2) u).g;
                                // Each run of binding 7 gives the stream graph a new empty J.g_2
                                // output map, and passes the controller provider g itself rather
                                // than a built controller.
                                result = new H.K_2(cameraMetadata, graphConfig, outputMap, cameraController);
                                break;
                            }
                        case 8:
                            {
                                A.t graphArgs = ((F.e_2) u).a;
                                D.o_2 cameraGraph = (D.o_2) graphArgs.t;
                                D.j_2 graphConfig = (D.j_2) graphArgs.s;
                                i1.g_2.f(graphConfig);
                                E.G_2 cameraBackend = (E.G_2) ((F.e_2) u).b.get();
                                F.c_2 cameraContext = (F.c_2) ((F.f_2) t).y.get();
                                H.y_2 graphProcessor = (H.y_2) ((F.e_2) u).e.get();
                                p0_2 streamGraph = (p0_2) ((F.e_2) u).f.get();
                                H.L_2 surfaceTracker = (H.L_2) ((F.e_2) u).h.get();
                                Intrinsics.checkNotNullParameter(cameraBackend, "cameraBackend");
                                Intrinsics.checkNotNullParameter(cameraContext, "cameraContext");
                                Intrinsics.checkNotNullParameter(graphProcessor, "graphProcessor");
                                Intrinsics.checkNotNullParameter(streamGraph, "streamGraph");
                                Intrinsics.checkNotNullParameter(surfaceTracker, "surfaceTracker");
                                s_2 backendComponent = cameraBackend.e;
                                H.K_2 streamGraphImpl = (H.K_2) streamGraph;
                                Intrinsics.checkNotNullParameter(graphConfig, "graphConfig");
                                // The controller config is filled by hand from this graph's
                                // pieces. A new F.d_2 subcomponent is then made over the backend
                                // component's s parent, and its k binding supplies the controller.
                                F.a_2 controllerConfig = new F.a_2();
                                controllerConfig.a_3 = cameraGraph;
                                controllerConfig.b = graphConfig;
                                controllerConfig.c = graphProcessor;
                                controllerConfig.d = streamGraphImpl;
                                controllerConfig.e = surfaceTracker;
                                controllerConfig.f = cameraBackend;
                                F.f_2 parentComponent = (F.f_2) backendComponent.s;
                                result = (W_2) new F.d_2(parentComponent, controllerConfig).k.get();
                                // The new controller is added to the backend's g collection while
                                // holding the backend's f lock, so additions from different
                                // threads do not interleave.
                                synchronized (cameraBackend.f) {
                                    cameraBackend.g.add(result);
                                }
                                i1.g_2.f(result);
                                break;
                            }
                        case 9:
                            {
                                H.K_2 streamGraph = (H.K_2) ((F.e_2) u).f.get();
                                s_2 cameraController = ((F.e_2) u).g;
                                D.E_2 cameraSurfaceManager = (D.E_2) ((F.f_2) t).z.get();
                                Intrinsics.checkNotNullParameter(streamGraph, "streamGraphImpl");
                                Intrinsics.checkNotNullParameter(cameraController, "cameraController");
                                Intrinsics.checkNotNullParameter(cameraSurfaceManager, "cameraSurfaceManager");
                                q5.f_2 surfaceListener = streamGraph.v;
                                // The surface tracker reuses the stream graph's own v listener
                                // instead of fetching one from a provider.
                                result = new H.L_2(streamGraph, cameraController, cameraSurfaceManager, surfaceListener);
                                break;
                            }
                        case 10:
                            result = new I.o_2();
                            break;
                        case 11:
                            {
                                long bestNanoTimeGap = Long.MAX_VALUE;
                                long bestRealtimeGap = Long.MAX_VALUE;
                                for (int attempt = 0; attempt < 3; attempt++) {
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    System.currentTimeMillis();
                                    long gap = SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos;
                                    if (gap < bestRealtimeGap) {
                                        bestRealtimeGap = gap;
                                    }
                                }
                                for (int attempt = 0; attempt < 3; attempt++) {
                                    long nanoTime = System.nanoTime();
                                    SystemClock.elapsedRealtimeNanos();
                                    long nanoTimeAfter = System.nanoTime();
                                    long gap = nanoTimeAfter - nanoTime;
                                    if (gap < bestNanoTimeGap) {
                                        long midpoint = (nanoTime + nanoTimeAfter) / 2;
                                        bestNanoTimeGap = gap;
                                    }
                                }
                                result = new G.r_2();
                                break;
                            }
                        case 12:
                            {
                                I.x_2 frameGraphState = (I.x_2) ((F.e_2) u).m.get();
                                H.y_2 graphProcessor = (H.y_2) ((F.e_2) u).e.get();
                                N5.C_2 graphScope = (N5.C_2) ((F.e_2) u).n.get();
                                result = new I.d_2(frameGraphState, graphProcessor, graphScope);
                                break;
                            }
                        case 13:
                            result = new I.x_2();
                            break;
                        case 14:
                            {
                                G.x_2 threads = (G.x_2) ((F.f_2) t).f.get();
                                i0_2 cameraPipeJob = (i0_2) ((F.f_2) t).d.get();
                                Intrinsics.checkNotNullParameter(threads, "threads");
                                Intrinsics.checkNotNullParameter(cameraPipeJob, "cameraPipeJob");
                                D0_2 supervisorJob = new D0_2(cameraPipeJob);
                                N5.B_2 scopeName = new N5.B_2("CXCP-Graph");
                                // The same scope recipe as binding 1 of role 4, built from the
                                // app-wide job d and named CXCP-Graph.
                                result = N5.E_2.c(p6.h_2.W(supervisorJob, threads.h.plus(scopeName)));
                                break;
                            }
                        case 15:
                            {
                                I.x_2 frameGraphState = (I.x_2) ((F.e_2) u).m.get();
                                H.y_2 graphProcessor = (H.y_2) ((F.e_2) u).e.get();
                                N5.C_2 graphScope = (N5.C_2) ((F.e_2) u).n.get();
                                result = new I.e_2(frameGraphState, graphProcessor, graphScope);
                                break;
                            }
                        case 16:
                            {
                                Object controllerConstant = H.h_2.f;
                                H.y_2 graphProcessor = (H.y_2) ((F.e_2) u).e.get();
                                D.s_2 cameraMetadata = (D.s_2) ((F.e_2) u).c.get();
                                H.B_2 graphState3A = (H.B_2) ((F.e_2) u).q.get();
                                H.C_2 listener3A = (H.C_2) ((F.e_2) u).d.get();
                                result = new H.h_2(graphProcessor, cameraMetadata, graphState3A, listener3A);
                                break;
                            }
                        case 17:
                            result = new H.B_2();
                            break;
                        default:
                            {
                                int id = s;
                                throw new AssertionError(id);
                            }
                    }
                    return result;
                }
            default:
                {
                    z.a_2 component = (z.a_2) t;
                    z.b_2 useCaseComponent = (z.b_2) u;
                    int id = s;
                    // Bindings for one use-case camera: u is the z.b_2 use-case component and t
                    // the z.a_2 camera component. Most cases return directly; a case that breaks
                    // falls through to the null return after the switch.
                    switch (id) {
                        case 0:
                            {
                                S5.u_2 cameraConfig = useCaseComponent.a;
                                cameraConfig.getClass();
                                j2_2 useCaseManager = (j2_2) useCaseComponent.H.get();
                                Q.C_2 stateAdapter = (Q.C_2) useCaseComponent.F.get();
                                Q.B_2 cameraInfo = (Q.B_2) useCaseComponent.I.get();
                                r2_2 threads = (r2_2) useCaseComponent.k.get();
                                v.m_2 callbackMap = (v.m_2) useCaseComponent.y_3.get();
                                return new v.j_2(cameraConfig, useCaseManager, stateAdapter, cameraInfo, threads, callbackMap);
                            }
                        case 1:
                            {
                                D.y_2 cameraPipe = (D.y_2) component.a.c;
                                i1.g_2.f(cameraPipe);
                                F.a_2 config = component.a;
                                v.d_2 controlAdapter = (v.d_2) config.e;
                                i1.g_2.f(controlAdapter);
                                // Each run makes a fresh v1.d_2 camera builder holding both
                                // components.
                                v1.d_2 cameraBuilder = new v1.d_2(component, useCaseComponent);
                                v.S_2 cameraState = (v.S_2) useCaseComponent.f.get();
                                c1_2 zoomControl = (c1_2) useCaseComponent.n.get();
                                // Collects nine controls from their providers in a fixed order,
                                // then makes the list immutable. No controls give the empty set,
                                // one gives a singleton, and more give an unmodifiable HashSet in
                                // which the same object listed twice appears once. Example: nine
                                // distinct controls give a nine-element set.
                                B2.P_2 controls = new B2.P_2(2);
                                controls.f(useCaseComponent.p.get());
                                controls.f(useCaseComponent.r.get());
                                controls.f(useCaseComponent.s.get());
                                controls.f(useCaseComponent.l.get());
                                controls.f(useCaseComponent.t.get());
                                controls.f(useCaseComponent.q.get());
                                controls.f(useCaseComponent.n.get());
                                controls.f(useCaseComponent.u.get());
                                controls.f(useCaseComponent.v_3.get());
                                ArrayList controlList = controls.a;
                                Set controlSet = controlList.isEmpty() ? Collections.EMPTY_SET
                                        : controlList.size() == 1 ? Collections.singleton(controlList.get(0))
                                        : Collections.unmodifiableSet(new HashSet<>(controlList));
                                C.a_2 requestControl = (C.a_2) useCaseComponent.x.get();
                                v.m_2 callbackMap = (v.m_2) useCaseComponent.y_3.get();
                                // The graph config, threads and state adapter are handed over as
                                // provider objects, unresolved, while the other arguments are
                                // already-built values.
                                s_2 graphConfigProvider = useCaseComponent.z;
                                G4.b_2 threadsProvider = useCaseComponent.k;
                                G4.b_2 stateAdapterProvider = useCaseComponent.F;
                                c0_2 surfaceManager = (c0_2) useCaseComponent.D.get();
                                A.u_2 cameraProperties = (A.u_2) useCaseComponent.e.get();
                                K.z_2 cameraDevices = (K.z_2) config.f;
                                A.q_2 sessionProcessorManager = (A.q_2) useCaseComponent.G.get();
                                Context context = (Context) config.a_3;
                                // Display info comes from the shared factory g, keyed by the
                                // Context stored in the camera component's config field a_3.
                                A.G0_2 displayInfoManager = A.G0_2.g.c(context);
                                return new j2_2(cameraPipe, controlAdapter, cameraBuilder, cameraState, zoomControl, controlSet, requestControl, callbackMap, graphConfigProvider, threadsProvider, stateAdapterProvider, surfaceManager, cameraProperties, cameraDevices, sessionProcessorManager, context, displayInfoManager);
                            }
                        case 2:
                            {
                                A.u_2 cameraProperties = (A.u_2) useCaseComponent.e.get();
                                Intrinsics.checkNotNullParameter(cameraProperties, "cameraProperties");
                                return new v.T_2(cameraProperties);
                            }
                        case 3:
                            {
                                S5.u_2 cameraConfig = useCaseComponent.a;
                                cameraConfig.getClass();
                                D.s_2 cameraMetadata = (D.s_2) useCaseComponent.d.get();
                                return new A.u_2(cameraConfig, cameraMetadata);
                            }
                        case 4:
                            {
                                D.y_2 cameraPipe = (D.y_2) component.a.c;
                                i1.g_2.f(cameraPipe);
                                S5.u_2 cameraConfig = useCaseComponent.a;
                                cameraConfig.getClass();
                                try {
                                    // Metadata is read through the camera pipe for the configured
                                    // camera id. On D.H_2 a log line is written only when
                                    // U.g_2.K() returns true, and the break then makes this
                                    // binding return null.
                                    return I.c_2.b(cameraPipe.b(), cameraConfig.b);
                                } catch (D.H_2 e) {
                                    if (U.g_2.K()) {
                                        Log.e("CXCP", "Failed to inject camera metadata: Do Not Disturb mode is on.");
                                    }
                                    break;
                                }
                            }
                        case 5:
                            {
                                D.s_2 cameraMetadata = (D.s_2) useCaseComponent.d.get();
                                A.o1_2 state3AControl = (A.o1_2) useCaseComponent.l.get();
                                r2_2 threads = (r2_2) useCaseComponent.k.get();
                                o0_2 requestListener = (o0_2) useCaseComponent.m.get();
                                return new c1_2(cameraMetadata, state3AControl, threads, requestListener);
                            }
                        case 6:
                            {
                                A.u_2 cameraProperties = (A.u_2) useCaseComponent.e.get();
                                x.a_2 cameraQuirks = (x.a_2) useCaseComponent.j.get();
                                Intrinsics.checkNotNullParameter(cameraQuirks, "cameraQuirks");
                                // Flash mode falls back to y.b_2.s when either auto-flash quirk
                                // applies: the crash quirk, found through the global x.b_2 lookup
                                // returning non-null, or the capture-failure quirk in this
                                // camera's own quirk set. Otherwise it is y.b_2.u.
                                boolean failsWithAutoFlash = cameraQuirks.a().a(ImageCaptureFailWithAutoFlashQuirk.class);
                                y.b_2 flashMode = x.b_2.a(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null || failsWithAutoFlash
                                        ? y.b_2.s : y.b_2.u;
                                r2_2 threads = (r2_2) useCaseComponent.k.get();
                                return new A.o1_2(cameraProperties, flashMode, threads);
                            }
                        case 7:
                            {
                                D.s_2 cameraMetadata = (D.s_2) useCaseComponent.d.get();
                                w.i_2 configMapCompat = (w.i_2) useCaseComponent.i.get();
                                return new x.a_2(cameraMetadata, configMapCompat);
                            }
                        case 8:
                            {
                                StreamConfigurationMap map = (StreamConfigurationMap) useCaseComponent.g.get();
                                y.j_2 outputSizeCorrector = (y.j_2) useCaseComponent.h.get();
                                return new w.i_2(map, outputSizeCorrector);
                            }
                        case 9:
                            {
                                D.s_2 cameraMetadata = (D.s_2) useCaseComponent.d.get();
                                // Without metadata the switch breaks, so the stream configuration
                                // map this binding supplies is null.
                                if (cameraMetadata != null) {
                                    CameraCharacteristics.Key<StreamConfigurationMap> key = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP;
                                    Intrinsics.checkNotNullExpressionValue(key, "SCALER_STREAM_CONFIGURATION_MAP");
                                    return (StreamConfigurationMap) ((a0_2) cameraMetadata).c(key);
                                }
                                break;
                            }
                        case 10:
                            {
                                D.s_2 cameraMetadata = (D.s_2) useCaseComponent.d.get();
                                StreamConfigurationMap map = (StreamConfigurationMap) useCaseComponent.g.get();
                                return new y.j_2(cameraMetadata);
                            }
                        case 11:
                            {
                                S5.u_2 cameraConfig = useCaseComponent.a;
                                cameraConfig.getClass();
                                Executor executor = ((Q.f_2) component.a.b).a;
                                Intrinsics.checkNotNullExpressionValue(executor, "getCameraExecutor(...)");
                                N5.y_2 dispatcher = N5.E_2.n(executor);
                                s5.h_2 coroutineContext = p6.h_2.W(N5.E_2.e(), dispatcher);
                                // The scope runs on a dispatcher built over the camera executor
                                // and is named after the camera id. Example: camera id 1 gives
                                // CXCP-UseCase-1.
                                String scopeName = "CXCP-UseCase-" + cameraConfig.b;
                                S5.d_2 scope = N5.E_2.c(coroutineContext.plus(new N5.B_2(scopeName)));
                                return new r2_2(scope, executor, dispatcher);
                            }
                        case 12:
                            return new o0_2();
                        case 13:
                            {
                                w.g_2 compatibility = (w.g_2) useCaseComponent.o.get();
                                return new H0_2(compatibility);
                            }
                        case 14:
                            {
                                A.u_2 cameraProperties = (A.u_2) useCaseComponent.e.get();
                                r2_2 threads = (r2_2) useCaseComponent.k.get();
                                o0_2 requestListener = (o0_2) useCaseComponent.m.get();
                                return new w.g_2(cameraProperties, threads, requestListener);
                            }
                        case 15:
                            {
                                A.u_2 cameraProperties = (A.u_2) useCaseComponent.e.get();
                                A.o1_2 state3AControl = (A.o1_2) useCaseComponent.l.get();
                                r2_2 threads = (r2_2) useCaseComponent.k.get();
                                B1_2 torchControl = (B1_2) useCaseComponent.q.get();
                                x.a_2 cameraQuirks = (x.a_2) useCaseComponent.j.get();
                                Intrinsics.checkNotNullParameter(cameraQuirks, "cameraQuirks");
                                // Torch mode y.b_2.A is chosen only when this camera has the
                                // torch-flash-for-3A quirk; otherwise it is y.b_2.y.
                                y.b_2 torchMode = cameraQuirks.a().a(TorchFlashRequiredFor3aUpdateQuirk.class) ? y.b_2.A : y.b_2.y;
                                return new S0_2(cameraProperties, state3AControl, threads, torchControl, torchMode);
                            }
                        case 16:
                            {
                                A.u_2 cameraProperties = (A.u_2) useCaseComponent.e.get();
                                A.o1_2 state3AControl = (A.o1_2) useCaseComponent.l.get();
                                r2_2 threads = (r2_2) useCaseComponent.k.get();
                                return new B1_2(cameraProperties, state3AControl, threads);
                            }
                        case 17:
                            {
                                A.u_2 cameraProperties = (A.u_2) useCaseComponent.e.get();
                                x.a_2 cameraQuirks = (x.a_2) useCaseComponent.j.get();
                                Intrinsics.checkNotNullParameter(cameraQuirks, "cameraQuirks");
                                // AF region mode is y.b_2.t when the horizontal-flip quirk is
                                // present, and y.b_2.w otherwise.
                                y.b_2 afRegionMode = cameraQuirks.a().a(AfRegionFlipHorizontallyQuirk.class) ? y.b_2.t : y.b_2.w;
                                A.o1_2 state3AControl = (A.o1_2) useCaseComponent.l.get();
                                r2_2 threads = (r2_2) useCaseComponent.k.get();
                                w.k_2 regionCorrection = useCaseComponent.b();
                                return new W0_2(cameraProperties, afRegionMode, state3AControl, threads, regionCorrection);
                            }
                        case 18:
                            {
                                S0_2 flashControl = (S0_2) useCaseComponent.r.get();
                                r2_2 threads = (r2_2) useCaseComponent.k.get();
                                return new x1_2(flashControl, threads);
                            }
                        case 19:
                            return new s2_2();
                        case 20:
                            {
                                w.k_2 regionCorrection = useCaseComponent.b();
                                return new u2_2(regionCorrection);
                            }
                        case 21:
                            {
                                w.a_2 compat = (w.a_2) useCaseComponent.w_3.get();
                                r2_2 threads = (r2_2) useCaseComponent.k.get();
                                o0_2 requestListener = (o0_2) useCaseComponent.m.get();
                                Intrinsics.checkNotNullParameter(compat, "compat");
                                Intrinsics.checkNotNullParameter(threads, "threads");
                                Intrinsics.checkNotNullParameter(requestListener, "requestListener");
                                return new C.a_2(compat, threads, requestListener);
                            }
                        case 22:
                            return new w.a_2();
                        case 23:
                            return new v.m_2();
                        case 24:
                            {
                                A.u_2 cameraProperties = (A.u_2) useCaseComponent.e.get();
                                S5.u_2 cameraConfig = useCaseComponent.a;
                                cameraConfig.getClass();
                                v.m_2 callbackMap = (v.m_2) useCaseComponent.y_3.get();
                                v.c_2 controlCollection = (v.c_2) useCaseComponent.A.get();
                                A.n_2 cameraControlState = (A.n_2) useCaseComponent.B.get();
                                W0_2 focusMeteringControl = (W0_2) useCaseComponent.s.get();
                                x.a_2 cameraQuirks = (x.a_2) useCaseComponent.j.get();
                                c0_2 surfaceManager = (c0_2) useCaseComponent.D.get();
                                w.i_2 configMapCompat = (w.i_2) useCaseComponent.i.get();
                                B.f_2 cameraInfoAdapter = (B.f_2) useCaseComponent.E.get();
                                P.k_2 cameraDetails = useCaseComponent.b;
                                return new v.f_2(cameraProperties, cameraConfig, callbackMap, controlCollection, cameraControlState, focusMeteringControl, cameraQuirks, surfaceManager, configMapCompat, cameraInfoAdapter, cameraDetails);
                            }
                        case 25:
                            {
                                u2_2 zoomCompat = (u2_2) useCaseComponent.v_3.get();
                                H0_2 evCompensationControl = (H0_2) useCaseComponent.p.get();
                                B1_2 torchControl = (B1_2) useCaseComponent.q.get();
                                c1_2 zoomControl = (c1_2) useCaseComponent.n.get();
                                return new v.c_2(zoomCompat, evCompensationControl, torchControl, zoomControl);
                            }
                        case 26:
                            return new A.n_2();
                        case 27:
                            {
                                String cameraIdString = (String) useCaseComponent.C.get();
                                x.a_2 cameraQuirks = (x.a_2) useCaseComponent.j.get();
                                Intrinsics.checkNotNullParameter(cameraIdString, "cameraIdString");
                                Intrinsics.checkNotNullParameter(cameraQuirks, "cameraQuirks");
                                B0_2 quirks = cameraQuirks.a();
                                return new v.z_2(cameraIdString, quirks);
                            }
                        case 28:
                            {
                                S5.u_2 cameraConfig = useCaseComponent.a;
                                cameraConfig.getClass();
                                // Returns the configured camera id object itself, not a copy or a
                                // wrapper.
                                Object cameraId = cameraConfig.b;
                                i1.g_2.f(cameraId);
                                return cameraId;
                            }
                        case 29:
                            {
                                I.c_2 cameraMetadata = component.a();
                                return new B.f_2(cameraMetadata);
                            }
                        case 30:
                            {
                                A.n_2 cameraControlState = (A.n_2) useCaseComponent.B.get();
                                o0_2 requestListener = (o0_2) useCaseComponent.m.get();
                                S5.u_2 cameraConfig = useCaseComponent.a;
                                cameraConfig.getClass();
                                x.a_2 cameraQuirks = (x.a_2) useCaseComponent.j.get();
                                v.S_2 cameraState = (v.S_2) useCaseComponent.f.get();
                                y.m_2 encoderProfiles = useCaseComponent.a();
                                D.s_2 cameraMetadata = (D.s_2) useCaseComponent.d.get();
                                F.a_2 config = component.a;
                                K.z_2 cameraDevices = (K.z_2) config.f;
                                A.t sessionArgs = (A.t) config.d;
                                i1.g_2.f(sessionArgs);
                                return new A.q_2(cameraControlState, requestListener, cameraConfig, cameraQuirks, cameraState, encoderProfiles, cameraMetadata, cameraDevices, sessionArgs);
                            }
                        case 31:
                            {
                                A.u_2 cameraProperties = (A.u_2) useCaseComponent.e.get();
                                H0_2 evCompensationControl = (H0_2) useCaseComponent.p.get();
                                S0_2 flashControl = (S0_2) useCaseComponent.r.get();
                                W0_2 focusMeteringControl = (W0_2) useCaseComponent.s.get();
                                x1_2 stillCaptureRequestControl = (x1_2) useCaseComponent.t.get();
                                B1_2 torchControl = (B1_2) useCaseComponent.q.get();
                                c1_2 zoomControl = (c1_2) useCaseComponent.n.get();
                                u2_2 zoomCompat = (u2_2) useCaseComponent.v_3.get();
                                v.S_2 cameraState = (v.S_2) useCaseComponent.f.get();
                                C.a_2 requestControl = (C.a_2) useCaseComponent.x.get();
                                j2_2 useCaseManager = (j2_2) useCaseComponent.H.get();
                                r2_2 threads = (r2_2) useCaseComponent.k.get();
                                s2_2 sessionState = (s2_2) useCaseComponent.u.get();
                                return new v.b_2(cameraProperties, evCompensationControl, flashControl, focusMeteringControl, stillCaptureRequestControl, torchControl, zoomControl, zoomCompat, cameraState, requestControl, useCaseManager, threads, sessionState);
                            }
                        default:
                            throw new AssertionError(id);
                    }
                    // Reached only through the break in binding 4 after a metadata failure, or
                    // binding 9 without metadata; every other case returns or throws.
                    return null;
                }
        }
    }

    /**
     * Builds a map from the first s pairs in t by way of Z3.h0_2.b, which is given this. With
     * throwOnDuplicate, u is checked both before and after that call, so a duplicate recorded at
     * either point is thrown through its a(). Without it, the map is returned even when u holds a
     * duplicate.
     */
    public Z3.h0_2 h(boolean throwOnDuplicate) {
        if (throwOnDuplicate) {
            Z3.L_2 duplicateKey = (Z3.L_2) u;
            if (duplicateKey != null) {
                throw duplicateKey.a();
            }
        }
        Z3.h0_2 map = Z3.h0_2.b(s, (Object[]) t, this);
        if (throwOnDuplicate) {
            Z3.L_2 duplicateKey = (Z3.L_2) u;
            if (duplicateKey != null) {
                throw duplicateKey.a();
            }
        }
        return map;
    }

    /**
     * Edits the video spec in u without touching the old object. A builder is filled from the
     * current spec and passed to action, and whatever action leaves in it becomes a new d0_2
     * stored back in u.
     */
    public void i(J0.a_2 action) {
        d0_2 spec = (d0_2) u;
        spec.getClass();
        h0.c0_2 builder = new h0.c0_2();
        // These defaults are overwritten by the spec's fields a few lines down, so action always
        // starts from the current spec's values.
        builder.a = d0_2.e;
        builder.c = -1;
        builder.d = "video/*";
        h0.v_2 qualitySelector = spec.a;
        // A null quality selector or mime type in the current spec throws here, before action runs
        // and before u changes.
        Intrinsics.checkNotNullParameter(qualitySelector, "qualitySelector");
        builder.a = qualitySelector;
        builder.b = spec.b;
        builder.c = spec.c;
        String mimeType = spec.d;
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        builder.d = mimeType;
        action.accept(builder);
        u = new d0_2(builder.a, builder.b, builder.c, builder.d);
    }

    // Moves the cursor to the last entry whose key does not exceed the given position.
    public Object j(int position) {
        // A cursor of -1, as set by the role-2 constructor, starts at index 0.
        if (s == -1) {
            s = 0;
        }
        SparseArray values;
        while (true) {
            int current = s;
            values = (SparseArray) t;
            // Steps back while the key at the cursor is above position. Index 0 is the floor, so a
            // position below the first key returns the first value.
            if (current <= 0 || position >= values.keyAt(current)) {
                break;
            }
            s--;
        }
        // Then steps forward while the next key is still at or below position. Example: keys 0,
        // 10, 20 with the cursor at 2 and position 12 step back to 1, do not move forward, and
        // return the value stored under key 10.
        while (s < values.size() - 1 && position >= values.keyAt(s + 1)) {
            s++;
        }
        return values.valueAt(s);
    }

    /**
     * From API 35, the sensitivity is read from the view with id s, and a missing view throws
     * IllegalArgumentException. Below 35, CONTENT_SENSITIVITY_NOT_SENSITIVE is returned without
     * any lookup.
     */
    public int k() {
        if (Build.VERSION.SDK_INT >= 35) {
            // t holds an X0.A_2, used here as the Activity whose views are searched for id s.
            Activity activity = (X0.A_2) t;
            int viewId = s;
            View view = activity.findViewById(viewId);
            if (view == null) {
                throw new IllegalArgumentException("FlutterView with ID " + viewId + "not found");
            }
            return view.getContentSensitivity();
        }
        return View.CONTENT_SENSITIVITY_NOT_SENSITIVE;
    }

    /**
     * Builds one request. The header builder gets the client's t, this object's current number s
     * and sessionId; an authorization header comes next when the client has credentials, then the
     * caller's headers; the body is empty.
     */
    public M_2 l(int method, String sessionId, Map headers, Uri uri) {
        r_2 client;
        // s++ gives this request the current number and advances the counter, so a fresh role-0
        // object numbers its requests 0, 1, 2 and so on.
        s_2 headersBuilder = new s_2((client = (r_2) u).t, s++, sessionId);
        // Authorization is added only when the client's E is set. If computing it throws h1.F_2,
        // the failure is reported through r_2.a with an A_2, and the request is still built and
        // returned without that header.
        if (client.E != null) {
            client.A.getClass();
            try {
                headersBuilder.k("Authorization", client.E.c(client.A, uri, method));
            } catch (h1.F_2 e) {
                r_2.a(client, new A_2(e));
            }
        }
        // Caller headers are added after authorization, and each key and value is cast to String,
        // so a non-String entry throws ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            headersBuilder.k((String) entry.getKey(), (String) entry.getValue());
        }
        return new M_2(uri, method, new t(headersBuilder), "");
    }

    public void n(Object key, Object value) {
        int required = (s + 1) * 2;
        Object[] entries = (Object[]) t;
        if (required > entries.length) {
            t = Arrays.copyOf(entries, Z3.E_2.e(entries.length, required));
        }
        Z3.q_2.c(key, value);
        Object[] updated = (Object[]) t;
        int size = s;
        int index = size * 2;
        updated[index] = key;
        updated[index + 1] = value;
        s = size + 1;
    }

    public void o(Set entrySet) {
        if (entrySet instanceof Collection) {
            int size = s;
            int required = (((Collection) entrySet).size() + size) * 2;
            Object[] entries = (Object[]) t;
            if (required > entries.length) {
                t = Arrays.copyOf(entries, Z3.E_2.e(entries.length, required));
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet) {
            n(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Releases the muxer from any state except RELEASED, including after a failed start or stop;
     * once RELEASED, further calls do nothing. Any Throwable from closing is handed to p6.h_2.F,
     * and then t is cleared and the state set to RELEASED.
     */
    public void p() {
        switch (r) {
            case 12:
                if (u != p0.b_2.RELEASED) {
                    try {
                        G0_2 muxer = (G0_2) t;
                        // The custom muxer is closed here only when it exists and its flag b is
                        // still false.
                        if (muxer != null && !muxer.b) {
                            muxer.a();
                        }
                    } catch (Throwable e) {
                        p6.h_2.F(e);
                    }
                    t = null;
                    u = p0.b_2.RELEASED;
                }
                return;
            default:
                if (u != p0.c_2.RELEASED) {
                    try {
                        MediaMuxer muxer = (MediaMuxer) t;
                        if (muxer != null) {
                            muxer.release();
                        }
                    } catch (Throwable e) {
                        p6.h_2.F(e);
                    }
                    t = null;
                    u = p0.c_2.RELEASED;
                }
                return;
        }
    }

    // Resends the last request with its custom headers and a fresh sequence number.
    public void q() {
        ((M_2) t).getClass();
        Z3.K_2 lastHeaders = ((M_2) t).c.a;
        HashMap map = new HashMap<>();
        Z3.r0_2 names = ((Z3.f0_2) lastHeaders.u.keySet()).j_3();
        while (true) {
            Z3.H_2 iterator = (Z3.H_2) names;
            if (!iterator.hasNext()) {
                break;
            }
            String name = (String) iterator.next();
            // The copy leaves out CSeq, User-Agent, Session and Authorization, because l() builds
            // the new request from the client's session id B and its own number and authorization.
            // Every other header is copied with the one value Z3.q_2.j takes from its value list.
            if (!name.equals("CSeq") && !name.equals("User-Agent") && !name.equals("Session") && !name.equals("Authorization")) {
                map.put(name, (String) Z3.q_2.j(lastHeaders.g(name)));
            }
        }
        M_2 lastRequest = (M_2) t;
        // Uses the same method and uri as the last request; r() then sends it and makes it the new
        // last request in t.
        r(l(lastRequest.b, ((r_2) u).B, map, lastRequest.a));
    }

    /**
     * Registers and sends a request. Its number is read from the CSeq header, the request is
     * stored under that number in the client's w array, turned into lines by L_2.f and passed to
     * the client's z. The request is then kept in t so q() can resend it.
     */
    public void r(M_2 request) {
        String cSeq = request.c.b("CSeq");
        // A missing CSeq header throws NullPointerException here, and a non-numeric one makes
        // parseInt throw NumberFormatException.
        cSeq.getClass();
        int sequence = Integer.parseInt(cSeq);
        r_2 client = (r_2) u;
        // p6.h_2.A is handed whether the client's w already holds a request under this number,
        // which must not be the case before append.
        p6.h_2.A(client.w.get(sequence) == null);
        client.w.append(sequence, request);
        Z3.c0_2 lines = L_2.f(request);
        client.z.c(lines);
        t = request;
    }

    /**
     * Stores a capture rate for video tracks added later. It is accepted only while CONFIGURED and
     * only if positive, and must run before g() adds the video track for the rate to reach that
     * track's format.
     */
    public void s(int captureFps) {
        switch (r) {
            case 12:
                if (u != p0.b_2.CONFIGURED) {
                    throw new IllegalStateException("Muxer is not configured. Current state: " + u);
                }
                if (captureFps <= 0) {
                    throw new IllegalArgumentException("captureFps must be positive");
                }
                s = captureFps;
                return;
            default:
                if (u != p0.c_2.CONFIGURED) {
                    throw new IllegalStateException("Muxer is not configured. Current state: " + u);
                }
                if (captureFps <= 0) {
                    throw new IllegalStateException("captureFps must be positive");
                }
                s = captureFps;
                return;
        }
    }

    /**
     * Sets the content sensitivity of the view with id s. Devices below API 35 throw
     * IllegalStateException, a missing view throws IllegalArgumentException, and an unchanged
     * value returns without touching the view.
     */
    public void t(int sensitivity) {
        if (Build.VERSION.SDK_INT < 35) {
            throw new IllegalStateException("isSupported() should be called before attempting to set content sensitivity as it is not supported on this device.");
        }
        Activity activity = (X0.A_2) t;
        int viewId = s;
        View view = activity.findViewById(viewId);
        if (view == null) {
            throw new IllegalArgumentException("FlutterView with ID " + viewId + "not found");
        }
        if (view.getContentSensitivity() == sensitivity) {
            return;
        }
        // invalidate() schedules a redraw of the view after its sensitivity changes.
        view.setContentSensitivity(sensitivity);
        view.invalidate();
    }

    /**
     * Sets the output rotation in degrees, only while CONFIGURED. The custom muxer expects its
     * started flag a to be false and passes the degrees to its d as an l1.g_2; the platform path
     * calls setOrientationHint. Failures here are not wrapped in p0.d_2.
     */
    public void u(int degrees) {
        switch (r) {
            case 12:
                {
                    if (u != p0.b_2.CONFIGURED) {
                        throw new IllegalStateException("Muxer is not configured. Current state: " + u);
                    }
                    G0_2 muxer = (G0_2) t;
                    Intrinsics.checkNotNull(muxer);
                    p6.h_2.A(!muxer.a);
                    l1.g_2 orientation = new l1.g_2(degrees);
                    ((w2.e_2) muxer.d).a(orientation);
                    return;
                }
            default:
                {
                    if (u != p0.c_2.CONFIGURED) {
                        throw new IllegalStateException("Muxer is not configured. Current state: " + u);
                    }
                    MediaMuxer muxer = (MediaMuxer) t;
                    Intrinsics.checkNotNull(muxer);
                    muxer.setOrientationHint(degrees);
                    return;
                }
        }
    }

    /**
     * Splits sequence with the matcher held in the K0_2 strategy u, draining the Y3.l_2 iterator
     * into a list that is returned unmodifiable. A null sequence throws NullPointerException at
     * getClass().
     */
    public List v(CharSequence sequence) {
        sequence.getClass();
        Y3.l_2 parts = new Y3.l_2(this, sequence, (Y3.b_2) ((K0_2) u).s);
        ArrayList result = new ArrayList<>();
        while (parts.hasNext()) {
            result.add((String) parts.next());
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Stops the muxer. A repeat call while STOPPED does nothing, and any state other than STARTED
     * throws IllegalStateException before the muxer is touched.
     */
    public void w() throws p0.d_2 {
        switch (r) {
            case 12:
                {
                    p0.b_2 state = (p0.b_2) u;
                    p0.b_2 stopped = p0.b_2.STOPPED;
                    if (state != stopped) {
                        if (state != p0.b_2.STARTED) {
                            throw new IllegalStateException("Muxer is not started. Current state: " + u);
                        }
                        try {
                            try {
                                G0_2 muxer = (G0_2) t;
                                Intrinsics.checkNotNull(muxer);
                                // The custom muxer's flag a, set by a(), is handed to p6.h_2.A
                                // before the muxer's own a() closes it.
                                p6.h_2.A(muxer.a);
                                muxer.a();
                            } catch (Exception e) {
                                throw new p0.d_2("MediaMuxer operation failed", e);
                            }
                        } catch (Throwable e) {
                            u = p0.b_2.STOPPED;
                            throw e;
                        }
                        u = stopped;
                    }
                    return;
                }
            default:
                {
                    p0.c_2 state = (p0.c_2) u;
                    p0.c_2 stopped = p0.c_2.STOPPED;
                    if (state != stopped) {
                        if (state != p0.c_2.STARTED) {
                            throw new IllegalStateException("Muxer is not started. Current state: " + u);
                        }
                        try {
                            try {
                                MediaMuxer muxer = (MediaMuxer) t;
                                Intrinsics.checkNotNull(muxer);
                                muxer.stop();
                            } catch (Exception e) {
                                throw new p0.d_2("MediaMuxer operation failed", e);
                            }
                        } catch (Throwable e) {
                            u = p0.c_2.STOPPED;
                            throw e;
                        }
                        u = stopped;
                    }
                    return;
                }
        }
    }

    /**
     * Writes one encoded sample to a track. Buffer and info must be non-null and the muxer
     * STARTED, and failures from the muxer are wrapped in p0.d_2.
     */
    public void x(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo info) throws p0.d_2 {
        switch (r) {
            case 12:
                {
                    Intrinsics.checkNotNullParameter(buffer, "byteBuffer");
                    Intrinsics.checkNotNullParameter(info, "bufferInfo");
                    if (u != p0.b_2.STARTED) {
                        throw new IllegalStateException("Muxer is not started. Current state: " + u);
                    }
                    // The custom path builds a p0.a_2 from this, the track index, the buffer and
                    // the info, and runs the write through its b().
                    p0.a_2 writeSample = new p0.a_2(this, trackIndex, buffer, info);
                    try {
                        writeSample.b();
                        return;
                    } catch (Exception e) {
                        throw new p0.d_2("MediaMuxer operation failed", e);
                    }
                }
            default:
                Intrinsics.checkNotNullParameter(buffer, "byteBuffer");
                Intrinsics.checkNotNullParameter(info, "bufferInfo");
                if (u != p0.c_2.STARTED) {
                    throw new IllegalStateException("Muxer is not started. Current state: " + u);
                }
                try {
                    MediaMuxer muxer = (MediaMuxer) t;
                    Intrinsics.checkNotNull(muxer);
                    muxer.writeSampleData(trackIndex, buffer, info);
                    return;
                } catch (Exception e) {
                    throw new p0.d_2("MediaMuxer operation failed", e);
                }
        }
    }

    /**
     * For the provider roles, get() reads t as the component, u as the subcomponent and s as the
     * binding number.
     */
    public q_2(int id, int type, Object first, Object second) {
        r = type;
        t = first;
        u = second;
        s = id;
    }

    public q_2(int value, String name, ArrayList items) {
        r = 11;
        s = value;
        u = name;
        t = items;
    }

    /**
     * Role 8 stores the activity and view id, then sets the channel's s field to this object
     * before the constructor returns.
     */
    public q_2(int viewId, X0.A_2 activity, V4.b_2 channel) {
        r = 8;
        t = activity;
        s = viewId;
        u = channel;
        channel.s = this;
    }

    public q_2(int value, t holder, String name) {
        r = 1;
        s = value;
        t = holder;
        u = name;
    }

    /**
     * Role 2 starts with an empty SparseArray and a cursor of -1, which j() turns into 0 on first
     * use.
     */
    public q_2(C1.c_2 source) {
        r = 2;
        t = new SparseArray<>();
        u = source;
        s = -1;
    }

    /**
     * Role 7 reads value as an expected pair count and allocates two slots per pair, keys at even
     * indexes and values at odd ones. Any other type stores value in s, for example as the thread
     * priority that role 3 passes to its HandlerThread.
     */
    public q_2(int value, int type) {
        r = type;
        switch (type) {
            case 7:
                t = new Object[value * 2];
                s = 0;
                return;
            default:
                s = value;
                return;
        }
    }

    /**
     * Role 16: s is the stream id whose clock e() reads, t turns clock values into timestamps, and
     * u is the search buffer reused by e() and f().
     */
    public q_2(int pcrPid, k1.B_2 timestampAdjuster) {
        r = 16;
        s = pcrPid;
        t = timestampAdjuster;
        u = new k1.p_2();
    }

    public q_2(m1.g_2 source) {
        r = 15;
        F1.d_2 decoder = new F1.d_2(0);
        decoder.b = new androidx.lifecycle.N_2(26);
        u = decoder;
        t = source;
        s = 1;
    }

    /**
     * Role 6: u is the split strategy read by v(); t starts as Y3.c_2.s and s as
     * Integer.MAX_VALUE.
     */
    public q_2(K0_2 strategy) {
        r = 6;
        u = strategy;
        t = Y3.c_2.s;
        s = Integer.MAX_VALUE;
    }

    /**
     * Role 0 leaves s at 0, so the first request built by l() gets number 0. t stays null until
     * r() sends a request, and q() needs that last request to exist.
     */
    public q_2(r_2 client) {
        r = 0;
        u = client;
    }

    public q_2(h1.o_2 source, int value, String name) {
        r = 14;
        t = source;
        s = value;
        u = name;
    }
}
