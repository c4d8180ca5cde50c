/*
 * Renders the priority widget. Non-Pro users get locked rows with the empty view shown. Otherwise
 * a stored JSON payload of buckets is read, and each bucket's label comes from the user's custom
 * labels or a localized default. The buckets are then sorted and fill up to four rows, each with a
 * priority-coloured bullet, a count, two titles and a tap target for its first thread. The getters
 * hand WidgetBase the layout, root view and key. bindCommon runs before either branch, so the
 * shared parts are bound on both paths.
 */
package top.valteza.snapmark;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.content.Context;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import kotlin.collections.builders.MapBuilder;

import app.widget.PriorityWidgetBucket;
import app.widget.SortComparator;
import app.widget.WidgetBase;
import app.widget.WidgetConfigs;

public final class PriorityQuadrantAppWidgetProvider extends WidgetBase {

    public final int layoutId = R.layout.widget_priority;
    public final int titleViewId = R.id.widget_priority_title;
    public final String widgetKey = "priority";

    /**
     * The four arrays run in parallel with rowIds in updateViews and are indexed by row position 0
     * to 3, so a row's bullet, count and both title views share one index.
     */
    public static final int[] bulletViewIds = {R.id.widget_priority_low_bullet, R.id.widget_priority_medium_bullet, R.id.widget_priority_high_bullet, R.id.widget_priority_none_bullet};
    public static final int[] countViewIds = {R.id.widget_priority_low_count, R.id.widget_priority_medium_count, R.id.widget_priority_high_count, R.id.widget_priority_none_count};
    public static final int[] firstTitleViewIds = {R.id.widget_priority_low_title, R.id.widget_priority_medium_title, R.id.widget_priority_high_title, R.id.widget_priority_none_title};
    public static final int[] secondTitleViewIds = {R.id.widget_priority_low_title_2, R.id.widget_priority_medium_title_2, R.id.widget_priority_high_title_2, R.id.widget_priority_none_title_2};

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final int getRootViewId() {
        return titleViewId;
    }

    @Override
    public final String getWidgetKey() {
        return widgetKey;
    }

