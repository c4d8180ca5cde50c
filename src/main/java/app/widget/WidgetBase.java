/*
 * Common frame for home-screen widget providers. onUpdate builds one RemoteViews per widget id
 * from the subclass layout, lets the subclass fill it through updateViews with the context from
 * WidgetConfigs.localized, and pushes the result to the AppWidgetManager. bindCommon and
 * applyLockedRows, the latter through bindLocked, wire the root tap to MainActivity. Every tap
 * goes through appIntent and activityIntent, so all PendingIntents share one set of flags and a
 * request code of widgetId * 100 plus an offset, which keeps the intents of different widgets and
 * roles apart.
 */
package app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import top.valteza.snapmark.MainActivity;
import top.valteza.snapmark.R;

/**
 * Base of the widgets that render one layout per instance. Request codes are widgetId * 100 plus an
 * offset; 20 and 21 are the common and the locked tap.
 */
public abstract class WidgetBase extends AppWidgetProvider {

    public abstract int getLayoutId();

    public abstract String getWidgetKey();

    /** The view whose tap opens the app (the widget's root or its click target). */
    public abstract int getRootViewId();

    /**
     * Called once per widget id with a fresh RemoteViews; whatever it sets is pushed to the host
     * right after it returns.
     */
    public abstract void updateViews(Context context, RemoteViews views, int appWidgetId);

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Computed once before the loop. The RemoteViews below takes the plain context because
        // only the package name is read from it.
        Context localized = WidgetConfigs.localized(context);
        for (int appWidgetId : appWidgetIds) {
            // A new RemoteViews for each id, so settings made for one widget never carry over into
            // another's update.
            RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId());
            updateViews(localized, views, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /** A tap on the root view opens the app on this widget's kind. */
    public void bindCommon(Context context, RemoteViews views, int appWidgetId) {
        Intent intent = appIntent(context, "top.valteza.snapmark.action.OPEN_WIDGET");
        intent.putExtra("widgetKind", getWidgetKey());
        // Offset 20, so widget 3 gets request code 320. Because of FLAG_UPDATE_CURRENT, a later
        // bind with the same code replaces the widgetKind extra of the existing PendingIntent.
        views.setOnClickPendingIntent(getRootViewId(), activityIntent(context, appWidgetId * 100 + 20, intent));
    }

    /** Locked (not pro): a tap on the root view opens the subscription screen. */
    public void bindLocked(Context context, RemoteViews views, int appWidgetId) {
        Intent intent = appIntent(context, "top.valteza.snapmark.action.OPEN_SUBSCRIPTION");
        // Offset 21 keeps the locked tap apart from the common tap of the same widget; widget 3
        // gets 321.
        views.setOnClickPendingIntent(getRootViewId(), activityIntent(context, appWidgetId * 100 + 21, intent));
    }

    /** Locked rows: every row hidden, the locked title in headerId and the pro prompt in emptyId. */
    public void applyLockedRows(Context context, RemoteViews views, int appWidgetId, int headerId, int emptyId, int[] rowIds) {
        // The locked tap is bound first, so the whole widget leads to the subscription screen, and
        // every row is then hidden so no thread content shows while locked.
        bindLocked(context, views, appWidgetId);
        for (int rowId : rowIds) {
            views.setViewVisibility(rowId, View.GONE);
        }
        views.setViewVisibility(headerId, View.VISIBLE);
        views.setTextViewText(headerId, context.getString(R.string.widget_title_locked));
        views.setViewVisibility(emptyId, View.VISIBLE);
        views.setTextViewText(emptyId, context.getString(R.string.widget_pro_prompt));
    }

    /**
     * requestOffset must stay below 100 and differ from 20, 21 and the offsets of other rows.
     * Otherwise codes collide: widget 3 with offset 105 gives 405, the same as widget 4 with
     * offset 5.
     */
    public static PendingIntent openThreadIntent(int appWidgetId, int requestOffset, Context context, String threadId) {
        Intent intent = appIntent(context, "top.valteza.snapmark.action.OPEN_THREAD");
        intent.putExtra("threadId", threadId);
        return activityIntent(context, appWidgetId * 100 + requestOffset, intent);
    }

    public static Intent appIntent(Context context, String action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(action);
        // NEW_TASK is required to start an activity from a non-activity context such as a widget
        // tap. CLEAR_TOP brings an existing MainActivity forward instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static PendingIntent activityIntent(Context context, int requestCode, Intent intent) {
        // FLAG_IMMUTABLE stops the intent from being filled in by the host. FLAG_UPDATE_CURRENT
        // refreshes extras such as threadId when a PendingIntent with the same request code
        // already exists.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
