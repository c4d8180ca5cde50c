/*
 * Robolectric tests that launch MainActivity with different intents and then drive its platform
 * channels through the engine's DartExecutor, checking the replies and what the activity does.
 * launch runs the full setup lifecycle, so the engine and its channel handlers exist before any
 * call. call sends one method call on a named channel and returns the Reply, whose value,
 * answered, errorCode and notImplemented fields the asserts read. Each test builds its own
 * activity, so no pending action carries over between tests.
 */
package top.valteza.snapmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.List;
import java.util.Map;

import dart.DartExecutor;
import dart.DartExecutor.Reply;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Prefix of the app's custom intent actions; a suffix is appended, so ACTION + "NEW_NOTE"
     * gives "top.valteza.snapmark.action.NEW_NOTE".
     */
    private static final String ACTION = "top.valteza.snapmark.action.";

    /**
     * setup() drives the activity through create, start and resume, so the channels are registered
     * before the first call.
     */
    private static ActivityController<MainActivity> launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static Reply call(MainActivity activity, String channel, String method, Object args) {
        return activity.flutterEngine.dartExecutor.call(channel, method, args);
    }

    /** The action the Dart side reads after a launch with this intent. */
    private static Object initialAction(Intent intent) {
        // A fresh activity is launched for every intent, so getInitialAction reports only the
        // action this one intent produced.
        return call(launch(intent).get(), "snapmark/launcher_actions", "getInitialAction", null).value;
    }

    /**
     * Map.equals compares entries only, so the reply matches whatever Map type the activity
     * builds.
     */
    private static Map<String, String> action(String type, String text) {
        return Map.of("type", type, "text", text);
    }

    @Test
    public void launchIntentsBecomeThePendingAction() {
        // The shared text is trimmed: "  hi there " becomes "hi there".
        assertEquals(action("share_text", "hi there"), initialAction(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "  hi there ")));
        // The query value is URL-decoded, so "a%20b" arrives as "a b".
        assertEquals(action("share_text", "a b"), initialAction(new Intent(Intent.ACTION_VIEW, Uri.parse("snapmark://share?text=a%20b"))));
        assertEquals(action("share_text", "https://x.y"), initialAction(new Intent(Intent.ACTION_VIEW, Uri.parse("SnapMark://app/Share?url=https%3A%2F%2Fx.y"))));
        // A snapmark link whose host or path is not share yields no action at all.
        assertNull(initialAction(new Intent(Intent.ACTION_VIEW, Uri.parse("snapmark://other?text=a"))));
        // This first asserts that the manifest's intent filter routes a path-style share link to
        // MainActivity, and then that handleIntent reads it.
        Intent viaPath = new Intent(Intent.ACTION_VIEW, Uri.parse("snapmark://clipboard/share?text=Via%20path"));
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(viaPath, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        assertEquals(action("share_text", "Via path"), initialAction(viaPath));
        // Actions without a payload become bare strings rather than type/text maps.
        assertEquals("new_note", initialAction(new Intent(ACTION + "NEW_NOTE")));
        assertEquals("new_chat", initialAction(new Intent(ACTION + "NEW_CHAT")));
        assertEquals("open_temporary_chat", initialAction(new Intent(ACTION + "OPEN_TEMP_CHAT")));
        assertEquals("open_subscription", initialAction(new Intent(ACTION + "OPEN_SUBSCRIPTION")));
        // The thread id is trimmed, so " c1 " becomes "c1".
        assertEquals(action("open_chat", "c1"), initialAction(new Intent(ACTION + "OPEN_CHAT").putExtra("threadId", " c1 ")));
        assertEquals(action("open_thread", "t2"), initialAction(new Intent(ACTION + "OPEN_THREAD").putExtra("threadId", "t2")));
        assertEquals(action("open_widget", "countdown"), initialAction(new Intent(ACTION + "OPEN_WIDGET").putExtra("widgetKind", "countdown")));
        // For OPEN_MESSAGE the text joins threadId and messageId with a colon: "t1" and "m9" give
        // "t1:m9".
        assertEquals(action("open_message", "t1:m9"), initialAction(new Intent(ACTION + "OPEN_MESSAGE").putExtra("threadId", "t1").putExtra("messageId", "m9")));
        // A blank messageId falls back to opening the thread alone.
        assertEquals(action("open_thread", "t1"), initialAction(new Intent(ACTION + "OPEN_MESSAGE").putExtra("threadId", "t1").putExtra("messageId", " ")));

        // No getInitialAction call is made here, so "new_note" stays pending while the invalid
        // intents below are handled.
        MainActivity activity = launch(new Intent(ACTION + "NEW_NOTE")).get();
        // Blank text, a blank or missing thread id, an empty widgetKind and an unknown action are
        // each ignored; the assert below shows that the earlier pending action survives them.
        activity.handleIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "  "));
        activity.handleIntent(new Intent(ACTION + "OPEN_CHAT").putExtra("threadId", " "));
        activity.handleIntent(new Intent(ACTION + "OPEN_THREAD"));
        activity.handleIntent(new Intent(ACTION + "OPEN_WIDGET").putExtra("widgetKind", ""));
        activity.handleIntent(new Intent("other.ACTION"));
        assertEquals("new_note", activity.pendingAction);
        // OPEN_MESSAGE without a threadId does not leave the earlier action in place: it clears
        // pendingAction to null.
        activity.handleIntent(new Intent(ACTION + "OPEN_MESSAGE").putExtra("messageId", "m1"));
        assertNull(activity.pendingAction);
    }

    @Test
    public void launcherActionsAnswerOnceThenPushNewIntents() {
        ActivityController<MainActivity> controller = launch(new Intent(ACTION + "NEW_CHAT"));
        MainActivity activity = controller.get();
        assertEquals("new_chat", call(activity, "snapmark/launcher_actions", "getInitialAction", null).value);
        // The initial action is handed out once; a second read gets null.
        assertNull(call(activity, "snapmark/launcher_actions", "getInitialAction", null).value);

        // An intent that arrives after Dart has read the initial action is pushed to Dart as an
        // onAction call, which the executor records per channel in received.
        controller.newIntent(new Intent(ACTION + "OPEN_CHAT").putExtra("threadId", "c7"));
        DartExecutor dart = activity.flutterEngine.dartExecutor;
        assertEquals("onAction", dart.received.get("snapmark/launcher_actions").get(0).method);
        assertEquals(action("open_chat", "c7"), dart.received.get("snapmark/launcher_actions").get(0).arguments);
        // A pushed action is not also kept as pending, so getInitialAction still gives null.
        assertNull(call(activity, "snapmark/launcher_actions", "getInitialAction", null).value);
        assertTrue(call(activity, "snapmark/launcher_actions", "other", null).notImplemented);
    }

    @Test
    public void windowSetsAndRestoresSoftInputAndOpensSettings() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        // The mode as it was before any change, including the non-adjust bits; restore must bring
        // back this exact value.
        int stored = activity.softInputMode;
        String[] modes = {"adjustResize", "adjustPan", "adjustNothing"};
        for (int i = 0; i < 3; i++) {
            Reply reply = call(activity, "snapmark/window", "setSoftInputMode", Map.of("mode", modes[i]));
            assertTrue(reply.answered && reply.errorCode == null);
            // 0xf0 masks the adjust bits. adjustResize, adjustPan and adjustNothing are 0x10, 0x20
            // and 0x30, which is 16 * (i + 1) for i = 0, 1 and 2.
            assertEquals(16 * (i + 1), activity.getWindow().getAttributes().softInputMode & 0xf0);
        }
        call(activity, "snapmark/window", "restoreSoftInputMode", null);
        assertEquals(stored, activity.getWindow().getAttributes().softInputMode);

        call(activity, "snapmark/window", "openAppSettings", null);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // App details settings are opened for the app's own package through a package: URI.
        assertEquals("package:top.valteza.snapmark", settings.getDataString());
        call(activity, "snapmark/window", "openNotificationSettings", null);
        settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // Notification settings name the package through EXTRA_APP_PACKAGE, not through a URI.
        assertEquals("top.valteza.snapmark", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void windowRejectsBadModes() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        // adjustUnspecified is not one of the accepted modes, and neither it nor missing arguments
        // changes the window; both get the "bad_args" error code.
        assertEquals("bad_args", call(activity, "snapmark/window", "setSoftInputMode", Map.of("mode", "adjustUnspecified")).errorCode);
        assertEquals("bad_args", call(activity, "snapmark/window", "setSoftInputMode", null).errorCode);
        assertTrue(call(activity, "snapmark/window", "close", null).notImplemented);
    }

    @Test
    public void deviceInfoAnswersDisplayInfoAndAndroidId() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        // The build fields are changed after launch, so the asserts expect them to be read on each
        // call and not cached at startup.
        ShadowBuild.setManufacturer("Xiaomi");
        // Runs of spaces are collapsed and the ends are trimmed: " Xiaomi  13 " becomes "Xiaomi
        // 13".
        ShadowBuild.setModel(" Xiaomi  13 ");
        ShadowSystemProperties.override("ro.product.marketname", "23049PCD8G");
        Map<?, ?> info = (Map<?, ?>) call(activity, "snapmark/device_info", "getDeviceDisplayInfo", null).value;
        // The expected displayName is still the model, so the ro.product.marketname value set
        // above is not taken. sdkInt is sent as a string, and the literal "35" ties this assert to
        // the SDK level Robolectric runs under.
        assertEquals(Map.of("platform", "android", "systemName", "Android", "systemVersion", Build.VERSION.RELEASE,
                "sdkInt", "35", "buildId", Build.ID, "manufacturer", "Xiaomi", "model", "Xiaomi 13", "displayName", "Xiaomi 13"), info);
        // Once ro.config.marketing_name is set it wins over the model, and it is normalized the
        // same way: " Redmi  Note 12 " becomes "Redmi Note 12".
        ShadowSystemProperties.override("ro.config.marketing_name", " Redmi  Note 12 ");
        info = (Map<?, ?>) call(activity, "snapmark/device_info", "getDeviceDisplayInfo", null).value;
        assertEquals("Redmi Note 12", info.get("displayName"));

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", call(activity, "snapmark/device_info", "getAndroidId", null).value);
    }

    @Test
    public void fiveChannelsRegisteredAndBadgeAnswers() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN)).get();
        // Comparing as a List also checks the order of keySet, so this expects handlers to keep
        // the order in which the channels were registered.
        assertEquals(List.of("snapmark/launcher_actions", "snapmark/window", "snapmark/device_info", "snapmark/app_badge", "snapmark/backup_export"),
                List.copyOf(activity.flutterEngine.dartExecutor.handlers.keySet()));
        Reply badge = call(activity, "snapmark/app_badge", "setBadgeCount", Map.of("count", 3));
        // The badge channel answers, but with notImplemented, so Dart sees a reply rather than a
        // missing handler.
        assertTrue(badge.answered && badge.notImplemented);
    }
}
