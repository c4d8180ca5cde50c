package util;

import android.app.PendingIntent;
import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.List;

import app.widget.WidgetBase;

/**
 * One merged helper class: a shrinker folded unrelated static methods into it, and the files import
 * it as lists.ListParser, common.ListParser and util.ListParser; singletonList and wrapResult are one
 * member, wrapResult.
 */
public final class ListParser {
    private ListParser() {
    }

    /** The Pigeon success envelope: a one-element list holding the result. */
    public static List wrapResult(Object result) {
        return Collections.singletonList(result);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /** Opens MainActivity with a plain action; the request code is widgetId * 100 + offset. */
    public static PendingIntent buildActionIntent(int appWidgetId, int offset, Context context, String action) {
        return WidgetBase.activityIntent(context, appWidgetId * 100 + offset, WidgetBase.appIntent(context, action));
    }
}
