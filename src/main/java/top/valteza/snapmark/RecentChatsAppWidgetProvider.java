/*
 * Configures the inbox-style list widget for recent chats. The getters give the base class its
 * list view id, key and resources. loadItems reads the stored list under the chat key, and
 * buildItemIntent makes the PendingIntent that opens a chat thread in MainActivity.
 */
package top.valteza.snapmark;

import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.widget.BaseInboxWidgetProvider;
import app.widget.WidgetConfigs;

public final class RecentChatsAppWidgetProvider extends BaseInboxWidgetProvider {

    public final int viewId = R.id.widget_items_list;
    public final String widgetKey = "recent-chats";
    public final int titleRes = R.string.widget_chats_title;
    public final int emptyTextRes = R.string.widget_chats_empty;
    public final int iconRes = R.drawable.widget_chat_icon;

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
        return WidgetConfigs.readListItems(context, "snapmark.widget.recent_chats.v1");
    }

    @Override
    public final PendingIntent buildItemIntent(int appWidgetId, int requestOffset, Context context, String threadId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("top.valteza.snapmark.action.OPEN_CHAT");
        // NEW_TASK is needed to start an activity from outside one; CLEAR_TOP reuses a running
        // MainActivity and clears activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("threadId", threadId);
        // The request code is unique per widget and row, e.g. widget 7 with offset 2 gives
        // 7*100+2+50 = 752. FLAG_UPDATE_CURRENT refreshes the threadId extra on a matching
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (appWidgetId * 100) + requestOffset + 50, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "getActivity(...)");
        return pendingIntent;
    }
}
