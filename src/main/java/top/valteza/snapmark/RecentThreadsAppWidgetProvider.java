/*
 * Configures the inbox-style list widget for recent threads. The getters supply its list view id,
 * key and resources, and loadItems reads the stored list under the threads key. Item taps go
 * through the shared WidgetBase.openThreadIntent rather than a chat-specific intent.
 */
package top.valteza.snapmark;

import android.app.PendingIntent;
import android.content.Context;

import java.util.List;

import app.widget.BaseInboxWidgetProvider;
import app.widget.WidgetBase;
import app.widget.WidgetConfigs;

public final class RecentThreadsAppWidgetProvider extends BaseInboxWidgetProvider {

    public final int viewId = R.id.widget_items_list;
    public final String widgetKey = "recent-threads";
    public final int titleRes = R.string.widget_recent_title;
    public final int emptyTextRes = R.string.widget_recent_empty;
    public final int iconRes = R.drawable.widget_recent_icon;

    @Override
    public final int getRootViewId() {
        return viewId;
    }

    @Override
    public final String getWidgetKey() {
        return widgetKey;
    }

    @Override
    public final int getEmptyTextRes() {
        return emptyTextRes;
    }

    @Override
    public final int getIconRes() {
        return iconRes;
    }

    @Override
    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public final List loadItems(Context context) {
        return WidgetConfigs.readListItems(context, "snapmark.widget.recent_threads.v1");
    }

    @Override
    public final PendingIntent buildItemIntent(int appWidgetId, int requestOffset, Context context, String threadId) {
        // The offset is shifted by 40 before openThreadIntent builds the request code.
        return WidgetBase.openThreadIntent(appWidgetId, requestOffset + 40, context, threadId);
    }
}
