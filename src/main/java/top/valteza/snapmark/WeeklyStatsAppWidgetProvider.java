/*
 * Fills the weekly stats widget. Non-Pro users get the locked binding with a "Pro" value and an
 * unlock suffix. Pro users see the weekly done count read from stored JSON, with a suffix that
 * tells a real count apart from no data.
 */
package top.valteza.snapmark;

import android.content.Context;
import android.widget.RemoteViews;

import app.widget.WidgetBase;
import app.widget.WidgetConfigs;

public final class WeeklyStatsAppWidgetProvider extends WidgetBase {

    public final int layoutId = R.layout.widget_stats;
    public final int titleViewId = R.id.widget_stats_title;
    public final String widgetKey = "stats";

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final int getRootViewId() {
        return titleViewId;
    }

    @Override
    public final String getWidgetKey() {
        return widgetKey;
    }

    @Override
    public final void updateViews(Context context, RemoteViews views, int appWidgetId) {
        bindCommon(context, views, appWidgetId);
        // This default subtitle is overwritten in the non-Pro branch.
        views.setTextViewText(R.id.widget_stats_subtitle, context.getString(R.string.widget_stat_weekly_done));
        
        if (!WidgetConfigs.isPro(context)) {
            bindLocked(context, views, appWidgetId);
            views.setTextViewText(R.id.widget_stats_subtitle, context.getString(R.string.widget_stat_saved_notes));
            views.setTextViewText(R.id.widget_stats_saved_value, "Pro");
            views.setTextViewText(R.id.widget_stats_saved_suffix, context.getString(R.string.widget_stats_unlock));
        } else {
            org.json.JSONObject payload = WidgetConfigs.readJson(context, "snapmark.widget.weekly_done.v1");
            // count is null when the payload is missing or the key is absent or JSON null; a
            // non-numeric value becomes optInt's 0.
            Integer count = (payload == null || !payload.has("count") || payload.isNull("count")) ? null : payload.optInt("count");
            
            views.setTextViewText(R.id.widget_stats_saved_value, String.valueOf(count != null ? count.intValue() : 0));
            // A null count shows 0 with the synced suffix, while a real count, even 0, shows the
            // weekly-done hint.
            views.setTextViewText(R.id.widget_stats_saved_suffix, count == null ? context.getString(R.string.widget_stats_synced) : context.getString(R.string.widget_stat_weekly_done_hint));
        }
    }
}
