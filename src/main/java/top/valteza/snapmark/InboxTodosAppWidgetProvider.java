/*
 * Renders the inbox to-do widget: the messages of one thread, shown six per page, each row with a
 * colored checkbox and two tap targets. updateViews picks the thread from a per-widget setting,
 * sorts the messages by a per-widget order, clamps the thread's stored page index and binds that
 * page. Tapping a row opens the message in MainActivity. The checkbox and the page arrows send
 * broadcasts back to this provider, where onReceive records a pending toggle or a new page index
 * in shared preferences and then re-renders that one widget through refreshWidget. onDeleted
 * clears the per-widget settings.
 */
package top.valteza.snapmark;

import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

import app.widget.SortComparator;
import app.widget.WidgetBase;
import app.widget.WidgetConfigs;
import app.widget.InboxThread;
import app.widget.InboxMessage;

public final class InboxTodosAppWidgetProvider extends WidgetBase {
    /**
     * These three tables run in parallel for six rows: index i in each names row i, matching the
     * page size of six used in updateViews.
     */
    public static final int[] checkboxIds = {R.id.row_todo_1_checkbox, R.id.row_todo_2_checkbox, R.id.row_todo_3_checkbox, R.id.row_todo_4_checkbox, R.id.row_todo_5_checkbox, R.id.row_todo_6_checkbox};
    public static final int[] textIds = {R.id.row_todo_1_text, R.id.row_todo_2_text, R.id.row_todo_3_text, R.id.row_todo_4_text, R.id.row_todo_5_text, R.id.row_todo_6_text};
    public static final int[] rowIds = {R.id.row_todo_1, R.id.row_todo_2, R.id.row_todo_3, R.id.row_todo_4, R.id.row_todo_5, R.id.row_todo_6};
    public final int layoutId;
    public final int clickTargetId;
    public final String widgetKey;

