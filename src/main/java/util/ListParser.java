/*
 * Builds a widget PendingIntent that opens MainActivity with only an action and no extras. It
 * reuses WidgetBase's intent flags and request-code scheme, so its codes line up with the widget's
 * other taps.
 */
package util;

import android.app.PendingIntent;
import android.content.Context;

import app.widget.WidgetBase;

/**
 * A shrinker-merged helper class; the files import it as util.ListParser.
 */
public final class ListParser {
    private ListParser() {
    }

    /** Opens MainActivity with a plain action; the request code is widgetId * 100 + offset. */
    public static PendingIntent buildActionIntent(int appWidgetId, int offset, Context context, String action) {
        // offset must avoid 20 and 21, which WidgetBase uses for the root taps of the same widget.
        return WidgetBase.activityIntent(context, appWidgetId * 100 + offset, WidgetBase.appIntent(context, action));
    }
}
