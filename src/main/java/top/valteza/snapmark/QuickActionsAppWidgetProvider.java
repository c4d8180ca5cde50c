/*
 * Builds the quick-actions widget for each id: a localized title and label, plus two tap targets,
 * new note and new chat. Each target is an action PendingIntent from ListParser.buildActionIntent,
 * with slot 0 or 1 per widget id. Every update pushes a freshly built view.
 */
package top.valteza.snapmark;

import kotlin.jvm.internal.Intrinsics;

import util.ListParser;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import app.widget.WidgetConfigs;

public final class QuickActionsAppWidgetProvider extends AppWidgetProvider {

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");

        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_quick_actions);
            // The localized context is used only for strings; both intents are built with the
            // original context.
            Context localizedContext = WidgetConfigs.localized(context);
            
            views.setTextViewText(R.id.widget_quick_title, localizedContext.getString(R.string.widget_quick_title));
            views.setTextViewText(R.id.widget_quick_label, localizedContext.getString(R.string.widget_quick_new_note));
            views.setOnClickPendingIntent(R.id.widget_quick_note, ListParser.buildActionIntent(appWidgetId, 0, context, "top.valteza.snapmark.action.NEW_NOTE"));
            views.setOnClickPendingIntent(R.id.widget_quick_chat, ListParser.buildActionIntent(appWidgetId, 1, context, "top.valteza.snapmark.action.NEW_CHAT"));
            
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
