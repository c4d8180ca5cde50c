/*
 * Exercises CallbackDispatcher, which wraps a target object together with an integer and forwards
 * run, onPigeonMessage, getDelegate, onImageAvailable, attachCompleter, onMessage,
 * convertTimestamp or runDatabaseTask to that target. The pair decides what each call does. Each
 * test builds a dispatcher around a real target and drives one entry point. It then inspects the
 * target's fields, the returned value, or the lines logged through Robolectric's ShadowLog. The
 * tests share no state except ShadowLog, which keeps collecting lines within a test, so one test
 * clears it before counting again.
 */
package camerax.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Base64;

import core.CameraSession;
import core.CameraState;
import core.ShutdownTask;
import coroutines.SessionOwner;
import delegate.DelegateRequest;
import delegate.DelegateTarget;
import flash.ScreenFlashWrapper;
import futures.CompleterHandle;
import impl.CameraRepository;
import impl.ImageProxyHolder;
import input.KeyEventHandler;
import kotlin.LazyKt;
import capture.CaptureNode;
import media.FrameClock;
import metrics.LogDropSummary;
import persistence.EventStore;
import pigeon.InstanceCallback;
import pigeon.PigeonHandler;
import pigeon.ProxyRegistrarHolder;
import pigeon.StrongRefHolder;
import processing.CaptureFailure;
import processing.CaptureRequest;
import scheduling.StoreHolder;
import scheduling.TransportBackend;
import surface.SettableFuture;
import surface.SurfaceOutputImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {

    /**
     * Returns only the message text of each line logged under the tag, in logging order, so
     * assertions can compare plain strings.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void runCompletesOwnerOrAppliesFlashUnderLock() {
        // A SessionOwner paired with 0 completes its done job on run, while a ScreenFlashWrapper
        // paired with 1 runs its pending listener instead.
        SessionOwner owner = new SessionOwner();
        new CallbackDispatcher(owner, 0).run();
        assertTrue(owner.getDone().isCompleted());

        ScreenFlashWrapper flash = new ScreenFlashWrapper();
        boolean[] underLock = {false};
        // The listener records whether the running thread holds flash.lock, which proves that the
        // apply step runs inside that monitor.
        flash.pendingListener = () -> underLock[0] = Thread.holdsLock(flash.lock);
        new CallbackDispatcher(flash, 1).run();
        assertTrue(underLock[0]);
        assertNull(flash.pendingListener);
        assertTrue(logs("ScreenFlashWrapper").isEmpty());
        // The first run cleared the listener, so a second run has nothing to apply and only logs
        // the null warning.
        new CallbackDispatcher(flash, 1).run();
        assertEquals(List.of("apply: pendingListener is null!"), logs("ScreenFlashWrapper"));
    }

    @Test
    public void onPigeonMessageHandlesKeyEventsAndReportsErrors() throws Exception {
        KeyEventHandler keys = new KeyEventHandler();
        // The inner dispatcher is itself the target of the outer one, so the outer one acts as a
        // reply handler that feeds the key-event handler.
        CallbackDispatcher keyReply = new CallbackDispatcher(new CallbackDispatcher(keys, 0), 14);
        keyReply.onPigeonMessage(new JSONObject("{\"handled\":true}"));
        // A null reply and a reply without the handled flag both count as unhandled, which gives
        // the two false entries.
        keyReply.onPigeonMessage(null);
        keyReply.onPigeonMessage(new JSONObject("{}"));
        assertEquals(List.of(true, false, false), keys.events);

        CallbackDispatcher strong = new CallbackDispatcher(new StrongRefHolder(5L), 22);
        // Of the three replies, the error list and the non-list reply each log one failure, while
        // the single-null list is a success and logs nothing, hence two identical lines.
        strong.onPigeonMessage(Arrays.asList("code", "message", null));
        strong.onPigeonMessage(Collections.singletonList(null));
        strong.onPigeonMessage("no list");
        assertEquals(Collections.nCopies(2, "Failed to remove Dart strong reference with identifier: 5"),
                logs("PigeonProxyApiRegistrar"));

        // Clears the strong-reference lines so that the count below sees only proxy-creation
        // errors.
        ShadowLog.clear();
        // Each selector is paired, index for index, with the API name that should appear in its
        // error text.
        int[] kinds = {24, 25, 26, 27, 28, 3};
        String[] apis = {"AspectRatioStrategy", "Camera", "Camera2CameraControl", "Camera2CameraInfo",
                "CameraCharacteristics", "CameraCharacteristicsKey"};
        for (int i = 0; i < kinds.length; i++) {
            // The loop index doubles as the instance identifier, which shows up in each logged
            // message.
            CallbackDispatcher reply = new CallbackDispatcher(new ProxyRegistrarHolder((long) i), kinds[i]);
            reply.onPigeonMessage(Arrays.asList("code", "message", "details"));
            reply.onPigeonMessage(Collections.singletonList(null));
            reply.onPigeonMessage("no list");
        }
        List<String> errors = logs("PigeonProxyApiRegistrar");
        // Again there are two lines per API, one for the error list and one for the non-list
        // reply; the single-null success adds none.
        assertEquals(2 * kinds.length, errors.size());
        for (int i = 0; i < kinds.length; i++) {
            String prefix = "Failed to create new Dart proxy instance of " + apis[i] + " with identifier: " + i + ": ";
            assertEquals(prefix + "code: message (details)", errors.get(2 * i));
            // A non-list reply is reported as a channel-error that names that API's
            // pigeon_newInstance channel, with empty details in the trailing parentheses.
            assertEquals(prefix + "channel-error: Unable to establish connection on channel: "
                    + "'dev.flutter.pigeon.camera_android_camerax." + apis[i] + ".pigeon_newInstance'. ()", errors.get(2 * i + 1));
        }
    }

    @Test
    public void getDelegateReturnsTarget() {
        DelegateTarget target = new DelegateTarget();
        // getDelegate returns the wrapped target itself, whatever the request.
        assertSame(target, new CallbackDispatcher(target, 0).getDelegate(new DelegateRequest()));
    }

    @Test
    public void onImageAvailableCountsOrHandsImageToCaptureNode() {
        CameraSession session = new CameraSession();
        ImageProxyHolder reader = () -> "image";
        // With a CameraSession the reader is counted and kept as it is, without its image being
        // acquired.
        new CallbackDispatcher(session, 8).onImageAvailable(reader);
        assertEquals(1, session.count);
        assertEquals(List.of(reader), session.images);

        CaptureNode node = new CaptureNode();
        CallbackDispatcher dispatcher = new CallbackDispatcher(node, 0);
        dispatcher.onImageAvailable(reader);
        // With no current request, a reader yielding null is dropped silently: it produces no
        // image and no error.
        dispatcher.onImageAvailable(() -> null);
        assertEquals(List.of("image"), node.images);
        assertTrue(node.errors.isEmpty());

        // Once request 7 is current, both a null image and an exception thrown by the reader
        // become capture failures for that request.
        node.currentRequest = new CaptureRequest(7);
        IllegalStateException closed = new IllegalStateException("closed");
        dispatcher.onImageAvailable(() -> null);
        dispatcher.onImageAvailable(() -> {
            throw closed;
        });
        assertEquals(2, node.errors.size());
        for (CaptureFailure failure : node.errors) {
            assertEquals(7, failure.requestId);
            assertEquals(2, failure.error.code);
            assertEquals("Failed to acquire latest image", failure.error.message);
        }
        // The null image has no cause, while the thrown exception is kept as the cause of the
        // second failure.
        assertNull(node.errors.get(0).error.cause);
        assertSame(closed, node.errors.get(1).error.cause);
    }

    @Test
    public void attachCompleterStoresOrFetches() throws Exception {
        CompleterHandle completer = new CompleterHandle();
        SettableFuture future = new SettableFuture();
        // Each target stores the completer in its own field and returns a label describing the
        // future; the SettableFuture label embeds its hash code.
        assertEquals("SettableFuture hashCode: " + future.hashCode(), new CallbackDispatcher(future, 19).attachCompleter(completer));
        assertSame(completer, future.completer);
        CameraRepository repository = new CameraRepository();
        assertEquals("CameraRepository-deinit", new CallbackDispatcher(repository, 11).attachCompleter(completer));
        assertSame(completer, repository.deinitCompleter);
        SurfaceOutputImpl output = new SurfaceOutputImpl();
        assertEquals("SurfaceOutputImpl close future complete", new CallbackDispatcher(output, 0).attachCompleter(completer));
        assertSame(completer, output.closeFuture);

        // A FetchCallable runs on another thread, and the completer receives the thread it ran on,
        // so that thread must differ from the test thread.
        FetchCallable fetch = Thread::currentThread;
        CompleterHandle fetched = new CompleterHandle();
        String label = (String) new CallbackDispatcher(fetch, 12).attachCompleter(fetched);
        // The label is the callable's own string followed by " [fetch@", so only its prefix is
        // fixed.
        assertTrue(label.startsWith(fetch + " [fetch@"));
        assertNotSame(Thread.currentThread(), fetched.future.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void attachCompleterShutsDownOnceForAllCallers() {
        CameraState state = new CameraState();
        state.map.put("key", "value");
        CameraRepository repository = new CameraRepository();
        CameraRepository.Camera first = new CameraRepository.Camera();
        CameraRepository.Camera second = new CameraRepository.Camera();
        repository.cameras.put("0", first);
        repository.cameras.put("1", second);
        int[] cleanups = {0};
        // Runnable::run makes every continuation execute on the calling thread, so all shutdown
        // steps finish before attachCompleter returns.
        ShutdownTask task = new ShutdownTask(() -> cleanups[0]++, LazyKt.lazyOf(state), repository, Runnable::run);

        CompleterHandle caller = new CompleterHandle();
        // Shutdown runs the cleanup once, disables camera control, empties the state map, sets its
        // count to -1 and moves every camera out of the cameras map.
        assertEquals("CameraX shutdownInternal", new CallbackDispatcher(task, 7).attachCompleter(caller));
        assertEquals(1, cleanups[0]);
        assertTrue(state.cameraControl.disabled);
        assertTrue(state.map.isEmpty());
        assertEquals(-1, state.count);
        assertTrue(repository.cameras.isEmpty());
        // The caller's future waits for every camera release: after one of the two releases it is
        // still pending.
        first.released.complete(null);
        assertFalse(caller.future.isDone());
        second.released.complete(null);
        assertTrue(repository.releasingCameras.isEmpty());
        assertTrue(caller.future.isDone());

        // The repository keeps the shutdown future, and a later shutdown reuses that same object.
        Object shared = repository.shutdownFuture;
        // This lazy throws if evaluated, which proves that a repeat shutdown never touches camera
        // state.
        ShutdownTask again = new ShutdownTask(() -> { }, LazyKt.lazy(() -> {
            throw new AssertionError("state made");
        }), repository, Runnable::run);
        CompleterHandle later = new CompleterHandle();
        new CallbackDispatcher(again, 7).attachCompleter(later);
        // The shared future is already done, so the later caller completes at once.
        assertTrue(later.future.isDone());
        assertSame(shared, repository.shutdownFuture);
    }

    @Test
    public void onMessageReleasesInstanceOrRepliesError() {
        PigeonHandler.InstanceManager manager = new PigeonHandler.InstanceManager();
        manager.instances.put(3L, "camera");
        List<Object> replies = new ArrayList<>();
        CallbackDispatcher dispatcher = new CallbackDispatcher(new PigeonHandler(manager), 0);
        // Identifier 3 is released twice. The first call removes it and replies with a one-element
        // list holding null; the second finds nothing and replies with an error list.
        dispatcher.onMessage(List.of(3L), replies::add);
        dispatcher.onMessage(List.of(3L), replies::add);
        assertTrue(manager.instances.isEmpty());
        assertEquals(Collections.singletonList(null), replies.get(0));
        assertEquals(Arrays.asList("missing-instance", "No instance with identifier: 3", null), replies.get(1));

        // This manager fails every release, to show how a thrown exception is turned into a reply.
        PigeonHandler.InstanceManager closed = new PigeonHandler.InstanceManager() {
            @Override
            public Object release(long identifier, InstanceCallback callback) {
                throw new IllegalStateException("closed");
            }
        };
        new CallbackDispatcher(new PigeonHandler(closed), 0).onMessage(List.of(3L), replies::add);
        List<?> failure = (List<?>) replies.get(2);
        // An exception reply holds the exception's simple class name, its toString text, and a
        // details string starting with its cause and stack trace.
        assertEquals(List.of("IllegalStateException", "java.lang.IllegalStateException: closed"), failure.subList(0, 2));
        assertTrue(((String) failure.get(2)).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException: closed"));
    }

    @Test
    public void convertTimestampScalesAndClamps() {
        CallbackDispatcher converter = new CallbackDispatcher(new FrameClock(1000, 1500), 0);
        // With FrameClock(1000, 1500), 1,000,000 maps to 1000, 2,000,000 is capped at 1499 (one
        // below the second constructor value), and a negative input is raised to 0.
        assertEquals(1000, converter.convertTimestamp(1_000_000));
        assertEquals(1499, converter.convertTimestamp(2_000_000));
        assertEquals(0, converter.convertTimestamp(-1_000_000));
    }

    @Test
    public void runDatabaseTaskSummarisesClearsAndCounts() {
        long[] now = {1000};
        // The store reads its clock from now[0], so the test moves time by assigning to it.
        EventStore store = new EventStore(() -> now[0]);
        SQLiteDatabase db = store.openDatabase();
        // Each row is (log source, reason, count), and the two 'a'/1 rows holding 3 and 2 must be
        // summed.
        db.execSQL("INSERT INTO log_event_dropped VALUES ('a', 1, 3), ('a', 2, 4), ('b', 1, 5), ('a', 1, 2)");
        LogDropSummary summary = (LogDropSummary) new CallbackDispatcher(store, 2).runDatabaseTask();
        // Counts are summed per source and reason, so a/1 gives 3 + 2 = 5, and the groups come out
        // in source-then-reason order.
        assertEquals("a/1=5 a/2=4 b/1=5",
                summary.drops.stream().map(d -> d.logSource + "/" + d.reason + "=" + d.count).collect(Collectors.joining(" ")));

        db.execSQL("INSERT INTO events (context_id, timestamp_ms) VALUES (1, 500), (1, 4500), (1, 9000)");
        now[0] = 4000;
        // Through a StoreHolder with selector 4, the task returns null, empties the drop table and
        // records the current time, 4000, as the last upload.
        assertNull(new CallbackDispatcher(new StoreHolder(store), 4).runDatabaseTask());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
        assertEquals(4000, store.metricsState.getLastUploadTimeMs());
        now[0] = 10_000;
        // With the clock at 10,000 and events at 500, 4500 and 9000, selector 3 on the store
        // returns 2.
        assertEquals(2, new CallbackDispatcher(store, 3).runDatabaseTask());

        db.execSQL("INSERT INTO log_event_dropped VALUES ('a', 1, 3)");
        // Dropping the state table makes the next upload-reset run fail.
        db.execSQL("DROP TABLE global_log_event_state");
        assertThrows(SQLiteException.class, () -> new CallbackDispatcher(new StoreHolder(store), 4).runDatabaseTask());
        // The failed run leaves the drop row inserted above in place, so the clearing does not
        // take effect when the run throws.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "log_event_dropped"));
    }

    @Test
    public void runDatabaseTaskSchedulesContextsWithEventsAfterTransaction() {
        EventStore store = new EventStore(() -> 0L);
        SQLiteDatabase db = store.openDatabase();
        // After the id come the backend name, the priority and the Base64-encoded extras; context
        // 2 has neither a name nor extras, and context 3 has no events.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, ?), (2, NULL, 0, NULL), (3, 'idle', 1, NULL)",
                new Object[] {Base64.encodeToString("hi".getBytes(), 0)});
        db.execSQL("INSERT INTO events (context_id, timestamp_ms) VALUES (1, 0), (1, 0), (2, 0)");
        List<String> scheduled = new ArrayList<>();
        // Each scheduled context is recorded as a string, which also captures whether the database
        // is still in a transaction when the scheduler is called.
        TransportBackend backend = new TransportBackend(store, (context, attempt, force) -> scheduled.add(
                context.backendName + " " + context.priority + " " + (context.extras == null ? null : new String(context.extras))
                        + " " + attempt + " " + force + " " + db.inTransaction()));
        assertNull(new CallbackDispatcher(backend, 5).runDatabaseTask());
        // Sorting removes any dependence on the order of the query results.
        Collections.sort(scheduled);
        // Only contexts 1 and 2 have events. Priorities 2 and 0 appear as HIGHEST and DEFAULT, the
        // extras decode back to "hi", and the final false shows that scheduling happens after the
        // transaction has ended.
        assertEquals(List.of("cct HIGHEST hi 1 false false", "null DEFAULT null 1 false false"), scheduled);
    }
}
