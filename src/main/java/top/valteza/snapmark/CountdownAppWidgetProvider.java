/*
 * Renders the countdown home-screen widget and keeps it current. onUpdate builds the views for
 * each widget instance. It then schedules a single RTC alarm whose broadcast returns through
 * onReceive and calls onUpdate again, so each refresh schedules the next. buildRemoteViews picks
 * one fixed layout on platforms before Android 12 and three size-keyed layouts from Android 12 on.
 * bindItems fills the multi-row layouts, and bindCountdownItem fills one row with either a running
 * countdown chronometer or static text. Countdowns and the pro flag are read again from storage on
 * each render.
 */
package top.valteza.snapmark;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.SizeF;
import android.view.View;
import android.widget.RemoteViews;

import java.time.Instant;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import remoteviews.ResponsiveRemoteViews;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.widget.CountdownWidgetItem;
import app.widget.WidgetBase;
import app.widget.WidgetConfigs;

public final class CountdownAppWidgetProvider extends WidgetBase {
    /**
     * These five tables run in parallel: index i in each names a view of the same row i, so
     * bindItems reads all of them with one index and can show at most five rows.
     */
    public static final int[] chronometerIds = {R.id.row_countdown_1_chrono, R.id.row_countdown_2_chrono, R.id.row_countdown_3_chrono, R.id.row_countdown_4_chrono, R.id.row_countdown_5_chrono};
    public static final int[] titleIds = {R.id.row_countdown_1_title, R.id.row_countdown_2_title, R.id.row_countdown_3_title, R.id.row_countdown_4_title, R.id.row_countdown_5_title};
    public static final int[] detailIds = {R.id.row_countdown_1_detail, R.id.row_countdown_2_detail, R.id.row_countdown_3_detail, R.id.row_countdown_4_detail, R.id.row_countdown_5_detail};
    public static final int[] rowIds = {R.id.row_countdown_1, R.id.row_countdown_2, R.id.row_countdown_3, R.id.row_countdown_4, R.id.row_countdown_5};
    public static final int[] textIds = {R.id.row_countdown_1_text, R.id.row_countdown_2_text, R.id.row_countdown_3_text, R.id.row_countdown_4_text, R.id.row_countdown_5_text};
    /**
     * These are fixed per-class values returned by the three getters below, and the constructor
     * sets them once.
     */
    public final int layoutId;
    public final int clickTargetId;
    public final String widgetKey;

