/*
 * Pads a view's top and bottom by the system bar insets plus a fixed extra amount, keeping its
 * current left and right padding.
 */
package app.widget;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public final int extraPadding;

    public InsetsPaddingListener(int extraPadding) {
        this.extraPadding = extraPadding;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        int top, bottom;
        // API 30 and later read the typed system-bar insets; older versions use the system window
        // inset getters.
        if (Build.VERSION.SDK_INT >= 30) {
            Insets sysInsets = insets.getInsets(WindowInsets.Type.systemBars());
            top = sysInsets.top;
            bottom = sysInsets.bottom;
        } else {
            top = insets.getSystemWindowInsetTop();
            bottom = insets.getSystemWindowInsetBottom();
        }
        // Padding is recomputed from the view's own left and right padding each time, so repeated
        // inset passes do not accumulate extra top or bottom space.
        v.setPadding(v.getPaddingLeft(), top + this.extraPadding, v.getPaddingRight(), bottom + this.extraPadding);
        // The insets are returned unchanged, so they are not consumed here.
        return insets;
    }
}
