/*
 * Sets up one inbox widget instance. It reads the widget id from the launching intent, shows a
 * sort-order label backed by per-widget shared preferences, and lists the threads from
 * WidgetConfigs.loadThreads by title. The label view, the context and this activity, whose
 * newestFirst field the label reads, go to ToggleClickListener, and the thread list goes to
 * ThreadItemClickListener. Without a valid widget id the screen closes at once with a cancelled
 * result.
 */
package top.valteza.snapmark;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.widget.InboxThread;
import app.widget.InsetsPaddingListener;
import app.widget.ThreadItemClickListener;
import app.widget.ToggleClickListener;
import app.widget.WidgetConfigs;

import kotlin.collections.CollectionsKt;

public final class InboxWidgetConfigureActivity extends Activity {
    public static final int DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED;

    public int appWidgetId;

    /**
     * Overwritten in onCreate from the stored preference before the label is first drawn.
     */
    public boolean newestFirst = true;

    /**
     * Builds the label from activity.newestFirst, so it shows whatever the field holds at the
     * moment of the call; onCreate passes the localized context for the strings.
     */
    public static final void updateSortLabel(Context context, TextView sortView, InboxWidgetConfigureActivity activity) {
        sortView.setText(activity.newestFirst ? "↓ " + context.getString(R.string.inbox_config_sort_newest) : "↑ " + context.getString(R.string.inbox_config_sort_oldest));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set to RESULT_CANCELED first, so leaving the screen early, including the finish
        // below, reports a cancelled configuration.
        setResult(DEFAULT_RESULT_CODE);
        Intent intent = getIntent();
        BaseBundle extras;
        // A missing intent, missing extras or a missing key all end here and close the screen.
        this.appWidgetId = (intent == null || (extras = intent.getExtras()) == null) ? AppWidgetManager.INVALID_APPWIDGET_ID : extras.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
        if (this.appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }
        // Strings on this screen are looked up through this localized context rather than through
        // the activity itself.
        Context appContext = WidgetConfigs.localized(this);
        setContentView(R.layout.inbox_widget_configure);
        View rootView = findViewById(R.id.inbox_config_root);
        int rootPaddingTop = rootView.getPaddingTop();
        // The listener gets the layout's original top padding as its base, and requestApplyInsets
        // asks for an insets pass so the listener runs right away.
        rootView.setOnApplyWindowInsetsListener(new InsetsPaddingListener(rootPaddingTop));
        rootView.requestApplyInsets();
        // The key is per widget, e.g. id 7 reads "sort_7". A missing value defaults to "newest",
        // and any stored value other than exactly "oldest" gives newestFirst = true.
        String key = "sort_" + this.appWidgetId;
        SharedPreferences prefs = getSharedPreferences("snapmark_inbox_widget_cfg", Context.MODE_PRIVATE);
        this.newestFirst = !Intrinsics.areEqual(prefs.getString(key, "newest"), "oldest");

        TextView hintView = findViewById(R.id.inbox_config_hint);
        hintView.setText(appContext.getString(R.string.inbox_config_hint));
        TextView sortView = findViewById(R.id.inbox_config_sort);
        updateSortLabel(appContext, sortView, this);

        sortView.setOnClickListener(new ToggleClickListener(appContext, sortView, this));

        ListView listView = findViewById(R.id.inbox_config_list);
        TextView emptyView = findViewById(R.id.inbox_config_empty);

        List<InboxThread> threads = WidgetConfigs.loadThreads(this);
        // With no threads, only the empty message is shown and no adapter or item listener is set.
        if (threads.isEmpty()) {
            emptyView.setText(appContext.getString(R.string.inbox_config_empty));
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }
        String unknownTitle = appContext.getString(R.string.inbox_config_unknown_title);
        Intrinsics.checkNotNullExpressionValue(unknownTitle, "getString(...)");
        // Titles are added in the same order as threads, so a list position indexes the matching
        // thread in the list given to ThreadItemClickListener.
        ArrayList titles = new ArrayList(CollectionsKt.collectionSizeOrDefault(threads, 10));
        Iterator iterator = threads.iterator();
        while (iterator.hasNext()) {
            String title = ((InboxThread) iterator.next()).title;
            if (title.length() == 0) {
                title = unknownTitle;
            }
            titles.add(title);
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.inbox_widget_configure_item, R.id.inbox_config_item_text, titles);
        listView.setAdapter(arrayAdapter);
        listView.setOnItemClickListener(new ThreadItemClickListener(threads, this));
    }
}