    public InboxTodosAppWidgetProvider() {
        layoutId = R.layout.widget_inbox_todos;
        clickTargetId = R.id.inbox_click_target;
        widgetKey = "inbox-todos";
    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final int getRootViewId() {
        return clickTargetId;
    }

    @Override
    public final String getWidgetKey() {
        return widgetKey;
    }

    @Override
    public final void updateViews(Context context, RemoteViews remoteViews, int appWidgetId) {
        bindCommon(context, remoteViews, appWidgetId);
        // In the locked state the rows are replaced by the locked view, and the subtitle and
        // pagination are hidden so nothing from an earlier unlocked render remains.
        if (!WidgetConfigs.isPro(context)) {
            applyLockedRows(context, remoteViews, appWidgetId, R.id.inbox_header_title, R.id.inbox_empty_state, rowIds);
            remoteViews.setTextViewText(R.id.widget_subtitle, "");
            remoteViews.setViewVisibility(R.id.widget_subtitle, View.GONE);
            remoteViews.setViewVisibility(R.id.pro_pagination_container, View.GONE);
            return;
        }
        // The thread choice is stored per widget under thread_ plus the widget id. A saved id that
        // matches no loaded thread falls back to the first thread, exactly as if none were saved.
        SharedPreferences sharedPreferences = context.getSharedPreferences("snapmark_inbox_widget_cfg", Context.MODE_PRIVATE);
        String savedThreadId = sharedPreferences.getString("thread_" + appWidgetId, null);
        InboxThread inboxThread = null;
        if (savedThreadId != null) {
            Iterator it = WidgetConfigs.loadThreads(context).iterator();
            while (it.hasNext()) {
                Object candidate = it.next();
                if (((InboxThread) candidate).threadId.equals(savedThreadId)) {
                    inboxThread = (InboxThread) candidate;
                    break;
                }
            }
        }
        if (inboxThread == null) {
            inboxThread = CollectionsKt.firstOrNull(WidgetConfigs.loadThreads(context));
        }
        // With no threads at all, every row is hidden and the no-list message is shown.
        if (inboxThread == null) {
            remoteViews.setTextViewText(R.id.inbox_header_title, context.getString(R.string.widget_subtitle_empty));
            remoteViews.setViewVisibility(R.id.widget_subtitle, View.GONE);
            remoteViews.setViewVisibility(R.id.pro_pagination_container, View.GONE);
            String emptyText = context.getString(R.string.widget_empty_no_list);
            Intrinsics.checkNotNullExpressionValue(emptyText, "getString(...)");
            for (int rowId : rowIds) {
                remoteViews.setViewVisibility(rowId, View.GONE);
            }
            remoteViews.setViewVisibility(R.id.inbox_empty_state, View.VISIBLE);
            remoteViews.setTextViewText(R.id.inbox_empty_state, emptyText);
            return;
        }
        String title = inboxThread.title;
        if (title.length() == 0) {
            title = context.getString(R.string.widget_subtitle_empty);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        }
        remoteViews.setTextViewText(R.id.inbox_header_title, title);
        // Only the exact stored value oldest selects SortComparator(2). A missing key, newest or
        // any other string falls to SortComparator(3).
        final boolean oldestFirst = Intrinsics.areEqual(context.getSharedPreferences("snapmark_inbox_widget_cfg", Context.MODE_PRIVATE).getString("sort_" + appWidgetId, "newest"), "oldest");
        ArrayList<InboxMessage> messages = inboxThread.messages;
        List<InboxMessage> sortedMessages;
        if (!oldestFirst) {
            sortedMessages = CollectionsKt.sortedWith(messages, new SortComparator(3));
        } else {
            sortedMessages = CollectionsKt.sortedWith(messages, new SortComparator(2));
        }
        int messageCount = sortedMessages.size();
        // Six messages fit on a page, and there is never less than one page. Example: 13 messages
        // give ceil(13 / 6.0) = 3 pages, and zero messages give 1.
        int pageCount = Math.max(1, (int) Math.ceil((double) messageCount / 6));
        String threadId = inboxThread.threadId;
        // The page index is stored per thread id, not per widget, in one JSON object, so widgets
        // showing the same thread share a page.
        JSONObject pageIndexes = WidgetConfigs.readJson(context, "snapmark.widget.inbox_page_index.v1");
        int pageIndex = pageIndexes == null ? 0 : pageIndexes.optInt(threadId, 0);
        int lastPage = pageCount - 1;
        // An index past the end, as after a next tap on the last page, is clamped and written
        // back. A negative index is only clamped for this render.
        if (pageIndex > lastPage) {
            WidgetConfigs.savePageIndex(lastPage, context, threadId);
            pageIndex = lastPage;
        }
        if (pageIndex < 0) {
            pageIndex = 0;
        }
        // With several pages, the arrows and a current/total indicator replace the subtitle. Each
        // arrow's text color shows whether it can still move, but both arrows stay clickable.
        if (pageCount > 1) {
            remoteViews.setViewVisibility(R.id.pro_pagination_container, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widget_subtitle, View.GONE);
            remoteViews.setTextViewText(R.id.pro_page_indicator, (pageIndex + 1) + "/" + pageCount);
            remoteViews.setOnClickPendingIntent(R.id.pro_page_prev, buildPageIntent(context, appWidgetId, threadId, false));
            remoteViews.setOnClickPendingIntent(R.id.pro_page_next, buildPageIntent(context, appWidgetId, threadId, true));
            remoteViews.setInt(R.id.pro_page_prev, "setTextColor", pageIndex > 0 ? -637534209 : 1509949439);
            remoteViews.setInt(R.id.pro_page_next, "setTextColor", pageIndex < lastPage ? -637534209 : 1509949439);
        } else {
            remoteViews.setViewVisibility(R.id.pro_pagination_container, View.GONE);
            // On a single page, the subtitle shows the message count, or is hidden when there are
            // no messages.
            if (messageCount > 0) {
                remoteViews.setViewVisibility(R.id.widget_subtitle, View.VISIBLE);
                remoteViews.setTextViewText(R.id.widget_subtitle, context.getString(R.string.widget_subtitle_open_count, Integer.valueOf(messageCount)));
            } else {
                remoteViews.setViewVisibility(R.id.widget_subtitle, View.GONE);
            }
        }
        if (messageCount == 0) {
            // An archived thread gets its own empty message.
            String emptyText = context.getString(inboxThread.archived ? R.string.widget_empty_archived_list : R.string.widget_empty_no_items);
            Intrinsics.checkNotNull(emptyText);
            for (int rowId : rowIds) {
                remoteViews.setViewVisibility(rowId, View.GONE);
            }
            remoteViews.setViewVisibility(R.id.inbox_empty_state, View.VISIBLE);
            remoteViews.setTextViewText(R.id.inbox_empty_state, emptyText);
            return;
        }
        remoteViews.setViewVisibility(R.id.inbox_empty_state, View.GONE);
        int row = 0;
        for (int rowId : rowIds) {
            int nextRow = row + 1;
            // This is the row's position in the sorted list. Example: page index 1 and row 2 give
            // 1 * 6 + 2 = 8, the ninth message; any position past the end hides the row.
            int position = (pageIndex * 6) + row;
            InboxMessage inboxMessage = CollectionsKt.getOrNull(sortedMessages, position);
            if (inboxMessage == null) {
                remoteViews.setViewVisibility(rowId, View.GONE);
            } else {
                remoteViews.setViewVisibility(rowId, View.VISIBLE);
                int color = WidgetConfigs.colorFor(inboxMessage.colorHex);
                remoteViews.setImageViewResource(checkboxIds[row], R.drawable.sm_widget_checkbox);
                remoteViews.setInt(checkboxIds[row], "setColorFilter", color);
                remoteViews.setTextViewText(textIds[row], inboxMessage.text);
                String messageId = inboxMessage.messageId;
                // Request codes are grouped in a block of 100 per widget: open uses +60 to +65,
                // toggle +70 to +75 and the page arrows +90 and +91. Example: widget 7 uses
                // 760-765, 770-775, 790 and 791. Distinct codes keep FLAG_UPDATE_CURRENT from
                // overwriting one row's intent with another's.
                int requestBase = 100 * appWidgetId;
                Intent openIntent = new Intent(context, MainActivity.class);
                openIntent.setAction("top.valteza.snapmark.action.OPEN_MESSAGE");
                openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openIntent.putExtra("threadId", threadId);
                openIntent.putExtra("messageId", messageId);
                PendingIntent openPendingIntent = PendingIntent.getActivity(context, requestBase + 60 + row, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Intrinsics.checkNotNullExpressionValue(openPendingIntent, "getActivity(...)");
                remoteViews.setOnClickPendingIntent(rowId, openPendingIntent);
                int checkboxId = checkboxIds[row];
                Intent toggleIntent = new Intent(context, InboxTodosAppWidgetProvider.class);
                toggleIntent.setAction("top.valteza.snapmark.action.INBOX_TOGGLE");
                toggleIntent.putExtra("extra_thread_id", threadId);
                toggleIntent.putExtra("extra_message_id", messageId);
                toggleIntent.putExtra("appWidgetId", appWidgetId);
                // The data URI carries the widget and message ids. Toggle intents for different
                // messages therefore stay distinct PendingIntents even where another page reuses
                // the same row's request code.
                toggleIntent.setData(Uri.parse("snapmark://inbox/" + appWidgetId + "/toggle/" + messageId));
                PendingIntent togglePendingIntent = PendingIntent.getBroadcast(context, requestBase + 70 + row, toggleIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Intrinsics.checkNotNullExpressionValue(togglePendingIntent, "getBroadcast(...)");
                remoteViews.setOnClickPendingIntent(checkboxId, togglePendingIntent);
            }
            row = nextRow;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action != null) {
            // The switch runs on hashCode. Each case re-checks with equals because different
            // strings can share a hash, and a mismatch breaks out to the superclass.
            switch (action.hashCode()) {
                case 2078592311:
                    if (action.equals("top.valteza.snapmark.action.INBOX_PAGE")) {
                        String threadId = intent.getStringExtra("extra_thread_id");
                        if (threadId == null) {
                            threadId = "";
                        }
                        // A missing direction extra counts as next.
                        boolean next = intent.getBooleanExtra("extra_page_next", true);
                        int appWidgetId = intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
                        if (threadId.length() > 0) {
                            JSONObject pageIndexes = WidgetConfigs.readJson(context, "snapmark.widget.inbox_page_index.v1");
                            int pageIndex = pageIndexes == null ? 0 : pageIndexes.optInt(threadId, 0);
                            // Moves one page, floored at 0 but not capped; updateViews clamps an
                            // index past the last page and saves it back on the next render.
                            // Example: on the last of 3 pages, next saves 3 and the render writes
                            // 2 back. A missing thread id skips the save but still refreshes.
                            WidgetConfigs.savePageIndex(java.lang.Math.max(0, next ? pageIndex + 1 : pageIndex - 1), context, threadId);
                        }
                        // INVALID_APPWIDGET_ID means the extra was absent, and no refresh happens.
                        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                            refreshWidget(context, appWidgetId);
                            return;
                        }
                        return;
                    }
                    break;
                case 494868476:
                    if (action.equals("top.valteza.snapmark.action.INBOX_TOGGLE")) {
                        String threadId = intent.getStringExtra("extra_thread_id");
                        if (threadId == null) {
                            threadId = "";
                        }
                        String messageId = intent.getStringExtra("extra_message_id");
                        if (messageId == null) {
                            messageId = "";
                        }
                        int appWidgetId = intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
                        // Both ids must be non-empty. The pending set is keyed by
                        // threadId|messageId, and an entry already present leaves storage
                        // untouched, so repeated taps record it once.
                        if (threadId.length() != 0 && messageId.length() != 0) {
                            String entry = threadId + "|" + messageId;
                            Set<String> pendingToggles = WidgetConfigs.loadPendingToggles(context);
                            if (!pendingToggles.contains(entry)) {
                                // The whole set plus the new entry is rewritten as one JSON array
                                // string, and apply() writes it asynchronously.
                                JSONArray toggles = new JSONArray();
                                Iterator<String> it = pendingToggles.iterator();
                                while (it.hasNext()) {
                                    toggles.put(it.next());
                                }
                                toggles.put(entry);
                                SharedPreferences sharedPreferences = context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE);
                                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                                sharedPreferences.edit().putString("snapmark.widget.pending_toggles.v1", toggles.toString()).apply();
                            }
                        }
                        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                            refreshWidget(context, appWidgetId);
                            return;
                        }
                        return;
                    }
                    break;
            }
        }
        // Unmatched actions, including a null action, go to the superclass.
        super.onReceive(context, intent);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // Removes the thread and sort choices of each deleted widget. The per-thread page indexes
        // stay in place because they are not keyed by widget.
        int length = appWidgetIds.length;
        for (int i = 0; i < length; i++) {
            context.getSharedPreferences("snapmark_inbox_widget_cfg", Context.MODE_PRIVATE).edit().remove("thread_" + appWidgetIds[i]).remove("sort_" + appWidgetIds[i]).apply();
        }
    }

