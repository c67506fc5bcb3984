package com.startapp.sdk.adsbase.j;

import android.graphics.Rect;
import android.view.View;

/**
 * Tells whether enough of a view is visible on screen.
 */
public final class a {
    /** True when the view is there, shown, attached and at least requiredVisibility % of it is on screen. */
    public static boolean a(View view, int requiredVisibility) {
        Rect visible = new Rect();
        if (view == null || !view.isShown() || !view.isAttachedToWindow() || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        // Long so 100 * width * height cannot overflow int; a zero-size view is never visible.
        // Example: 200x100 with 100x100 shown passes at 50, fails at 51.
        long area = (long) view.getWidth() * view.getHeight();
        return area > 0 && 100L * visible.width() * visible.height() >= requiredVisibility * area;
    }
}
