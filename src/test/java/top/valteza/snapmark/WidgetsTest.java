/*
 * Robolectric tests for each home-screen widget provider. Each test first places the widget
 * without the pro flag and expects a locked view whose tap opens OPEN_SUBSCRIPTION. It then sets
 * pro, stores JSON under the provider's versioned HomeWidgetPreferences key, places the widget
 * again, and checks texts, visibility, tints and the intents that taps start. The countdown test
 * also renders fixed sizes through RemoteViews.apply and checks the refresh alarm and the
 * options-changed broadcast.
 */
package top.valteza.snapmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.valteza.snapmark.WidgetTesting.*;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Looper;
import android.util.SizeF;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import app.widget.WidgetConfigs;
import java.time.LocalDate;
import java.time.ZoneId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void recentThreadsAndChatsShowPromptRowsOrEmptyText() {
        // No pro flag is set yet, so the provider shows its locked state and hides the rows.
        View locked = place(RecentThreadsAppWidgetProvider.class, R.layout.widget_inbox_horizontal);
        assertEquals("Pro widget", text(locked, R.id.recent_title));
        assertEquals("Unlock Pro to use this widget", text(locked, R.id.recent_empty));
        assertFalse(shown(locked, R.id.recent_container_1));
        assertEquals("OPEN_SUBSCRIPTION", action(tap(locked, R.id.widget_items_list)));

        pro();
        // A thread template whose %d fills both id and title; recentMessages gives the name and
        // preview, and colorValue picks the row tint.
        String item = "{\"id\":\"t%d\",\"title\":\"T%d\",\"recentMessages\":[\"Ann\",\"Hi\"],\"colorValue\":1}";
        // The JSON escape \n becomes a real newline, so the preview "Bob\n\n Lunch? " splits into
        // the name "Bob" and the trimmed preview "Lunch?".
        store("snapmark.widget.recent_threads.v1", "[{\"id\":\"t0\",\"title\":\"Plan\",\"preview\":\"Bob\\n\\n Lunch? \",\"colorValue\":4},"
                + String.format(item, 1, 1) + "," + String.format(item, 2, 2) + "," + String.format(item, 3, 3) + "," + String.format(item, 4, 4) + "]");
        View threads = place(RecentThreadsAppWidgetProvider.class, R.layout.widget_inbox_horizontal);
        // With data present, the title and empty text are hidden in favour of the rows.
        assertFalse(shown(threads, R.id.recent_title));
        assertFalse(shown(threads, R.id.recent_empty));
        assertEquals("Plan|Bob|Lunch?", text(threads, R.id.recent_title_1) + "|" + text(threads, R.id.recent_name_1) + "|" + text(threads, R.id.recent_preview_1));
        assertEquals("T1|Ann|Hi", text(threads, R.id.recent_title_2) + "|" + text(threads, R.id.recent_name_2) + "|" + text(threads, R.id.recent_preview_2));
        // colorValue 1 is expected to tint the row background with rgb(181, 217, 212) in SRC_ATOP
        // mode.
        assertEquals(new PorterDuffColorFilter(Color.rgb(181, 217, 212), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) threads.findViewById(R.id.recent_row_2)).getColorFilter());
        assertTrue(shown(threads, R.id.recent_container_4));
        // Row 4 holds the fourth stored thread, T3, since t0 takes row 1.
        assertEquals("T3", text(threads, R.id.recent_title_4));
        Intent open = tap(threads, R.id.recent_container_2);
        // Tapping row 2 opens the thread stored second, t1.
        assertEquals("OPEN_THREAD t1", action(open) + " " + open.getStringExtra("threadId"));

        // Chats are read from their own key, so the stored threads leave this widget empty.
        View noChats = place(RecentChatsAppWidgetProvider.class, R.layout.widget_inbox_horizontal);
        assertTrue(shown(noChats, R.id.recent_empty));
        assertEquals("No chats yet", text(noChats, R.id.recent_empty));
        assertFalse(shown(noChats, R.id.recent_container_1));
        store("snapmark.widget.recent_chats.v1", "[{\"id\":\"c7\",\"title\":\"Chat\"}]");
        // An entry with only id and title is enough to give a tappable row.
        Intent chat = tap(place(RecentChatsAppWidgetProvider.class, R.layout.widget_inbox_horizontal), R.id.recent_container_1);
        assertEquals("OPEN_CHAT c7", action(chat) + " " + chat.getStringExtra("threadId"));
    }

    /** A target on today's date, later (or earlier) than now whatever the time of day. */
    static long today(boolean later) {
        long now = System.currentTimeMillis();
        ZoneId zone = ZoneId.systemDefault();
        long bound = (later ? LocalDate.now().plusDays(1) : LocalDate.now()).atStartOfDay(zone).toInstant().toEpochMilli();
        // When bound is before now the halved difference is negative, so the result lands earlier
        // than now.
        return now + (bound - now) / 2;
    }

    /**
     * Applying with a SizeF makes size-keyed RemoteViews choose the layout for w by h, which lets
     * one widget id be checked at several sizes.
     */
    static View sized(CountdownAppWidgetProvider provider, int id, float w, float h) {
        return provider.buildRemoteViews(app(), WidgetConfigs.loadCountdowns(app()), id).apply(app(), new FrameLayout(app()), null, new SizeF(w, h));
    }

    @Test
    public void countdownShowsRowsInThreeSizesAndRefreshes() throws Exception {
        View locked = place(CountdownAppWidgetProvider.class, R.layout.widget_countdown);
        assertEquals("Pro widget|Unlock Pro to see your countdowns", text(locked, R.id.pro_header_title) + "|" + text(locked, R.id.pro_empty_state));
        // The locked countdown widget sends every tap on the click target to the subscription
        // screen.
        assertEquals("OPEN_SUBSCRIPTION", action(tap(locked, R.id.widget_click_target)));

        pro();
        // The rows cover later today, earlier today, three days overdue with an empty threadId,
        // three and a half days ahead, and forty days ahead.
        long now = System.currentTimeMillis();
        String row = "{\"title\":\"%s\",\"threadId\":\"%s\",\"messageId\":\"m\",\"target\":%d}";
        store("snapmark.widget.countdowns.v1", "[" + String.format(row, "Soon", "t1", today(true)) + "," + String.format(row, "Earlier", "t2", today(false))
                + "," + String.format(row, "Late", "", now - 3 * 86400000L) + "," + String.format(row, "Trip", "t4", now + 3 * 86400000L + 43200000L)
                + "," + String.format(row, "Far", "t5", now + 40 * 86400000L) + "]");
        int id = manager().createWidget(CountdownAppWidgetProvider.class, R.layout.widget_countdown);
        View small = manager().getViewFor(id);
        // The default size uses the static layout and shows only the first row, Soon.
        assertEquals("COUNTDOWNS|Soon", text(small, R.id.pro_header_title) + "|" + text(small, R.id.row_countdown_static_1_title));
        assertTrue(shown(small, R.id.row_countdown_static_1_chrono));
        // In the small layout a tap on the whole widget opens the first row's thread, t1.
        Intent open = tap(small, R.id.widget_click_target);
        assertEquals("OPEN_THREAD t1", action(open) + " " + open.getStringExtra("threadId"));

        CountdownAppWidgetProvider provider = (CountdownAppWidgetProvider) manager().getAppWidgetProviderFor(id);
        View large = sized(provider, id, 329, 345);
        Chronometer chrono = large.findViewById(R.id.row_countdown_1_chrono);
        // mStarted is private, so reflection is used to see that the row-1 chronometer really
        // ticks down.
        assertTrue(chrono.getVisibility() == View.VISIBLE && chrono.isCountDown() && (Boolean) ReflectionHelpers.getField(chrono, "mStarted"));
        assertFalse(shown(large, R.id.row_countdown_1_text));
        // A target earlier today still reads "Today", a past day reads "Overdue", and now plus 3.5
        // days (3 * 86400000 + 43200000 ms) reads "3 days", so the partial day is dropped.
        assertEquals("Today|Overdue|3 days", text(large, R.id.row_countdown_2_text) + "|" + text(large, R.id.row_countdown_3_text) + "|" + text(large, R.id.row_countdown_4_text));
        assertTrue(shown(large, R.id.row_countdown_5));
        assertEquals("t4", tap(large, R.id.row_countdown_4).getStringExtra("threadId"));
        // The overdue row has an empty threadId, so its tap starts nothing.
        assertNull(tap(large, R.id.row_countdown_3));
        // At 155 dp high the layout has room for two rows, so row 3 is hidden.
        View wide = sized(provider, id, 329, 155);
        assertTrue(shown(wide, R.id.row_countdown_2));
        assertFalse(shown(wide, R.id.row_countdown_3));

        // "alarm" is the name of the AlarmManager service.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService("alarm"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals("top.valteza.snapmark.action.COUNTDOWN_REFRESH", shadowOf(alarm.operation).getSavedIntent().getAction());
        // The refresh is due within an hour of now, with one second of slack for the time the test
        // takes.
        assertTrue(alarm.getTriggerAtMs() <= now + 3600000L + 1000);
        store("snapmark.widget.countdowns.v1", "[]");
        // Firing the alarm's PendingIntent re-renders the widget from the newly stored empty list.
        alarm.operation.send(app(), 0, null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No countdowns", text(manager().getViewFor(id), R.id.pro_empty_state));
        assertTrue(shown(manager().getViewFor(id), R.id.pro_empty_state));

        store("snapmark.widget.countdowns.v1", "[" + String.format(row, "Next", "t9", now + 86400000L * 5) + "]");
        // An options-changed broadcast, the kind sent when a widget is resized, also rebuilds the
        // widget from current data.
        app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .setComponent(new ComponentName(app(), CountdownAppWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, new Bundle()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Next", text(manager().getViewFor(id), R.id.row_countdown_static_1_title));
    }

    @Test
    public void weeklyStatsShowsCountOrSyncedText() {
        View locked = place(WeeklyStatsAppWidgetProvider.class, R.layout.widget_stats);
        // Locked, the stats widget shows "Pro" in place of a count.
        assertEquals("Saved notes|Pro|Unlock with Pro", text(locked, R.id.widget_stats_subtitle) + "|"
                + text(locked, R.id.widget_stats_saved_value) + "|" + text(locked, R.id.widget_stats_saved_suffix));
        assertEquals("OPEN_SUBSCRIPTION", action(tap(locked, R.id.widget_stats_title)));
        pro();
        View noData = place(WeeklyStatsAppWidgetProvider.class, R.layout.widget_stats);
        // Pro but with nothing stored gives 0 and a prompt to open the app.
        assertEquals("0|Open the app to sync", text(noData, R.id.widget_stats_saved_value) + "|" + text(noData, R.id.widget_stats_saved_suffix));
        // With a weekly count stored, the subtitle and suffix switch to the done wording.
        store("snapmark.widget.weekly_done.v1", "{\"count\":5}");
        View stats = place(WeeklyStatsAppWidgetProvider.class, R.layout.widget_stats);
        assertEquals("Done this week|5|done", text(stats, R.id.widget_stats_subtitle) + "|"
                + text(stats, R.id.widget_stats_saved_value) + "|" + text(stats, R.id.widget_stats_saved_suffix));
        Intent open = tap(stats, R.id.widget_stats_title);
        // A tap opens OPEN_WIDGET with widgetKind "stats".
        assertEquals("OPEN_WIDGET stats", action(open) + " " + open.getStringExtra("widgetKind"));
    }

    @Test
    public void priorityQuadrantSortsBucketsIntoRows() {
        View locked = place(PriorityQuadrantAppWidgetProvider.class, R.layout.widget_priority);
        assertEquals("Pro widget", text(locked, R.id.widget_priority_heading));
        assertTrue(shown(locked, R.id.widget_priority_empty));
        // In the locked state the empty text shows and the bucket rows are hidden.
        assertFalse(shown(locked, R.id.widget_priority_low_row));
        assertEquals("OPEN_SUBSCRIPTION", action(tap(locked, R.id.widget_priority_title)));

        pro();
        // The third bucket has no priority and a count of 0. The labels rename high to " Urgent ",
        // which is trimmed, while the blank low label keeps the default "Low".
        store("snapmark.widget.priority.v1", "{\"buckets\":[{\"priority\":\"high\",\"count\":2,\"topTitles\":[\"Tax\",\"Rent\"],\"topThreadIds\":[\"t9\"]},"
                + "{\"priority\":\"low\",\"count\":1,\"topTitles\":[\"Plants\"]},{\"count\":0}]}",
                "snapmark.widget.priority_labels.v1", "{\"high\":\" Urgent \",\"low\":\"  \"}");
        View v = place(PriorityQuadrantAppWidgetProvider.class, R.layout.widget_priority);
        assertFalse(shown(v, R.id.widget_priority_empty));
        assertEquals("By priority|Open threads", text(v, R.id.widget_priority_heading) + "|" + text(v, R.id.widget_priority_subheading));
        // Low has one title, so the second title slot is empty.
        assertEquals("• Low|1|Plants|", text(v, R.id.widget_priority_low_bullet) + "|" + text(v, R.id.widget_priority_low_count) + "|"
                + text(v, R.id.widget_priority_low_title) + "|" + text(v, R.id.widget_priority_low_title_2));
        // Row ids name positions, not priorities: the high bucket lands in the medium row under
        // its custom label.
        assertEquals("• Urgent|2|Tax|Rent", text(v, R.id.widget_priority_medium_bullet) + "|" + text(v, R.id.widget_priority_medium_count) + "|"
                + text(v, R.id.widget_priority_medium_title) + "|" + text(v, R.id.widget_priority_medium_title_2));
        assertEquals(WidgetConfigs.priorityColor("high"), ((android.widget.TextView) v.findViewById(R.id.widget_priority_medium_bullet)).getCurrentTextColor());
        // The high-position row carries the "No priority" bullet, while the none row stays hidden.
        assertEquals("• No priority", text(v, R.id.widget_priority_high_bullet));
        assertFalse(shown(v, R.id.widget_priority_none_row));
        Intent open = tap(v, R.id.widget_priority_medium_row);
        // The row opens its bucket's first thread id, t9.
        assertEquals("OPEN_THREAD t9", action(open) + " " + open.getStringExtra("threadId"));
        // The low bucket has no topThreadIds, so its tap starts nothing.
        assertNull(tap(v, R.id.widget_priority_low_row));

        // A bucket with count 0 counts as no data, so the empty text returns and the rows are
        // hidden.
        store("snapmark.widget.priority.v1", "{\"buckets\":[{\"priority\":\"high\",\"count\":0}]}");
        View empty = place(PriorityQuadrantAppWidgetProvider.class, R.layout.widget_priority);
        assertTrue(shown(empty, R.id.widget_priority_empty));
        assertFalse(shown(empty, R.id.widget_priority_low_row));
    }

    @Test
    public void temporaryChatAndQuickActionsOpenTheirActions() {
        View temp = place(TemporaryChatAppWidgetProvider.class, R.layout.widget_temp_chat);
        assertEquals("OPEN_TEMP_CHAT", action(tap(temp, R.id.widget_temp_title)));
        // Both the title and the body of the temporary-chat widget open the same action.
        assertEquals("OPEN_TEMP_CHAT", action(tap(temp, R.id.widget_temp_body)));
        View quick = place(QuickActionsAppWidgetProvider.class, R.layout.widget_quick_actions);
        assertEquals("Quick actions|New note", text(quick, R.id.widget_quick_title) + "|" + text(quick, R.id.widget_quick_label));
        assertEquals("NEW_NOTE", action(tap(quick, R.id.widget_quick_note)));
        assertEquals("NEW_CHAT", action(tap(quick, R.id.widget_quick_chat)));
    }
}
