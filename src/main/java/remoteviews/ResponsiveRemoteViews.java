/*
 * Thin static wrapper over the RemoteViews size-map constructor. That constructor needs API 31 and
 * a non-empty map, so callers check the SDK level first.
 */
package remoteviews;

import android.util.SizeF;
import android.widget.RemoteViews;

import java.util.Map;

/**
 * Size-keyed RemoteViews (API 31+): the host shows the largest layout that fits the widget.
 */
public final class ResponsiveRemoteViews {
    private ResponsiveRemoteViews() {
    }

    public static RemoteViews build(Map<SizeF, RemoteViews> layouts) {
        return new RemoteViews(layouts);
    }
}
