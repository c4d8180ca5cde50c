package app.widget;

/**
 * Static helpers of the home-screen widgets.
 */
public final class WidgetConfigs {
    private WidgetConfigs() {
    }

    /** Sort key of a priority bucket: the widget's rows run low, medium, high, then none. */
    public static Comparable sortKeyOf(String priority) {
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
}
