/*
 * Checks the inbox widget's configuration screen. The screen needs an appWidgetId extra, lists the
 * stored threads and toggles the sort order. When a thread is chosen, it saves the thread and sort
 * for that widget, redraws the widget and finishes with RESULT_OK. A second launch with no threads
 * shows the empty message and keeps the saved sort.
 */
package top.valteza.snapmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.valteza.snapmark.WidgetTesting.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigureActivityTest {

    /**
     * Passes the widget id in the appWidgetId extra that the screen requires.
     */
    static InboxWidgetConfigureActivity launch(int appWidgetId) {
        Intent intent = new Intent(app(), InboxWidgetConfigureActivity.class).putExtra("appWidgetId", appWidgetId);
        return Robolectric.buildActivity(InboxWidgetConfigureActivity.class, intent).setup().get();
    }

    @Test
    public void configureScreenSavesThreadAndSortThenRefreshesWidget() {
        // Without an appWidgetId the screen finishes straight away.
        assertTrue(Robolectric.buildActivity(InboxWidgetConfigureActivity.class).setup().get().isFinishing());

        pro();
        // Thread b has an empty title, so the list shows it as "Untitled thread".
        store("snapmark.widget.inbox_threads.v1", "[{\"threadId\":\"a\",\"title\":\"Groceries\",\"messages\":[]},"
                + "{\"threadId\":\"b\",\"title\":\"\",\"messages\":[{\"messageId\":\"m1\",\"text\":\"Call Bo\",\"timestamp\":5}]}]");
        int id = manager().createWidget(InboxTodosAppWidgetProvider.class, R.layout.widget_inbox_todos);
        InboxWidgetConfigureActivity screen = launch(id);
        ListView list = screen.findViewById(R.id.inbox_config_list);
        assertEquals("Groceries|Untitled thread", list.getAdapter().getItem(0) + "|" + list.getAdapter().getItem(1));
        assertEquals("Choose the thread this widget shows", ((TextView) screen.findViewById(R.id.inbox_config_hint)).getText().toString());
        TextView sort = screen.findViewById(R.id.inbox_config_sort);
        // The sort starts at newest first, and one click switches it to oldest first.
        assertEquals("↓ Newest first", sort.getText().toString());
        sort.performClick();
        assertEquals("↑ Oldest first", sort.getText().toString());

        // Position 1 is thread b, so choosing it saves "b" and "oldest" under keys ending in this
        // widget's id.
        list.performItemClick(null, 1, 1);
        var cfg = app().getSharedPreferences("snapmark_inbox_widget_cfg", 0);
        assertEquals("b oldest", cfg.getString("thread_" + id, null) + " " + cfg.getString("sort_" + id, null));
        // Choosing a thread also resets its stored page index to 0.
        assertEquals("{\"b\":0}", app().getSharedPreferences("HomeWidgetPreferences", 0).getString("snapmark.widget.inbox_page_index.v1", null));
        // The widget is redrawn at once, with thread b's only message in its first row.
        assertEquals("Call Bo", text(manager().getViewFor(id), R.id.row_todo_1_text));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(id, shadowOf(screen).getResultIntent().getIntExtra("appWidgetId", 0));
        assertTrue(screen.isFinishing());

        store("snapmark.widget.inbox_threads.v1", "[]");
        InboxWidgetConfigureActivity empty = launch(id);
        TextView emptyText = empty.findViewById(R.id.inbox_config_empty);
        assertEquals(View.VISIBLE, emptyText.getVisibility());
        assertEquals("No threads yet. Open snapmark to add one.", emptyText.getText().toString());
        assertFalse(empty.findViewById(R.id.inbox_config_list).getVisibility() == View.VISIBLE);
        // The sort label comes from the value saved for this widget, so "oldest" persists across
        // launches.
        assertEquals("↑ Oldest first", ((TextView) empty.findViewById(R.id.inbox_config_sort)).getText().toString());
    }
}
