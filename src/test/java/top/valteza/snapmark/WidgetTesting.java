/*
 * Static helpers for the widget tests, which all work on the app that Robolectric provides. store
 * and pro write the HomeWidgetPreferences entries that the providers read, so they must run before
 * place, which creates a widget through the shadow AppWidgetManager and returns the view built
 * from its RemoteViews. text and shown read that view, and tap clicks a view, lets the main looper
 * run, and pops the activity intent that the click started.
 */
package top.valteza.snapmark;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Places widgets through Robolectric's AppWidgetManager and reads what they show. */
final class WidgetTesting {
    private WidgetTesting() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static ShadowAppWidgetManager manager() {
        return shadowOf(AppWidgetManager.getInstance(app()));
    }

    /** Stores key/value pairs in HomeWidgetPreferences, as the app's Dart side does. */
    static void store(String... keyValues) {
        // Mode 0 is MODE_PRIVATE.
        var editor = app().getSharedPreferences("HomeWidgetPreferences", 0).edit();
        // Arguments come in key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            editor.putString(keyValues[i], keyValues[i + 1]);
        }
        // commit() writes synchronously, so a widget placed next reads the new values.
        editor.commit();
    }

    static void pro() {
        // Robolectric gives each test a fresh application, so the pro flag lasts only for the rest
        // of one test.
        app().getSharedPreferences("HomeWidgetPreferences", 0).edit().putBoolean("snapmark.widget.is_pro.v1", true).commit();
    }

    static View place(Class<? extends AppWidgetProvider> provider, int layoutId) {
        // createWidget runs the provider's update, and getViewFor inflates the RemoteViews it set.
        return manager().getViewFor(manager().createWidget(provider, layoutId));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a view and returns the activity intent it started (null if none). */
    static Intent tap(View root, int id) {
        root.findViewById(id).performClick();
        // The click is handled through the main looper, and idling lets the resulting start run
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each tap sees only its own
        // start.
        return shadowOf(app()).getNextStartedActivity();
    }

    static String action(Intent intent) {
        // Strips the action prefix, for example to "OPEN_THREAD"; a null action throws here.
        return intent.getAction().replace("top.valteza.snapmark.action.", "");
    }
}
