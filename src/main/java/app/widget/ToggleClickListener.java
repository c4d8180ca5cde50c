/*
 * Flips the configuration activity's newestFirst sort flag on each click and refreshes the sort
 * label. ThreadItemClickListener reads the same flag when it saves the sort order.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import top.valteza.snapmark.InboxWidgetConfigureActivity;

public final class ToggleClickListener implements View.OnClickListener {
    public final InboxWidgetConfigureActivity activity;
    public final TextView label;
    public final Context context;

    public ToggleClickListener(Context context, TextView label, InboxWidgetConfigureActivity activity) {
        this.activity = activity;
        this.label = label;
        this.context = context;
    }

    /**
     * The flag is changed before updateSortLabel is called, so the label is built from the new
     * value.
     */
    @Override
    public void onClick(View view) {
        // Toggle the sort order
        activity.newestFirst = !activity.newestFirst;

        // Update the label
        InboxWidgetConfigureActivity.updateSortLabel(this.context, this.label, activity);
    }
}
