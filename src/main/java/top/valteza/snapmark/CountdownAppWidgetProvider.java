package top.valteza.snapmark;

import camerax.bridge.StringUtils;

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
import android.text.style.RelativeSizeSpan;
import android.util.SizeF;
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

/**
 * Countdown widget showing up to five countdown rows. On API 31+ it supplies separate layouts for
 * three widget sizes instead of one fixed layout.
 */
public final class CountdownAppWidgetProvider extends WidgetBase {
    /**
     * These five arrays are indexed in parallel by row position, so they must keep the same length
     * and order. bindItems walks rowIds and uses the same index into the others.
     */
    public static final int[] chronometerIds = {R.id.row_countdown_1_chrono, R.id.row_countdown_2_chrono, R.id.row_countdown_3_chrono, R.id.row_countdown_4_chrono, R.id.row_countdown_5_chrono};
    public static final int[] titleIds = {R.id.row_countdown_1_title, R.id.row_countdown_2_title, R.id.row_countdown_3_title, R.id.row_countdown_4_title, R.id.row_countdown_5_title};
    public static final int[] detailIds = {R.id.row_countdown_1_detail, R.id.row_countdown_2_detail, R.id.row_countdown_3_detail, R.id.row_countdown_4_detail, R.id.row_countdown_5_detail};
    public static final int[] rowIds = {R.id.row_countdown_1, R.id.row_countdown_2, R.id.row_countdown_3, R.id.row_countdown_4, R.id.row_countdown_5};
    public static final int[] textIds = {R.id.row_countdown_1_text, R.id.row_countdown_2_text, R.id.row_countdown_3_text, R.id.row_countdown_4_text, R.id.row_countdown_5_text};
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
        // All instances share one localized context and one loaded list, so every widget shows the
        // same countdowns.
        Context localized = WidgetConfigs.localized(context);
        List<CountdownWidgetItem> loadCountdowns = WidgetConfigs.loadCountdowns(localized);
        for (int i : appWidgetIds) {
            appWidgetManager.updateAppWidget(i, buildRemoteViews(localized, loadCountdowns, i));
        }
        // The list is loaded a second time, only to pick the next refresh time. Rendering above
        // has already finished.
        List<CountdownWidgetItem> loadCountdowns2 = WidgetConfigs.loadCountdowns(WidgetConfigs.localized(context));
        long currentTimeMillis = System.currentTimeMillis();
        // Next refresh: the earliest upcoming day boundary or target time, at most one hour ahead
        long j = 3600000 + currentTimeMillis;
        Iterator<CountdownWidgetItem> it = loadCountdowns2.iterator();
        while (it.hasNext()) {
            CountdownWidgetItem countdownWidgetItem = it.next();
            Intrinsics.checkNotNullParameter(countdownWidgetItem, "item");
            long epochSecond = countdownWidgetItem.target.getEpochSecond() - Instant.now().getEpochSecond();
            int i2 = epochSecond <= 0 ? 0 : (int) (epochSecond / 86400);
            // This is the next moment the whole-day count drops by one, plus a one-second margin
            // so the refresh lands after the boundary. Example: target 2 days 30 min away gives i2
            // = 2, so the candidate is now + 30 min + 1 s. The long cast matters: 25 days *
            // 86,400,000 already exceeds the int range.
            long epochMilli = (countdownWidgetItem.target.toEpochMilli() - ((long) i2) * 86400000) + 1000;
            // Only candidates strictly in the future and no later than the current choice can
            // replace it.
            long j2 = currentTimeMillis + 1;
            if (j2 <= epochMilli && epochMilli <= j) {
                j = epochMilli;
            }
            // The target itself, plus one second, is when the item turns overdue.
            long epochMilli2 = countdownWidgetItem.target.toEpochMilli() + 1000;
            if (j2 <= epochMilli2 && epochMilli2 <= j) {
                j = epochMilli2;
            }
        }
        Object systemService = context.getSystemService("alarm");
        AlarmManager alarmManager = systemService instanceof AlarmManager ? (AlarmManager) systemService : null;
        // Without an alarm service the widgets are still updated, but no further refresh is
        // scheduled.
        if (alarmManager == null) {
            return;
        }
        // The intent and request code are the same on every call, so each call yields the same
        // PendingIntent, and setting the alarm replaces the one already pending rather than adding
        // another.
        Intent intent = new Intent(context, (Class<?>) CountdownAppWidgetProvider.class);
        intent.setAction("top.valteza.snapmark.action.COUNTDOWN_REFRESH");
        alarmManager.set(1, j, PendingIntent.getBroadcast(context, 0, intent, 201326592));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The refresh alarm re-renders every placed instance, which also schedules the next alarm.
        // With no instances left, onUpdate is skipped and the alarm chain stops.
        if (Intrinsics.areEqual(intent.getAction(), "top.valteza.snapmark.action.COUNTDOWN_REFRESH")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, (Class<?>) CountdownAppWidgetProvider.class));
            Intrinsics.checkNotNull(appWidgetIds);
            if (!(appWidgetIds.length == 0)) {
                onUpdate(context, appWidgetManager, appWidgetIds);
                return;
            }
            return;
        }
        super.onReceive(context, intent);
    }

    /**
     * A resize rebuilds only the affected widget. It does not reschedule the refresh alarm.
     */
    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int i, Bundle bundle) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Context localized = WidgetConfigs.localized(context);
        appWidgetManager.updateAppWidget(i, buildRemoteViews(localized, WidgetConfigs.loadCountdowns(localized), i));
    }

    @Override
    public final void updateViews(Context context, RemoteViews remoteViews, int i) {
        // The fixed, non-responsive layout shows at most three rows.
        bindItems(context, remoteViews, i, WidgetConfigs.loadCountdowns(context), 3);
    }

    public final RemoteViews buildRemoteViews(Context context, List<CountdownWidgetItem> list, int i) {
        // Before API 31 there are no size-keyed layouts, so one three-row layout is used at every
        // size.
        if (Build.VERSION.SDK_INT < 31) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), getLayoutId());
            bindItems(context, remoteViews, i, list, 3);
            return remoteViews;
        }
        // This smallest layout shows only the first countdown, with its own header, empty state
        // and rows.
        RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), R.layout.widget_pro_container);
        bindCommon(context, remoteViews2, i);
        String string = context.getString(R.string.countdown_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String upperCase = string.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        remoteViews2.setTextViewText(R.id.pro_header_title, upperCase);
        boolean isPro = WidgetConfigs.isPro(context);
        int i2 = R.id.pro_header_title;
        // When not pro, the single-item layout hides its row and shows the upgrade hint in the
        // empty state.
        if (!isPro) {
            bindLocked(context, remoteViews2, i);
            remoteViews2.setTextViewText(i2, context.getString(R.string.widget_title_locked));
            remoteViews2.setViewVisibility(R.id.pro_empty_state, 0);
            remoteViews2.setTextViewText(R.id.pro_empty_state, context.getString(R.string.widget_pro_hint_countdown));
            remoteViews2.setViewVisibility(R.id.row_countdown_static_1_chrono, 8);
            remoteViews2.setViewVisibility(R.id.row_countdown_static_1_text, 8);
            remoteViews2.setViewVisibility(R.id.row_countdown_static_1_title, 8);
            remoteViews2.setViewVisibility(R.id.row_countdown_static_1_detail, 8);
        } else {
            CountdownWidgetItem countdownWidgetItem = (CountdownWidgetItem) CollectionsKt.firstOrNull(list);
            if (countdownWidgetItem == null) {
                remoteViews2.setViewVisibility(R.id.pro_empty_state, 0);
                remoteViews2.setTextViewText(R.id.pro_empty_state, context.getString(R.string.widget_empty_countdown));
                remoteViews2.setViewVisibility(R.id.row_countdown_static_1_chrono, 8);
                remoteViews2.setViewVisibility(R.id.row_countdown_static_1_text, 8);
                remoteViews2.setViewVisibility(R.id.row_countdown_static_1_title, 8);
                remoteViews2.setViewVisibility(R.id.row_countdown_static_1_detail, 8);
            } else {
                remoteViews2.setViewVisibility(R.id.pro_empty_state, 8);
                remoteViews2.setViewVisibility(R.id.row_countdown_static_1_title, 0);
                remoteViews2.setViewVisibility(R.id.row_countdown_static_1_detail, 0);
                bindCountdownItem(context, remoteViews2, R.id.row_countdown_static_1_chrono, R.id.row_countdown_static_1_text, countdownWidgetItem);
                remoteViews2.setTextViewText(R.id.row_countdown_static_1_title, countdownWidgetItem.title);
                remoteViews2.setTextViewText(R.id.row_countdown_static_1_detail, WidgetConfigs.formatDetail(context, countdownWidgetItem));
                String str = countdownWidgetItem.threadId;
                // An item with an empty thread id gets no open action of its own.
                if (str.length() > 0) {
                    remoteViews2.setOnClickPendingIntent(R.id.widget_click_target, WidgetBase.openThreadIntent(i, 19, context, str));
                }
            }
        }
        // Size buckets: 155x155 gets the single-item view, 329x155 two rows, 329x345 five rows.
        // The two larger views go through bindItems, which applies the pro check itself.
        Pair[] pairs = new Pair[3];
        RemoteViews remoteViews3 = new RemoteViews(context.getPackageName(), R.layout.widget_countdown);
        bindItems(context, remoteViews3, i, list, 2);
        RemoteViews remoteViews4 = new RemoteViews(context.getPackageName(), R.layout.widget_countdown);
        bindItems(context, remoteViews4, i, list, 5);
        pairs[0] = new Pair(new SizeF(155.0f, 155.0f), remoteViews2);
        pairs[1] = new Pair(new SizeF(329.0f, 155.0f), remoteViews3);
        pairs[2] = new Pair(new SizeF(329.0f, 345.0f), remoteViews4);
        // A LinkedHashMap keeps the sizes in the order they were added.
        LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(3));
        MapsKt.putAll(map, pairs);
        return ResponsiveRemoteViews.build(map);
    }

    public final void bindItems(Context context, RemoteViews remoteViews, int i, List<CountdownWidgetItem> list, int i2) {
        bindCommon(context, remoteViews, i);
        String string = context.getString(R.string.countdown_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String upperCase = string.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        remoteViews.setTextViewText(R.id.widget_header_title, upperCase);
        Object obj = context.getSharedPreferences("HomeWidgetPreferences", 0).getAll().get("snapmark.widget.is_pro.v1");
        // The pro flag may be stored as a Boolean or as a string. A string counts only if it
        // equals "true" in any letter case; a missing flag or any other type means not pro.
        boolean booleanValue = obj instanceof Boolean ? ((Boolean) obj).booleanValue() : obj instanceof String ? StringsKt.equals((String) obj, "true", true) : false;
        int[] iArr = rowIds;
        if (!booleanValue) {
            applyLockedRows(context, remoteViews, i, R.id.widget_header_title, R.id.countdown_empty_state, iArr);
            return;
        }
        // Shows at most i2 items. Rows past that limit, or past the end of the list, are hidden.
        List<CountdownWidgetItem> take = CollectionsKt.take(list, i2);
        // The empty state is shown only when there is nothing to show. Its text is set either way.
        remoteViews.setViewVisibility(R.id.countdown_empty_state, take.isEmpty() ? 0 : 8);
        remoteViews.setTextViewText(R.id.countdown_empty_state, context.getString(R.string.widget_empty_countdown));
        int length = iArr.length;
        int i3 = 0;
        int i4 = 0;
        while (i3 < length) {
            int i5 = iArr[i3];
            int i6 = i4 + 1;
            CountdownWidgetItem countdownWidgetItem = (CountdownWidgetItem) CollectionsKt.getOrNull(take, i4);
            if (countdownWidgetItem == null) {
                remoteViews.setViewVisibility(i5, 8);
            } else {
                remoteViews.setViewVisibility(i5, 0);
                bindCountdownItem(context, remoteViews, chronometerIds[i4], textIds[i4], countdownWidgetItem);
                remoteViews.setTextViewText(titleIds[i4], countdownWidgetItem.title);
                remoteViews.setTextViewText(detailIds[i4], WidgetConfigs.formatDetail(context, countdownWidgetItem));
                String str = countdownWidgetItem.threadId;
                if (str.length() > 0) {
                    // The second argument gives each row its own value (10 to 14), distinct from
                    // the 19 used by the single-item layout.
                    remoteViews.setOnClickPendingIntent(i5, WidgetBase.openThreadIntent(i, i4 + 10, context, str));
                }
            }
            i3++;
            i4 = i6;
        }
    }

    public static void bindCountdownItem(Context context, RemoteViews remoteViews, int i, int i2, CountdownWidgetItem countdownWidgetItem) {
        boolean z = false;
        if (WidgetConfigs.isToday(countdownWidgetItem) || WidgetConfigs.isOverdue(countdownWidgetItem)) {
            z = true;
        }
        int daysLeft = WidgetConfigs.daysLeft(countdownWidgetItem);
        // The next day-count boundary. The long literal keeps daysLeft * 86,400,000 from
        // overflowing int.
        long epochMilli = countdownWidgetItem.target.toEpochMilli() - (daysLeft * 86400000L);
        // A live countdown runs only for items due today or overdue whose boundary is still ahead.
        // Everything else gets static text.
        if (z && epochMilli > System.currentTimeMillis()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The chronometer counts against elapsedRealtime, so the wall-clock gap is moved onto
            // that clock. Example: boundary 90 s ahead with elapsedRealtime at 1,000,000 gives a
            // base of 1,090,000.
            long currentTimeMillis = (epochMilli - System.currentTimeMillis()) + elapsedRealtime;
            remoteViews.setChronometerCountDown(i, true);
            remoteViews.setChronometer(i, currentTimeMillis, null, true);
            remoteViews.setViewVisibility(i, 0);
            remoteViews.setViewVisibility(i2, 8);
            return;
        }
        // The chronometer is stopped before it is hidden, so a row that was live earlier doesn't
        // keep ticking.
        remoteViews.setChronometer(i, 0L, null, false);
        remoteViews.setViewVisibility(i, 8);
        remoteViews.setViewVisibility(i2, 0);
        CharSequence string2;
        if (WidgetConfigs.isToday(countdownWidgetItem)) {
            string2 = context.getString(R.string.countdown_today);
        } else if (WidgetConfigs.isOverdue(countdownWidgetItem)) {
            string2 = context.getString(R.string.countdown_overdue);
        } else {
            int days = WidgetConfigs.daysLeft(countdownWidgetItem);
            String unit = context.getString(R.string.days_left_abbr);
            String number = String.valueOf(days);
            String full = StringUtils.concat(number, " ", unit);
            SpannableString spannable = new SpannableString(full);
            // Shrink the unit label that follows the day count
            spannable.setSpan(new RelativeSizeSpan(0.46F), number.length(), full.length(), 33);
            string2 = spannable;
        }
        remoteViews.setTextViewText(i2, string2);
    }
}
