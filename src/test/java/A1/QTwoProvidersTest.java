/*
 * Robolectric tests that call get() on q_2 objects built from two ints and graph objects. They
 * check by identity which shared pieces the results hold, which concrete type comes back for each
 * mode and SDK level, and which argument pairs throw.
 */
package A1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QTwoProvidersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A single metadata instance is reused, so assertSame can confirm it comes back unchanged
     * inside the built objects.
     */
    private final E.a0_2 metadata = new E.a0_2(Map.of(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, 1));

    /**
     * Fakes SDK_INT through reflection for a single get() call and restores it in finally, so a
     * throwing call never leaks the faked level into later tests.
     */
    private static Object factory(F.f_2 root, int mode, int sdk) {
        D.j_2 config = new D.j_2();
        config.h = mode;
        F.a_2 controller = new F.a_2();
        controller.b = config;
        int saved = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            return new F.d_2(root, controller).j.get();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", saved);
        }
    }

    @Test
    public void cameraPipeProvidersBuildFromTheirComponents() {
        F.f_2 root = new F.f_2(context, Map.of("0", metadata));
        D.j_2 config = new D.j_2();
        config.a = "0";
        A.t args = new A.t();
        args.s = config;
        args.t = new D.o_2();
        F.e_2 graph = new F.e_2(root, args);
        // With 0 and 5 the result is expected to be an H.b_2; the immediate cast makes any other
        // type fail with ClassCastException.
        H.b_2 built = (H.b_2) new q_2(0, 5, root, graph).get();
        assertSame(metadata, built.args[1]);
        // args[2] and args[3] must be one object, not two equal copies.
        assertSame(built.args[2], built.args[3]);
        E.W_2 controller = (E.W_2) built.args[6];
        // The controller must also be in the set held by root.w's object, so both sides share one
        // instance.
        assertTrue(((E.G_2) ((I.b_2) root.w.get()).d).g.contains(controller));
        assertSame(root.f.get(), controller.args[1]);
        assertSame(args.t, controller.args[13]);
        assertEquals(true, ((I.p_2) built.args[7]).args[2]);
        List<?> listeners = (List<?>) graph.l.get();
        // The order matters: graph.d's object first, then built.args[7].
        assertEquals(List.of(graph.d.get(), built.args[7]), listeners);

        // Expected by (mode, SDK): (0, 35) gives E.p_2, (2, 35) gives E.t and (0, 27) gives E.w_2.
        // (1, 27) and (0, 23) give E.u_2 whose args[3] equals the mode, and mode 2 on SDK 30
        // throws IllegalStateException.
        assertTrue(factory(root, 0, 35) instanceof E.p_2);
        assertTrue(factory(root, 2, 35) instanceof E.t);
        assertTrue(factory(root, 0, 27) instanceof E.w_2);
        assertEquals(1, ((E.u_2) factory(root, 1, 27)).args[3]);
        assertEquals(0, ((E.u_2) factory(root, 0, 23)).args[3]);
        QTwoRolesTest.fails(IllegalStateException.class, () -> factory(root, 2, 30));
        // The pairs (9, 4) and (18, 5) must throw AssertionError, the first even with a null
        // graph.
        QTwoRolesTest.fails(AssertionError.class, () -> new q_2(9, 4, root, null).get());
        QTwoRolesTest.fails(AssertionError.class, () -> new q_2(18, 5, root, graph).get());
    }

    /**
     * Set by useCase so that a test can hand the same camera to q_2 afterwards; each useCase call
     * replaces it.
     */
    private z.a_2 camera;

    /**
     * Builds a new graph on every call, and the quirk classes are appended to the list returned by
     * useCase.j's a() before any later get() reads it.
     */
    private z.b_2 useCase(String cameraId, Class<?>... quirks) {
        F.a_2 config = new F.a_2();
        config.a_3 = context;
        config.b = new Q.f_2(Runnable::run);
        config.c = new D.y_2(Map.of("0", metadata));
        config.d = new A.t();
        config.e = new v.d_2();
        config.f = new K.z_2();
        camera = new z.a_2(config);
        z.b_2 useCase = new z.b_2(camera, new S5.u_2(cameraId), new P.k_2());
        ((x.a_2) useCase.j.get()).a().addAll(Arrays.asList(quirks));
        return useCase;
    }

    /**
     * Collects one value each from l, r and s, in that order, so a single list comparison checks
     * all three.
     */
    private static List<Object> modes(z.b_2 useCase) {
        return Arrays.asList(((A.o1_2) useCase.l.get()).args[1], ((A.S0_2) useCase.r.get()).args[4], ((A.W0_2) useCase.s.get()).args[1]);
    }

    @Test
    public void useCaseProvidersChooseModesByQuirks() {
        z.b_2 plain = useCase("0");
        v.j_2 adapter = (v.j_2) new q_2(0, 9, camera, plain).get();
        A.j2_2 manager = (A.j2_2) adapter.args[1];
        assertSame(plain.H.get(), manager);
        // The set in args[5] must hold exactly nine entries.
        assertEquals(9, ((Set<?>) manager.args[5]).size());
        assertSame(plain.F.get(), adapter.args[2]);
        assertSame(metadata, ((A.u_2) plain.e.get()).args[1]);
        // With no quirks the three values are u, y and w; adding the three quirk classes makes
        // them s, A and t.
        assertEquals(Arrays.asList(y.b_2.u, y.b_2.y, y.b_2.w), modes(plain));
        assertEquals(Arrays.asList(y.b_2.s, y.b_2.A, y.b_2.t), modes(useCase("0", ImageCaptureFailWithAutoFlashQuirk.class,
                TorchFlashRequiredFor3aUpdateQuirk.class, AfRegionFlipHorizontallyQuirk.class)));
        // x.b_2.s is static and shared, so the finally clears it and later tests start without the
        // crash quirk.
        x.b_2.s.add(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class);
        try {
            assertEquals(y.b_2.s, modes(useCase("0")).get(0));
        } finally {
            x.b_2.s.clear();
        }
        // Camera id "1" has no entry in the metadata map; d and g must then give null instead of
        // throwing.
        z.b_2 missing = useCase("1");
        assertNull(missing.d.get());
        assertNull(missing.g.get());
        // A null camera with first int 32 must throw AssertionError.
        QTwoRolesTest.fails(AssertionError.class, () -> new q_2(32, 9, null, plain).get());
    }
}
