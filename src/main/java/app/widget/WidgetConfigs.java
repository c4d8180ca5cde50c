/*
 * Reads and writes the widget data kept in the HomeWidgetPreferences SharedPreferences file, where
 * lists are JSON array strings and objects are JSON object strings. readArray and readJson turn
 * missing or malformed text into an empty array or null, and toJsonObjects and toStringList skip
 * elements of the wrong kind. As a result, the load methods return partial or empty lists on bad
 * data instead of failing. The remaining helpers are pure: they map priorities to sort keys and
 * colours, parse colour text, and compute countdown dates against the system clock and default
 * time zone.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers of the home-screen widgets. The app writes the widget data into the
 * HomeWidgetPreferences file; the keys and JSON shapes are listed in the README.
 */
public final class WidgetConfigs {
    static final String PREFS = "HomeWidgetPreferences";
    /**
     * Holds one JSON object whose keys are thread ids and whose values are page numbers, as
     * written by savePageIndex.
     */
    static final String PAGE_INDEX_KEY = "snapmark.widget.inbox_page_index.v1";

    private WidgetConfigs() {
    }

    static SharedPreferences prefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(PREFS, 0);
    }

    /** The pro flag: a Boolean, or the String "true" in any case. Anything else is not pro. */
    public static boolean isPro(Context context) {
        // The flag is read through getAll so that a value of any stored type is seen; getBoolean
        // would throw ClassCastException on a String.
        Object flag = prefs(context).getAll().get("snapmark.widget.is_pro.v1");
        // Boolean TRUE gives true and "TRUE" gives true. Integer 1 or a missing key gives false,
        // because null fails both instanceof checks.
        return flag instanceof Boolean ? (Boolean) flag : flag instanceof String && "true".equalsIgnoreCase((String) flag);
    }

    /** The context whose resources give the widget strings: the phone's language. */
    public static Context localized(Context context) {
        return context;
    }

    /** A JSON object stored as a String; null when the key is missing or not valid JSON. */
    public static JSONObject readJson(Context context, String key) {
        String raw = prefs(context).getString(key, null);
        try {
            // A stored array or any other non-object text also fails this parse and yields null.
            return raw == null ? null : new JSONObject(raw);
        } catch (JSONException e) {
            return null;
        }
    }

    static JSONArray readArray(Context context, String key) {
        String raw = prefs(context).getString(key, null);
        try {
            // Missing or unparseable text yields an empty array, so callers can loop without a
            // null check.
            return raw == null ? new JSONArray() : new JSONArray(raw);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static List<RecentWidgetItem> readListItems(Context context, String key) {
        List<RecentWidgetItem> items = new ArrayList<>();
        for (JSONObject item : toJsonObjects(readArray(context, key))) {
            // optString gives "" for a missing field and optInt gives 0 for a missing colorValue.
            // A missing recentMessages becomes an empty list because toStringList accepts null.
            items.add(new RecentWidgetItem(item.optString("id"), item.optString("title"), item.optString("preview"),
                    toStringList(item.optJSONArray("recentMessages")), item.optInt("colorValue", 0)));
        }
        return items;
    }

    /** Countdowns in stored order; target is epoch milliseconds. */
    public static List<CountdownWidgetItem> loadCountdowns(Context context) {
        List<CountdownWidgetItem> items = new ArrayList<>();
        for (JSONObject countdown : toJsonObjects(readArray(context, "snapmark.widget.countdowns.v1"))) {
            // A missing target reads as 0, the epoch instant, so such a countdown counts as
            // overdue and has 0 days left.
            items.add(new CountdownWidgetItem(countdown.optString("title"), countdown.optString("threadId"),
                    countdown.optString("messageId"), Instant.ofEpochMilli(countdown.optLong("target"))));
        }
        return items;
    }

    public static List<InboxThread> loadThreads(Context context) {
        List<InboxThread> threads = new ArrayList<>();
        for (JSONObject thread : toJsonObjects(readArray(context, "snapmark.widget.inbox_threads.v1"))) {
            ArrayList<InboxMessage> messages = new ArrayList<>();
            JSONArray rawMessages = thread.optJSONArray("messages");
            // optJSONArray returns null when messages is missing or not an array; an empty array
            // is looped instead, giving a thread with no messages.
            for (JSONObject message : toJsonObjects(rawMessages == null ? new JSONArray() : rawMessages)) {
                messages.add(new InboxMessage(message.optString("messageId"), message.optString("text"),
                        message.optString("colorHex"), message.optLong("timestamp")));
            }
            // optBoolean gives false when archived is missing.
            threads.add(new InboxThread(thread.optString("threadId"), thread.optString("title"),
                    thread.optBoolean("archived"), messages));
        }
        return threads;
    }

    /** The "threadId|messageId" entries recorded by toggle taps, in tap order. */
    public static Set<String> loadPendingToggles(Context context) {
        // The LinkedHashSet keeps first-tap order and drops repeated entries, so the same toggle
        // recorded twice appears once.
        return new LinkedHashSet<>(toStringList(readArray(context, "snapmark.widget.pending_toggles.v1")));
    }

    /** The page shown for a thread, shared by every widget on that thread. */
    public static void savePageIndex(int page, Context context, String threadId) {
        // The whole map is read, modified and written back. A missing or unparseable stored map
        // restarts from an empty object, which drops the pages saved for other threads.
        JSONObject pages = readJson(context, PAGE_INDEX_KEY);
        try {
            // Any JSONException from put is rethrown unchecked.
            pages = (pages == null ? new JSONObject() : pages).put(threadId, page);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // read in the same process sees the new page.
        prefs(context).edit().putString(PAGE_INDEX_KEY, pages.toString()).apply();
    }

    /** A newly chosen thread starts on the given page. */
    public static void saveSelection(int page, Context context, String threadId) {
        savePageIndex(page, context, threadId);
    }

    /** Sort key of a priority bucket: the widget's rows run low, medium, high, then none. */
    public static Comparable sortKeyOf(String priority) {
        // Matching is exact and case-sensitive: "High" or null falls to 3, after every known
        // priority.
        if ("low".equals(priority)) {
            return 0;
        }
        if ("medium".equals(priority)) {
            return 1;
        }
        if ("high".equals(priority)) {
            return 2;
        }
        return 3;
    }

    /**
     * Case-sensitive, like sortKeyOf. Any other value, null included, gives 0xFF80868B. All
     * results are ARGB ints with full alpha.
     */
    public static int priorityColor(String priority) {
        if ("high".equals(priority)) {
            return 0xFFD93025;
        }
        if ("medium".equals(priority)) {
            return 0xFFE37400;
        }
        if ("low".equals(priority)) {
            return 0xFF1E8E3E;
        }
        return 0xFF80868B;
    }

    /** "#RRGGBB" or "#AARRGGBB" (the "#" may be left out); grey when blank or not a colour. */
    public static int colorFor(String colorHex) {
        // Null becomes "" and surrounding spaces are cut, so " 1E8E3E " is parsed as "#1E8E3E".
        String hex = colorHex == null ? "" : colorHex.trim();
        try {
            // Because '#' is always present here, parseColor only takes 6 or 8 hex digits; "#FFF",
            // "" and colour names throw. Bad hex digits raise NumberFormatException, a subclass of
            // IllegalArgumentException, so they also reach the grey fallback.
            return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (IllegalArgumentException e) {
            return 0xFF9E9E9E;
        }
    }

    public static List<JSONObject> toJsonObjects(JSONArray array) {
        List<JSONObject> objects = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject returns null for strings, numbers and nulls, which are skipped, so the
            // result can be shorter than the array.
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                objects.add(object);
            }
        }
        return objects;
    }

    public static List<String> toStringList(JSONArray array) {
        List<String> strings = new ArrayList<>();
        // The null check inside the loop condition lets callers pass optJSONArray's result
        // straight in; a null array gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            // JSON nulls are skipped; numbers and booleans are kept in their string form through
            // optString.
            if (!array.isNull(i)) {
                strings.add(array.optString(i));
            }
        }
        return strings;
    }

    static LocalDate dateOf(Instant instant) {
        // Uses the device's current default zone, so the same target can fall on another date
        // after a zone change.
        return instant.atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Due on today's calendar date, whether the time has passed or not. */
    public static boolean isToday(CountdownWidgetItem item) {
        // Both dates come from the system default zone, so they agree with each other.
        return dateOf(item.target).equals(LocalDate.now());
    }

    /** The target time has passed. */
    public static boolean isOverdue(CountdownWidgetItem item) {
        // Instants are compared directly, so the result does not depend on zone; an item can be
        // both today and overdue.
        return item.target.isBefore(Instant.now());
    }

    /** Whole days (24-hour periods) left until the target; 0 once it is less than a day away or past. */
    public static int daysLeft(CountdownWidgetItem item) {
        // Whole seconds are compared and milliseconds dropped. 164160 s left (1.9 days) gives
        // 164160 / 86400 = 1, and 86399 s gives 0.
        long seconds = item.target.getEpochSecond() - Instant.now().getEpochSecond();
        return seconds <= 0 ? 0 : (int) (seconds / 86400);
    }

    /** The target's date and time in the widget's language. */
    public static CharSequence formatDetail(Context context, CountdownWidgetItem item) {
        // The locale comes from the given context's configuration, so passing the localized
        // context decides the language. The zone stays the system default.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).withLocale(locale)
                .format(item.target.atZone(ZoneId.systemDefault()));
    }
}