    /**
     * Builds the broadcast for the previous or next arrow. The data URI and the request code (+90
     * for prev, +91 for next) differ by direction and by widget, so the two arrows never share one
     * PendingIntent.
     */
    public static PendingIntent buildPageIntent(Context context, int appWidgetId, String threadId, boolean next) {
        Intent intent = new Intent(context, InboxTodosAppWidgetProvider.class);
        intent.setAction("top.valteza.snapmark.action.INBOX_PAGE");
        intent.putExtra("extra_thread_id", threadId);
        intent.putExtra("extra_page_next", next);
        intent.putExtra("appWidgetId", appWidgetId);
        intent.setData(Uri.parse("snapmark://inbox/" + appWidgetId + "/page/" + (next ? "next" : "prev")));
        PendingIntent broadcast = PendingIntent.getBroadcast(context, (appWidgetId * 100) + (next ? 91 : 90), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
        return broadcast;
    }

    public final void refreshWidget(Context context, int appWidgetId) {
        // Re-renders one widget outside onUpdate. Strings come from the localized context and the
        // package name from the original one, and the views are built from scratch on the base
        // layout before replacing that widget's views.
        Context localized = WidgetConfigs.localized(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId());
        updateViews(localized, remoteViews, appWidgetId);
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews);
    }
}
