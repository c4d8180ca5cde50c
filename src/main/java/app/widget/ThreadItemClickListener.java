/*
 * Handles a thread pick in the inbox widget configuration screen. It stores the chosen thread and
 * the activity's current sort order under keys suffixed with the widget id, records the selection
 * through WidgetConfigs, refreshes that widget, and then finishes the activity with RESULT_OK and
 * the widget id.
 */
package app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import top.valteza.snapmark.InboxTodosAppWidgetProvider;
import top.valteza.snapmark.InboxWidgetConfigureActivity;

public final class ThreadItemClickListener implements AdapterView.OnItemClickListener {
    public final List<InboxThread> items;
    public final InboxWidgetConfigureActivity activity;

    public ThreadItemClickListener(List<InboxThread> items, InboxWidgetConfigureActivity widgetActivity) {
        this.items = items;
        this.activity = widgetActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // index is the clicked adapter position, so items must be in the same order as the list
        // the adapter displays.
        InboxThread selected = this.items.get(index);

        // Save the selected thread ID and sort order for this specific widget
        this.activity.getSharedPreferences("snapmark_inbox_widget_cfg", Context.MODE_PRIVATE).edit()
             .putString("thread_" + this.activity.appWidgetId, selected.threadId)
             .putString("sort_" + this.activity.appWidgetId,
                       this.activity.newestFirst ? "newest" : "oldest")
             .apply();

        // The selection is also recorded through WidgetConfigs with kind 0.
        WidgetConfigs.saveSelection(0, this.activity, selected.threadId);

        // Refresh the widget to show the new content
        new InboxTodosAppWidgetProvider().refreshWidget(this.activity, this.activity.appWidgetId);

        // Return result and close the configuration activity
        this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("appWidgetId", this.activity.appWidgetId));
        // Finishing after setResult delivers RESULT_OK with the widget id to the caller.
        this.activity.finish();
    }
}