    @Override
    public final void updateViews(Context context, RemoteViews views, int appWidgetId) {
        // Rows are ordered low, medium, high, none, the same order as the static id arrays.
        int[] rowIds = {R.id.widget_priority_low_row, R.id.widget_priority_medium_row, R.id.widget_priority_high_row, R.id.widget_priority_none_row};
        bindCommon(context, views, appWidgetId);
        // The non-Pro path returns here without reading any payload, leaving the locked rows and a
        // visible empty view.
        if (!WidgetConfigs.isPro(context)) {
            applyLockedRows(context, views, appWidgetId, R.id.widget_priority_heading, R.id.widget_priority_subheading, rowIds);
            views.setViewVisibility(R.id.widget_priority_empty, android.view.View.VISIBLE);
            return;
        }
        org.json.JSONObject payload = WidgetConfigs.readJson(context, "snapmark.widget.priority.v1");
        // A missing payload gives an empty list at once; null means "still to parse" and lets the
        // block below run.
        List buckets = payload == null ? EmptyList.INSTANCE : null;
        
        if (buckets == null) {
            // A payload without a "buckets" array also ends as an empty list, so every row is
            // hidden later.
            org.json.JSONArray rawBuckets = payload != null ? payload.optJSONArray("buckets") : null;
            if (rawBuckets != null) {
                org.json.JSONObject customLabels = WidgetConfigs.readJson(context, "snapmark.widget.priority_labels.v1");
                Map customLabelsMap;
                
                // Only the four known keys are read, and values that are blank after trimming are
                // dropped so the default label applies; for example {"high":"  Urgent "} yields
                // high mapped to "Urgent".
                if (customLabels == null) {
                    customLabelsMap = MapsKt.emptyMap();
                } else {
                    MapBuilder labelsMapBuilder = new MapBuilder();
                    for (String priority : ArraysKt.asList(new String[]{"high", "medium", "low", "none"})) {
                        String rawLabel = customLabels.optString(priority);
                        Intrinsics.checkNotNullExpressionValue(rawLabel, "optString(...)");
                        String trimmedLabel = StringsKt.trim(rawLabel).toString();
                        if (trimmedLabel.length() > 0) {
                            labelsMapBuilder.put(priority, trimmedLabel);
                        }
                    }
                    customLabelsMap = labelsMapBuilder.build();
                }

                List<org.json.JSONObject> parsedBuckets = WidgetConfigs.toJsonObjects(rawBuckets);
                ArrayList<PriorityWidgetBucket> unsortedBuckets = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parsedBuckets, 10));
                
                for (org.json.JSONObject bucketJson : parsedBuckets) {
                    // A bucket with no priority field is treated as "none".
                    String priority = bucketJson.optString("priority", "none");
                    Intrinsics.checkNotNull(priority);
                    String label = (String) customLabelsMap.get(priority);
                    if (label == null) {
                        // The switch is on the string's hash, and each case confirms with equals.
                        // Any other value, including a hash match with a different string, gets
                        // the none label. For example "urgent" shows the none label, but the raw
                        // "urgent" stays the bucket's priority and is later passed to
                        // priorityColor.
                        switch (priority.hashCode()) {
                            case -1078030475:
                                if (priority.equals("medium")) {
                                    label = context.getString(R.string.priority_medium);
                                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                                    break;
                                }
                                label = context.getString(R.string.priority_none);
                                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                                break;
                            case 107348:
                                if (priority.equals("low")) {
                                    label = context.getString(R.string.priority_low);
                                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                                    break;
                                }
                                label = context.getString(R.string.priority_none);
                                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                                break;
                            case 3202466:
                                if (priority.equals("high")) {
                                    label = context.getString(R.string.priority_high);
                                    Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                                    break;
                                }
                                label = context.getString(R.string.priority_none);
                                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                                break;
                            default:
                                label = context.getString(R.string.priority_none);
                                Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                                break;
                        }
                    }

                    // count defaults to 0, and absent topTitles or topThreadIds arrays are passed
                    // to toStringList as null.
                    unsortedBuckets.add(new PriorityWidgetBucket(
                            priority,
                            label,
                            bucketJson.optInt("count", 0),
                            WidgetConfigs.toStringList(bucketJson.optJSONArray("topTitles")),
                            WidgetConfigs.toStringList(bucketJson.optJSONArray("topThreadIds"))
                    ));
                }
                // Display order is set by SortComparator(1), not by the order in the JSON.
                buckets = CollectionsKt.sortedWith(unsortedBuckets, new SortComparator(1));
            } else {
                buckets = EmptyList.INSTANCE;
            }
        }

        // Only four rows exist, so buckets past the fourth are dropped and also left out of the
        // total.
        List<PriorityWidgetBucket> visibleBuckets = CollectionsKt.take(buckets, 4);
        
        int totalCount = 0;
        for (PriorityWidgetBucket bucket : visibleBuckets) {
            totalCount += bucket.count;
        }

        // The empty view shows when the visible counts sum to zero, e.g. counts 0, 0 and 0 give a
        // visible empty view and, in the loop, all rows hidden.
        views.setViewVisibility(R.id.widget_priority_empty, totalCount == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        views.setTextViewText(R.id.widget_priority_heading, context.getString(R.string.widget_priority_summary));
        views.setTextViewText(R.id.widget_priority_subheading, context.getString(R.string.widget_priority_total));
        
        int index = 0;
        int bucketIndex = 0;
        // index and bucketIndex advance together, so row i shows the i-th sorted bucket whatever
        // its priority; with two buckets, rows 2 and 3 are hidden.
        while (index < 4) {
            int rowId = rowIds[index];
            int nextBucketIndex = bucketIndex + 1;
            PriorityWidgetBucket bucket = CollectionsKt.getOrNull(visibleBuckets, bucketIndex);

            // Rows are hidden when the total is zero even if buckets exist.
            if (bucket == null || totalCount == 0) {
                views.setViewVisibility(rowId, android.view.View.GONE);
            } else {
                views.setViewVisibility(rowId, android.view.View.VISIBLE);
                views.setTextColor(bulletViewIds[bucketIndex], WidgetConfigs.priorityColor(bucket.priority));
                views.setTextViewText(bulletViewIds[bucketIndex], "• " + bucket.label);
                views.setTextViewText(countViewIds[bucketIndex], String.valueOf(bucket.count));

                int firstTitleViewId = firstTitleViewIds[bucketIndex];
                String firstTitle = CollectionsKt.getOrNull(bucket.topTitles, 0);
                // Missing titles are written as empty text rather than skipped.
                if (firstTitle == null) firstTitle = "";
                views.setTextViewText(firstTitleViewId, firstTitle);

                int secondTitleViewId = secondTitleViewIds[bucketIndex];
                String secondTitle = CollectionsKt.getOrNull(bucket.topTitles, 1);
                if (secondTitle == null) secondTitle = "";
                views.setTextViewText(secondTitleViewId, secondTitle);

                String firstThreadId = CollectionsKt.firstOrNull(bucket.topThreadIds);
                if (firstThreadId == null) firstThreadId = "";
                // A tap target is set only when the bucket has a non-empty first thread id;
                // request offsets run from 30 to 33, one per row.
                if (firstThreadId.length() > 0) {
                    views.setOnClickPendingIntent(rowId, WidgetBase.openThreadIntent(appWidgetId, bucketIndex + 30, context, firstThreadId));
                }
            }

            index++;
            bucketIndex = nextBucketIndex;
        }
    }
}