    public CountdownAppWidgetProvider() {
        layoutId = R.layout.widget_countdown;
        clickTargetId = R.id.widget_click_target;
        widgetKey = "countdown";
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
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        // Strings are resolved through the localized context, and the same list of countdowns is
        // bound into every requested widget instance.
        Context localized = WidgetConfigs.localized(context);
        List<CountdownWidgetItem> countdowns = WidgetConfigs.loadCountdowns(localized);
        for (int appWidgetId : appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, buildRemoteViews(localized, countdowns, appWidgetId));
        }
        // The alarm time is computed from a second load of the countdowns, taken after all widgets
        // have been updated.
        List<CountdownWidgetItem> reloadedCountdowns = WidgetConfigs.loadCountdowns(WidgetConfigs.localized(context));
        long currentTimeMillis = System.currentTimeMillis();
        // Next refresh: the earliest upcoming day boundary or target time, at most one hour ahead
        long nextRefreshAt = AlarmManager.INTERVAL_HOUR + currentTimeMillis;
        Iterator<CountdownWidgetItem> it = reloadedCountdowns.iterator();
        while (it.hasNext()) {
            CountdownWidgetItem countdownWidgetItem = it.next();
            Intrinsics.checkNotNullParameter(countdownWidgetItem, "item");
            long secondsLeft = countdownWidgetItem.target.getEpochSecond() - Instant.now().getEpochSecond();
            // Whole days remaining, truncated. A target in the past or exactly now gives 0 rather
            // than a negative count.
            int daysLeft = secondsLeft <= 0 ? 0 : (int) (secondsLeft / 86400);
            // This is the next moment the whole-day count drops by one, plus a one-second margin
            // so the refresh lands after the boundary. Example: target 2 days 30 min away gives
            // daysLeft = 2, so the candidate is now + 30 min + 1 s. The long cast matters:
            // 25 days * 86,400,000 already exceeds the int range.
            long dayBoundaryAt = (countdownWidgetItem.target.toEpochMilli() - ((long) daysLeft) * 86400000) + 1000;
            // A candidate must lie strictly in the future and no later than the best time found so
            // far, so the loop keeps the minimum. Example: with one target 45 minutes ahead,
            // daysLeft is 0 and both candidates equal target + 1 s, so the alarm is set 45 min 1 s
            // from now instead of the default hour.
            long earliestCandidate = currentTimeMillis + 1;
            if (earliestCandidate <= dayBoundaryAt && dayBoundaryAt <= nextRefreshAt) {
                nextRefreshAt = dayBoundaryAt;
            }
            // The second candidate falls one second after the target itself, so a render happens
            // just after the deadline passes. For a target already past, both candidates are at or
            // before now and are skipped.
            long overdueAt = countdownWidgetItem.target.toEpochMilli() + 1000;
            if (earliestCandidate <= overdueAt && overdueAt <= nextRefreshAt) {
                nextRefreshAt = overdueAt;
            }
        }
        // Without an alarm service the views are still updated, but no further refresh is
        // scheduled.
        Object systemService = context.getSystemService("alarm");
        AlarmManager alarmManager = systemService instanceof AlarmManager ? (AlarmManager) systemService : null;
        if (alarmManager == null) {
            return;
        }
        // The broadcast targets this provider with the custom action that onReceive recognizes.
        // Request code 0, the same explicit intent and FLAG_UPDATE_CURRENT give an equal
        // PendingIntent on every call, so AlarmManager replaces the pending alarm instead of
        // adding another. RTC does not wake the device, so a sleeping device gets it on its next
        // wake.
        Intent intent = new Intent(context, CountdownAppWidgetProvider.class);
        intent.setAction("top.valteza.snapmark.action.COUNTDOWN_REFRESH");
        alarmManager.set(AlarmManager.RTC, nextRefreshAt, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The refresh action is handled here and never forwarded to the superclass. When no
        // instances of this widget remain, nothing is re-rendered and no new alarm is set, which
        // ends the refresh chain.
        if (Intrinsics.areEqual(intent.getAction(), "top.valteza.snapmark.action.COUNTDOWN_REFRESH")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, CountdownAppWidgetProvider.class));
            Intrinsics.checkNotNull(appWidgetIds);
            if (!(appWidgetIds.length == 0)) {
                onUpdate(context, appWidgetManager, appWidgetIds);
                return;
            }
            return;
        }
        // All other broadcasts are delegated to the superclass.
        super.onReceive(context, intent);
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Context localized = WidgetConfigs.localized(context);
        appWidgetManager.updateAppWidget(appWidgetId, buildRemoteViews(localized, WidgetConfigs.loadCountdowns(localized), appWidgetId));
    }

    @Override
    public final void updateViews(Context context, RemoteViews remoteViews, int appWidgetId) {
        // Plain single-layout path with at most three rows. It uses the context as given rather
        // than a localized one.
        bindItems(context, remoteViews, appWidgetId, WidgetConfigs.loadCountdowns(context), 3);
    }

    public final RemoteViews buildRemoteViews(Context context, List<CountdownWidgetItem> countdowns, int appWidgetId) {
        // Before Android 12 a single layout with three rows is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId());
            bindItems(context, remoteViews, appWidgetId, countdowns, 3);
            return remoteViews;
        }
        // The smallest variant uses a separate container layout that shows only the first
        // countdown, with its own pro check and its own empty state.
        RemoteViews smallViews = new RemoteViews(context.getPackageName(), R.layout.widget_pro_container);
        bindCommon(context, smallViews, appWidgetId);
        String title = context.getString(R.string.countdown_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String headerTitle = title.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(headerTitle, "toUpperCase(...)");
        smallViews.setTextViewText(R.id.pro_header_title, headerTitle);
        boolean isPro = WidgetConfigs.isPro(context);
        // In the locked state, the locked header, the hint text and the hidden static row replace
        // any countdown content.
        if (!isPro) {
            bindLocked(context, smallViews, appWidgetId);
            smallViews.setTextViewText(R.id.pro_header_title, context.getString(R.string.widget_title_locked));
            smallViews.setViewVisibility(R.id.pro_empty_state, View.VISIBLE);
            smallViews.setTextViewText(R.id.pro_empty_state, context.getString(R.string.widget_pro_hint_countdown));
            smallViews.setViewVisibility(R.id.row_countdown_static_1_chrono, View.GONE);
            smallViews.setViewVisibility(R.id.row_countdown_static_1_text, View.GONE);
            smallViews.setViewVisibility(R.id.row_countdown_static_1_title, View.GONE);
            smallViews.setViewVisibility(R.id.row_countdown_static_1_detail, View.GONE);
        } else {
            CountdownWidgetItem countdownWidgetItem = CollectionsKt.firstOrNull(countdowns);
            // With an empty list, only the empty-state text is shown and every part of the static
            // row is hidden.
            if (countdownWidgetItem == null) {
                smallViews.setViewVisibility(R.id.pro_empty_state, View.VISIBLE);
                smallViews.setTextViewText(R.id.pro_empty_state, context.getString(R.string.widget_empty_countdown));
                smallViews.setViewVisibility(R.id.row_countdown_static_1_chrono, View.GONE);
                smallViews.setViewVisibility(R.id.row_countdown_static_1_text, View.GONE);
                smallViews.setViewVisibility(R.id.row_countdown_static_1_title, View.GONE);
                smallViews.setViewVisibility(R.id.row_countdown_static_1_detail, View.GONE);
            } else {
                smallViews.setViewVisibility(R.id.pro_empty_state, View.GONE);
                smallViews.setViewVisibility(R.id.row_countdown_static_1_title, View.VISIBLE);
                smallViews.setViewVisibility(R.id.row_countdown_static_1_detail, View.VISIBLE);
                bindCountdownItem(context, smallViews, R.id.row_countdown_static_1_chrono, R.id.row_countdown_static_1_text, countdownWidgetItem);
                smallViews.setTextViewText(R.id.row_countdown_static_1_title, countdownWidgetItem.title);
                smallViews.setTextViewText(R.id.row_countdown_static_1_detail, WidgetConfigs.formatDetail(context, countdownWidgetItem));
                String threadId = countdownWidgetItem.threadId;
                // The container is tappable only when the countdown has a non-empty thread id;
                // otherwise no click intent is attached here.
                if (threadId.length() > 0) {
                    smallViews.setOnClickPendingIntent(R.id.widget_click_target, WidgetBase.openThreadIntent(appWidgetId, 19, context, threadId));
                }
            }
        }
        // Three layout variants are keyed by size: 155x155 shows the single-item container,
        // 329x155 shows two rows and 329x345 shows five rows. The LinkedHashMap keeps that
        // smallest-to-largest insertion order when it is passed to ResponsiveRemoteViews.build.
        Pair[] pairs = new Pair[3];
        RemoteViews mediumViews = new RemoteViews(context.getPackageName(), R.layout.widget_countdown);
        bindItems(context, mediumViews, appWidgetId, countdowns, 2);
        RemoteViews largeViews = new RemoteViews(context.getPackageName(), R.layout.widget_countdown);
        bindItems(context, largeViews, appWidgetId, countdowns, 5);
        pairs[0] = new Pair(new SizeF(155.0f, 155.0f), smallViews);
        pairs[1] = new Pair(new SizeF(329.0f, 155.0f), mediumViews);
        pairs[2] = new Pair(new SizeF(329.0f, 345.0f), largeViews);
        LinkedHashMap viewsBySize = new LinkedHashMap<>(MapsKt.mapCapacity(3));
        MapsKt.putAll(viewsBySize, pairs);
        return ResponsiveRemoteViews.build(viewsBySize);
    }

    /**
     * Fills one multi-row layout with at most maxRows countdowns. Callers here pass 2, 3 or 5, and
     * the id tables have five rows.
     */
    public final void bindItems(Context context, RemoteViews remoteViews, int appWidgetId, List<CountdownWidgetItem> countdowns, int maxRows) {
        bindCommon(context, remoteViews, appWidgetId);
        String title = context.getString(R.string.countdown_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String headerTitle = title.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(headerTitle, "toUpperCase(...)");
        remoteViews.setTextViewText(R.id.widget_header_title, headerTitle);
        // The pro flag is read directly from preferences. It accepts a Boolean, or a String equal
        // to true ignoring case; a missing key or any other type counts as not pro.
        Object obj = context.getSharedPreferences("HomeWidgetPreferences", 0).getAll().get("snapmark.widget.is_pro.v1");
        boolean booleanValue = obj instanceof Boolean ? ((Boolean) obj).booleanValue() : obj instanceof String ? StringsKt.equals((String) obj, "true", true) : false;
        int[] rowViewIds = rowIds;
        if (!booleanValue) {
            applyLockedRows(context, remoteViews, appWidgetId, R.id.widget_header_title, R.id.countdown_empty_state, rowViewIds);
            return;
        }
        // Shows at most maxRows items. Rows past that limit, or past the end of the list, are
        // hidden.
        List<CountdownWidgetItem> shownItems = CollectionsKt.take(countdowns, maxRows);
        // The empty-state text is always set but is visible only when no items are shown.
        remoteViews.setViewVisibility(R.id.countdown_empty_state, shownItems.isEmpty() ? View.VISIBLE : View.GONE);
        remoteViews.setTextViewText(R.id.countdown_empty_state, context.getString(R.string.widget_empty_countdown));
        int rowCount = rowViewIds.length;
        int index = 0;
        int itemIndex = 0;
        // index and itemIndex advance together, so row i shows item i. Example: with four
        // countdowns and maxRows 2, rows 0 and 1 are filled and rows 2 to 4 are hidden, because
        // getOrNull returns null past the taken sublist.
        while (index < rowCount) {
            int rowId = rowViewIds[index];
            int nextItemIndex = itemIndex + 1;
            CountdownWidgetItem countdownWidgetItem = CollectionsKt.getOrNull(shownItems, itemIndex);
            if (countdownWidgetItem == null) {
                remoteViews.setViewVisibility(rowId, View.GONE);
            } else {
                remoteViews.setViewVisibility(rowId, View.VISIBLE);
                bindCountdownItem(context, remoteViews, chronometerIds[itemIndex], textIds[itemIndex], countdownWidgetItem);
                remoteViews.setTextViewText(titleIds[itemIndex], countdownWidgetItem.title);
                remoteViews.setTextViewText(detailIds[itemIndex], WidgetConfigs.formatDetail(context, countdownWidgetItem));
                String threadId = countdownWidgetItem.threadId;
                if (threadId.length() > 0) {
                    // The second argument is itemIndex + 10, so it runs from 10 to 14 here. The
                    // small container passes 19, which keeps its call apart from every row's.
                    remoteViews.setOnClickPendingIntent(rowId, WidgetBase.openThreadIntent(appWidgetId, itemIndex + 10, context, threadId));
                }
            }
            index++;
            itemIndex = nextItemIndex;
        }
    }

    public static void bindCountdownItem(Context context, RemoteViews remoteViews, int chronometerId, int textId, CountdownWidgetItem countdownWidgetItem) {
        // The chronometer is used only when the item is due today or overdue and its next day
        // boundary is still ahead; every other case falls through to static text.
        boolean dueOrOverdue = false;
        if (WidgetConfigs.isToday(countdownWidgetItem) || WidgetConfigs.isOverdue(countdownWidgetItem)) {
            dueOrOverdue = true;
        }
        int daysLeft = WidgetConfigs.daysLeft(countdownWidgetItem);
        // This is the target minus the whole days left, the next moment the day count changes. The
        // L suffix makes the product a long, so large day counts do not overflow int.
        long nextBoundaryAt = countdownWidgetItem.target.toEpochMilli() - (daysLeft * 86400000L);
        if (dueOrOverdue && nextBoundaryAt > System.currentTimeMillis()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The chronometer counts against elapsedRealtime, so the wall-clock distance to the
            // boundary is shifted into that timebase. Example: a boundary 90 s ahead and
            // elapsedRealtime 1,000,000 ms give base 1,090,000, and the display counts down from
            // 1:30.
            long chronometerBase = (nextBoundaryAt - System.currentTimeMillis()) + elapsedRealtime;
            remoteViews.setChronometerCountDown(chronometerId, true);
            remoteViews.setChronometer(chronometerId, chronometerBase, null, true);
            remoteViews.setViewVisibility(chronometerId, View.VISIBLE);
            remoteViews.setViewVisibility(textId, View.GONE);
            return;
        }
        // This stops any chronometer left running from an earlier bind of the same view ids before
        // the row switches to text.
        remoteViews.setChronometer(chronometerId, 0L, null, false);
        remoteViews.setViewVisibility(chronometerId, View.GONE);
        remoteViews.setViewVisibility(textId, View.VISIBLE);
        CharSequence statusText;
        // Today takes precedence over overdue when both predicates hold.
        if (WidgetConfigs.isToday(countdownWidgetItem)) {
            statusText = context.getString(R.string.countdown_today);
        } else if (WidgetConfigs.isOverdue(countdownWidgetItem)) {
            statusText = context.getString(R.string.countdown_overdue);
        } else {
            int days = WidgetConfigs.daysLeft(countdownWidgetItem);
            String unit = context.getString(R.string.days_left_abbr);
            String number = String.valueOf(days);
            String full = number + " " + unit;
            // Example: 12 days puts the span on index 2 through the end, covering the space and
            // the unit, at 46% of the base text size.
            SpannableString spannable = new SpannableString(full);
            // Shrink the unit label that follows the day count
            spannable.setSpan(new RelativeSizeSpan(0.46F), number.length(), full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            statusText = spannable;
        }
        remoteViews.setTextViewText(textId, statusText);
    }
}
