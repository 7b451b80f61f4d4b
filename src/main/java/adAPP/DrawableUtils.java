/*
 * Builds rounded-corner GradientDrawable shapes: one filled with a color, one only outlined by a
 * stroke of the given width and color.
 */
package adAPP;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class DrawableUtils {
    public static Drawable filledRoundRect(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable strokedRoundRect(int radius, int strokeWidth, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, color);
        return drawable;
    }
}
