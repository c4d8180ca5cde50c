/*
 * Boots the app under Robolectric and prints what it shows, without asserting anything. It first
 * registers a folder-backed documents provider with the shadow package manager. It then launches
 * MainActivity as a launcher would and lists the method channels on its Flutter engine. Finally it
 * places each home-screen widget and prints its visible texts. Other tests reuse
 * registerPhoneStorage when they need a document tree to read and write.
 */
package top.valteza.snapmark;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import channel.MethodCallHandler;
import documents.FolderDocumentsProvider;

/** Starts the app under Robolectric: `mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The phone's document storage: the stand-in provider over the external storage folder, known as a documents provider. */
    static FolderDocumentsProvider registerPhoneStorage() {
        // The provider claims FolderDocumentsProvider's authority, so document URIs built with
        // that authority resolve to it.
        ProviderInfo info = new ProviderInfo();
        info.authority = FolderDocumentsProvider.AUTHORITY;
        info.packageName = "com.android.externalstorage";
        info.name = FolderDocumentsProvider.class.getName();
        info.exported = true;
        info.grantUriPermissions = true;
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registering an intent filter for DocumentsContract.PROVIDER_INTERFACE alongside the
        // provider lets queries for documents providers find it, not only direct authority
        // lookups.
        packages.addOrUpdateProvider(info);
        packages.addIntentFilterForProvider(new ComponentName(info.packageName, info.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // Creating the provider with the same info attaches it to that authority and runs its
        // onCreate.
        return Robolectric.buildContentProvider(FolderDocumentsProvider.class).create(info).get();
    }

    @Test
    public void start() {
        registerPhoneStorage();
        startActivity();
        placeWidgets();
    }

    /** Places each of the eight widgets, as a launcher would, and prints the texts each shows. */
    private void placeWidgets() {
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // Each entry pairs a provider class with the layout its widget is created with, and both
        // inbox providers share the horizontal layout.
        Object[][] placed = {{RecentThreadsAppWidgetProvider.class, R.layout.widget_inbox_horizontal},
            {RecentChatsAppWidgetProvider.class, R.layout.widget_inbox_horizontal}, {CountdownAppWidgetProvider.class, R.layout.widget_countdown},
            {WeeklyStatsAppWidgetProvider.class, R.layout.widget_stats}, {TemporaryChatAppWidgetProvider.class, R.layout.widget_temp_chat},
            {PriorityQuadrantAppWidgetProvider.class, R.layout.widget_priority}, {InboxTodosAppWidgetProvider.class, R.layout.widget_inbox_todos},
            {QuickActionsAppWidgetProvider.class, R.layout.widget_quick_actions}};
        System.out.println("Widgets placed; each shows:");
        for (Object[] widget : placed) {
            // The array holds mixed types, so the provider class and the layout id are cast back
            // on the way out.
            Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>) widget[0];
            List<String> texts = new ArrayList<>();
            // createWidget binds a new widget id to the provider and layout and runs its update,
            // so getViewFor returns the views that update produced.
            collectTexts(widgets.getViewFor(widgets.createWidget(provider, (Integer) widget[1])), texts);
            System.out.println("  " + provider.getSimpleName() + ": " + texts);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view's whole subtree is skipped, so texts inside hidden groups never appear.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are skipped so that they add no blank entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // The loop condition checks the type on every pass, so a leaf view simply runs zero
        // iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private void startActivity() {
        // A MAIN/LAUNCHER intent starts the activity the way the home screen would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() drives create, start and resume, so the handlers printed below are those
        // registered during startup.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        System.out.println("MainActivity started; channels registered by configureFlutterEngine:");
        for (Map.Entry<String, MethodCallHandler> e : activity.flutterEngine.dartExecutor.handlers.entrySet()) {
            System.out.println("  " + e.getKey() + " -> " + e.getValue().getClass().getName());
        }
    }
}
