package top.valteza.snapmark;

import camerax.bridge.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

/**
 * Widget listing one thread's messages as to-dos, six rows per page, with paging and per-message
 * toggle and open actions.
 */
public final class InboxTodosAppWidgetProvider extends WidgetBase {
    public static final int[] checkboxIds = {R.id.row_todo_1_checkbox, R.id.row_todo_2_checkbox, R.id.row_todo_3_checkbox, R.id.row_todo_4_checkbox, R.id.row_todo_5_checkbox, R.id.row_todo_6_checkbox};
    public static final int[] textIds = {R.id.row_todo_1_text, R.id.row_todo_2_text, R.id.row_todo_3_text, R.id.row_todo_4_text, R.id.row_todo_5_text, R.id.row_todo_6_text};
    /**
     * rowIds, checkboxIds and textIds are indexed in parallel. The six entries fix the page size
     * used throughout.
     */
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
    public final void updateViews(Context context, RemoteViews remoteViews, int i) {
        bindCommon(context, remoteViews, i);
        if (!WidgetConfigs.isPro(context)) {
            // The locked state also clears the subtitle and paging, which the shared locked rows
            // don't cover.
            applyLockedRows(context, remoteViews, i, R.id.inbox_header_title, R.id.inbox_empty_state, rowIds);
            remoteViews.setTextViewText(R.id.widget_subtitle, "");
            remoteViews.setViewVisibility(R.id.widget_subtitle, 8);
            remoteViews.setViewVisibility(R.id.pro_pagination_container, 8);
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("snapmark_inbox_widget_cfg", 0);
        // The thread chosen for this widget instance. A missing or no-longer-existing thread falls
        // back to the first thread.
        String string = sharedPreferences.getString("thread_" + i, null);
        InboxThread inboxThread = null;
        if (string != null) {
            Iterator it = WidgetConfigs.loadThreads(context).iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                if (((InboxThread) obj).threadId.equals(string)) {
                    inboxThread = (InboxThread) obj;
                    break;
                }
            }
        }
        if (inboxThread == null) {
            inboxThread = (InboxThread) CollectionsKt.firstOrNull(WidgetConfigs.loadThreads(context));
        }
        InboxThread inboxThread2 = inboxThread;
        // No thread at all: every row is hidden and the no-list message is shown.
        if (inboxThread2 == null) {
            remoteViews.setTextViewText(R.id.inbox_header_title, context.getString(R.string.widget_subtitle_empty));
            remoteViews.setViewVisibility(R.id.widget_subtitle, 8);
            remoteViews.setViewVisibility(R.id.pro_pagination_container, 8);
            String string2 = context.getString(R.string.widget_empty_no_list);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            for (int i2 : rowIds) {
                remoteViews.setViewVisibility(i2, 8);
            }
            remoteViews.setViewVisibility(R.id.inbox_empty_state, 0);
            remoteViews.setTextViewText(R.id.inbox_empty_state, string2);
            return;
        }
        String title = inboxThread2.title;
        if (title.length() == 0) {
            title = context.getString(R.string.widget_subtitle_empty);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        }
        remoteViews.setTextViewText(R.id.inbox_header_title, title);
        // Only the exact value "oldest" selects the other order. A missing or unknown value sorts
        // the same way as "newest".
        final boolean areEqual = Intrinsics.areEqual(context.getSharedPreferences("snapmark_inbox_widget_cfg", 0).getString("sort_" + i, "newest"), "oldest");
        ArrayList<InboxMessage> messages = inboxThread2.messages;
        List<InboxMessage> sortedWith;
        if (!areEqual) {
            sortedWith = CollectionsKt.sortedWith(messages, new SortComparator(3));
        } else {
            sortedWith = CollectionsKt.sortedWith(messages, new SortComparator(2));
        }
        int size = sortedWith.size();
        // Page count, at least 1. Example: 13 messages give ceil(13 / 6) = 3 pages, and 0 messages
        // still give 1.
        int max = Math.max(1, (int) Math.ceil((double) size / 6));
        String threadId = inboxThread2.threadId;
        // The page index is stored per thread id, not per widget, so widgets showing the same
        // thread share the page.
        JSONObject json = WidgetConfigs.readJson(context, "snapmark.widget.inbox_page_index.v1");
        int optInt = json == null ? 0 : json.optInt(threadId, 0);
        int i3 = max - 1;
        // A stored index past the last page (for example after messages were removed) is clamped
        // and written back. A negative index is only clamped for this render.
        if (optInt > i3) {
            WidgetConfigs.savePageIndex(i3, context, threadId);
            optInt = i3;
        }
        if (optInt < 0) {
            optInt = 0;
        }
        // Paging controls appear only with more than one page. The indicator is 1-based, for
        // example "2/3".
        if (max > 1) {
            remoteViews.setViewVisibility(R.id.pro_pagination_container, 0);
            remoteViews.setViewVisibility(R.id.widget_subtitle, 8);
            remoteViews.setTextViewText(R.id.pro_page_indicator, (optInt + 1) + "/" + max);
            remoteViews.setOnClickPendingIntent(R.id.pro_page_prev, buildPageIntent(context, i, threadId, false));
            remoteViews.setOnClickPendingIntent(R.id.pro_page_next, buildPageIntent(context, i, threadId, true));
            // Each arrow's color reflects whether a further page exists in its direction.
            remoteViews.setInt(R.id.pro_page_prev, "setTextColor", optInt > 0 ? -637534209 : 1509949439);
            remoteViews.setInt(R.id.pro_page_next, "setTextColor", optInt < i3 ? -637534209 : 1509949439);
        } else {
            remoteViews.setViewVisibility(R.id.pro_pagination_container, 8);
            if (size > 0) {
                remoteViews.setViewVisibility(R.id.widget_subtitle, 0);
                remoteViews.setTextViewText(R.id.widget_subtitle, context.getString(R.string.widget_subtitle_open_count, Integer.valueOf(size)));
            } else {
                remoteViews.setViewVisibility(R.id.widget_subtitle, 8);
            }
        }
        // An empty thread shows a different message depending on whether the thread is archived.
        if (size == 0) {
            String string3 = context.getString(inboxThread2.archived ? R.string.widget_empty_archived_list : R.string.widget_empty_no_items);
            Intrinsics.checkNotNull(string3);
            for (int i4 : rowIds) {
                remoteViews.setViewVisibility(i4, 8);
            }
            remoteViews.setViewVisibility(R.id.inbox_empty_state, 0);
            remoteViews.setTextViewText(R.id.inbox_empty_state, string3);
            return;
        }
        remoteViews.setViewVisibility(R.id.inbox_empty_state, 8);
        int i5 = 0;
        for (int i6 : rowIds) {
            int i7 = i5 + 1;
            // Position in the sorted list. Example: page 2, row 3 gives 2 * 6 + 3 = 15. Rows past
            // the end are hidden.
            int i8 = (optInt * 6) + i5;
            InboxMessage inboxMessage = (InboxMessage) CollectionsKt.getOrNull(sortedWith, i8);
            if (inboxMessage == null) {
                remoteViews.setViewVisibility(i6, 8);
            } else {
                remoteViews.setViewVisibility(i6, 0);
                int colorFor = WidgetConfigs.colorFor(inboxMessage.colorHex);
                remoteViews.setImageViewResource(checkboxIds[i5], R.drawable.sm_widget_checkbox);
                remoteViews.setInt(checkboxIds[i5], "setColorFilter", colorFor);
                remoteViews.setTextViewText(textIds[i5], inboxMessage.text);
                String messageId = inboxMessage.messageId;
                // Request codes are built as widgetId * 100 plus an offset: 60+row for open,
                // 70+row for toggle, 90/91 for paging. They stay unique per widget while rows stay
                // below 10.
                int i9 = 100 * i;
                Intent intent = new Intent(context, (Class<?>) MainActivity.class);
                intent.setAction("top.valteza.snapmark.action.OPEN_MESSAGE");
                intent.setFlags(335544320);
                intent.putExtra("threadId", threadId);
                intent.putExtra("messageId", messageId);
                PendingIntent activity = PendingIntent.getActivity(context, i9 + 60 + i5, intent, 201326592);
                Intrinsics.checkNotNullExpressionValue(activity, "getActivity(...)");
                remoteViews.setOnClickPendingIntent(i6, activity);
                int i10 = checkboxIds[i5];
                Intent intent2 = new Intent(context, (Class<?>) InboxTodosAppWidgetProvider.class);
                intent2.setAction("top.valteza.snapmark.action.INBOX_TOGGLE");
                intent2.putExtra("extra_thread_id", threadId);
                intent2.putExtra("extra_message_id", messageId);
                intent2.putExtra("appWidgetId", i);
                // The data URI makes each message's toggle intent distinct, so different messages
                // never share one PendingIntent.
                intent2.setData(Uri.parse("snapmark://inbox/" + i + "/toggle/" + messageId));
                PendingIntent broadcast = PendingIntent.getBroadcast(context, i9 + 70 + i5, intent2, 201326592);
                Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
                remoteViews.setOnClickPendingIntent(i10, broadcast);
            }
            i5 = i7;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (action != null) {
            switch (action.hashCode()) {
                case 2078592311:
                    if (action.equals("top.valteza.snapmark.action.INBOX_PAGE")) {
                        String stringExtra = intent.getStringExtra("extra_thread_id");
                        if (stringExtra == null) {
                            stringExtra = "";
                        }
                        // Moving the page keeps the index at 0 or above. The upper bound is
                        // enforced on the next render in updateViews.
                        boolean booleanExtra = intent.getBooleanExtra("extra_page_next", true);
                        int intExtra = intent.getIntExtra("appWidgetId", 0);
                        // Without a thread id nothing is saved, but the widget is still refreshed.
                        if (stringExtra.length() > 0) {
                            JSONObject loadJson = WidgetConfigs.readJson(context, "snapmark.widget.inbox_page_index.v1");
                            int optInt = loadJson == null ? 0 : loadJson.optInt(stringExtra, 0);
                            WidgetConfigs.savePageIndex(java.lang.Math.max(0, booleanExtra ? optInt + 1 : optInt - 1), context, stringExtra);
                        }
                        // An appWidgetId of 0 means the extra was absent, and no refresh happens.
                        if (intExtra != 0) {
                            refreshWidget(context, intExtra);
                            return;
                        }
                        return;
                    }
                    break;
                case 494868476:
                    if (action.equals("top.valteza.snapmark.action.INBOX_TOGGLE")) {
                        String stringExtra2 = intent.getStringExtra("extra_thread_id");
                        if (stringExtra2 == null) {
                            stringExtra2 = "";
                        }
                        String stringExtra3 = intent.getStringExtra("extra_message_id");
                        if (stringExtra3 == null) {
                            stringExtra3 = "";
                        }
                        int intExtra2 = intent.getIntExtra("appWidgetId", 0);
                        // Records a pending toggle as "threadId|messageId". The message itself is
                        // not changed here, and nothing is recorded if either id is missing.
                        if (stringExtra2.length() != 0 && stringExtra3.length() != 0) {
                            String str = StringUtils.concat(stringExtra2, "|", stringExtra3);
                            Set<String> loadPendingToggles = WidgetConfigs.loadPendingToggles(context);
                            // A repeated tap before the pending toggles are consumed is ignored,
                            // not reversed. Otherwise the whole set is rewritten with the new
                            // entry appended.
                            if (!loadPendingToggles.contains(str)) {
                                JSONArray jSONArray = new JSONArray();
                                Iterator<String> it = loadPendingToggles.iterator();
                                while (it.hasNext()) {
                                    jSONArray.put(it.next());
                                }
                                jSONArray.put(str);
                                SharedPreferences sharedPreferences = context.getSharedPreferences("HomeWidgetPreferences", 0);
                                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                                sharedPreferences.edit().putString("snapmark.widget.pending_toggles.v1", jSONArray.toString()).apply();
                            }
                        }
                        if (intExtra2 != 0) {
                            refreshWidget(context, intExtra2);
                            return;
                        }
                        return;
                    }
                    break;
            }
        }
        super.onReceive(context, intent);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // Removes only the per-widget thread and sort keys. Page indexes are keyed by thread and
        // stay.
        int length = appWidgetIds.length;
        for (int i = 0; i < length; i++) {
            context.getSharedPreferences("snapmark_inbox_widget_cfg", 0).edit().remove("thread_" + appWidgetIds[i]).remove("sort_" + appWidgetIds[i]).apply();
        }
    }

    public static PendingIntent buildPageIntent(Context context, int i, String str, boolean z) {
        Intent intent = new Intent(context, (Class<?>) InboxTodosAppWidgetProvider.class);
        intent.setAction("top.valteza.snapmark.action.INBOX_PAGE");
        intent.putExtra("extra_thread_id", str);
        intent.putExtra("extra_page_next", z);
        intent.putExtra("appWidgetId", i);
        intent.setData(Uri.parse("snapmark://inbox/" + i + "/page/" + (z ? "next" : "prev")));
        // widgetId * 100 + 90 for previous and + 91 for next. The data URI also differs by widget
        // and direction.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, (i * 100) + (z ? 91 : 90), intent, 201326592);
        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
        return broadcast;
    }

    /**
     * Re-renders one instance outside onUpdate, after a page or toggle tap.
     */
    public final void refreshWidget(Context context, int i) {
        Context localized = WidgetConfigs.localized(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId());
        updateViews(localized, remoteViews, i);
        AppWidgetManager.getInstance(context).updateAppWidget(i, remoteViews);
    }
}
