/*
 * Renders the inbox to-do widget from stored thread JSON and checks its header, rows, paging,
 * checkbox taps and clean-up on delete. Helpers build the thread JSON, read the widget's config
 * preferences and rerun an update. Another helper turns the visible rows into a string of digits,
 * so a whole page can be compared at a glance. The first test covers the locked state, paging and
 * taps. The second covers which thread is chosen, the sort order and each empty text.
 */
package top.valteza.snapmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static top.valteza.snapmark.WidgetTesting.*;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InboxTodosWidgetTest {

    /**
     * Message i has id m<i>, text "<id> item <i>", a green color and timestamp i*1000, so a higher
     * i means a newer message. The id and title are inserted without escaping, so they must not
     * contain quotes.
     */
    static String thread(String id, String title, boolean archived, int messages) {
        StringBuilder json = new StringBuilder("{\"threadId\":\"" + id + "\",\"title\":\"" + title + "\",\"archived\":" + archived + ",\"messages\":[");
        for (int i = 1; i <= messages; i++) {
            json.append(i > 1 ? "," : "").append("{\"messageId\":\"m" + i + "\",\"text\":\"" + id + " item " + i + "\",\"colorHex\":\"#00FF00\",\"timestamp\":" + i * 1000 + "}");
        }
        return json.append("]}").toString();
    }

    /**
     * Per-widget choices live in this preferences file under thread_<id> and sort_<id>.
     */
    static SharedPreferences cfg() {
        return app().getSharedPreferences("snapmark_inbox_widget_cfg", 0);
    }

    /** As the phone's AppWidgetManager runs an update (Robolectric hands the broadcast to every provider). */
    static void update(int id) {
        manager().getAppWidgetProviderFor(id).onUpdate(app(), AppWidgetManager.getInstance(app()), new int[] {id});
    }

    static View view(int id) {
        return manager().getViewFor(id);
    }

    /**
     * Checks all six row slots and keeps only the digits of each visible row's text, so "1 item 8"
     * becomes "18"; hidden rows are left out.
     */
    static String rows(int id) {
        StringBuilder shownRows = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (shown(view(id), InboxTodosAppWidgetProvider.rowIds[i])) {
                shownRows.append(text(view(id), InboxTodosAppWidgetProvider.textIds[i]).replaceAll("\\D+", "")).append(' ');
            }
        }
        return shownRows.toString().trim();
    }

    @Test
    public void inboxTodosPagesTogglesAndOpensMessages() {
        View locked = place(InboxTodosAppWidgetProvider.class, R.layout.widget_inbox_todos);
        // Without Pro, the widget shows a lock header and message and hides the rows, subtitle and
        // paging, and a tap opens the subscription.
        assertEquals("Pro widget|Unlock Pro to use this widget", text(locked, R.id.inbox_header_title) + "|" + text(locked, R.id.inbox_empty_state));
        assertFalse(shown(locked, R.id.row_todo_1) || shown(locked, R.id.widget_subtitle) || shown(locked, R.id.pro_pagination_container));
        assertEquals("OPEN_SUBSCRIPTION", action(tap(locked, R.id.inbox_click_target)));

        pro();
        store("snapmark.widget.inbox_threads.v1", "[" + thread("1", "Groceries", false, 8) + "," + thread("2", "Work", false, 1) + "]");
        int id = manager().createWidget(InboxTodosAppWidgetProvider.class, R.layout.widget_inbox_todos);
        // With no thread chosen, the first thread is shown, and its 8 messages make two pages of
        // six.
        assertEquals("Groceries|1/2", text(view(id), R.id.inbox_header_title) + "|" + text(view(id), R.id.pro_page_indicator));
        View bar = view(id).findViewById(R.id.pro_pagination_container);
        int barColor = ((ColorDrawable) bar.getBackground()).getColor();
        // The pagination bar is near black and its indicator text near white.
        assertTrue(Color.luminance(barColor) < 0.1f && Color.luminance(((TextView) bar.findViewById(R.id.pro_page_indicator)).getCurrentTextColor()) > 0.8f);
        // The default order is newest first, so page 1 shows items 8 down to 3.
        assertEquals("18 17 16 15 14 13", rows(id));
        // The checkbox is tinted with the message's colorHex, here green.
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP), ((ImageView) view(id).findViewById(R.id.row_todo_1_checkbox)).getColorFilter());
        Intent open = tap(view(id), R.id.row_todo_2);
        // Row 2 on page 1 is item 7, so tapping it opens message m7 of thread 1.
        assertEquals("OPEN_MESSAGE 1 m7", action(open) + " " + open.getStringExtra("threadId") + " " + open.getStringExtra("messageId"));

        // Paging is handled inside the widget, so the tap yields no intent, and page 2 holds the
        // remaining items 2 and 1.
        assertNull(tap(view(id), R.id.pro_page_next));
        assertEquals("2/2|12 11", text(view(id), R.id.pro_page_indicator) + "|" + rows(id));
        tap(view(id), R.id.pro_page_prev);
        assertEquals("1/2", text(view(id), R.id.pro_page_indicator));

        tap(view(id), R.id.row_todo_1_checkbox);
        tap(view(id), R.id.row_todo_1_checkbox);
        tap(view(id), R.id.row_todo_3_checkbox);
        // Toggles are queued as threadId|messageId. Tapping row 1 twice leaves one entry for m8,
        // and row 3 adds m6.
        assertEquals("[\"1|m8\",\"1|m6\"]", app().getSharedPreferences("HomeWidgetPreferences", 0).getString("snapmark.widget.pending_toggles.v1", null));

        // Another widget's key, thread_99, is added to show that deleting a widget removes only
        // that widget's keys.
        cfg().edit().putString("thread_" + id, "2").putString("sort_" + id, "oldest").putString("thread_99", "1").commit();
        manager().getAppWidgetProviderFor(id).onDeleted(app(), new int[] {id});
        assertEquals("[thread_99]", cfg().getAll().keySet().toString());
    }

    @Test
    public void inboxTodosChoosesThreadOrderAndEmptyTexts() {
        pro();
        // Thread 3 starts with a stored page index of 4, beyond its single page.
        store("snapmark.widget.inbox_threads.v1", "[" + thread("1", "", false, 0) + "," + thread("2", "Work", true, 0) + ","
                + thread("3", "Trip", false, 3) + "]", "snapmark.widget.inbox_page_index.v1", "{\"3\":4}");
        int id = manager().createWidget(InboxTodosAppWidgetProvider.class, R.layout.widget_inbox_todos);
        // Thread 1 comes first and has no title and no messages, so the header falls back to
        // "Inbox" and the list reads as empty.
        assertEquals("Inbox|Nothing to do", text(view(id), R.id.inbox_header_title) + "|" + text(view(id), R.id.inbox_empty_state));
        assertFalse(shown(view(id), R.id.row_todo_1));

        cfg().edit().putString("thread_" + id, "2").commit();
        update(id);
        // An archived thread keeps its title but shows the archived message instead of rows.
        assertEquals("Work|This list is archived", text(view(id), R.id.inbox_header_title) + "|" + text(view(id), R.id.inbox_empty_state));

        cfg().edit().putString("thread_" + id, "3").putString("sort_" + id, "oldest").commit();
        update(id);
        // Oldest first lists items 1 to 3, and three items fit on one page, so there is no paging
        // bar.
        assertEquals("Trip|3 open|31 32 33", text(view(id), R.id.inbox_header_title) + "|" + text(view(id), R.id.widget_subtitle) + "|" + rows(id));
        assertFalse(shown(view(id), R.id.pro_pagination_container) || shown(view(id), R.id.inbox_empty_state));
        // The out-of-range index 4 is written back as 0.
        assertEquals("{\"3\":0}", app().getSharedPreferences("HomeWidgetPreferences", 0).getString("snapmark.widget.inbox_page_index.v1", null));

        // A chosen thread that no longer exists falls back to the default header.
        cfg().edit().putString("thread_" + id, "gone").commit();
        update(id);
        assertEquals("Inbox", text(view(id), R.id.inbox_header_title));

        store("snapmark.widget.inbox_threads.v1", "[]");
        update(id);
        // With no threads at all, the empty text changes to "No list to show".
        assertEquals("Inbox|No list to show", text(view(id), R.id.inbox_header_title) + "|" + text(view(id), R.id.inbox_empty_state));
    }
}
