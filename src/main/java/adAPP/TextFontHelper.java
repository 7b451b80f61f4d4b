package adAPP;

import android.graphics.Typeface;

/**
 * Font loading for text views.
 */
public final class TextFontHelper {
    /**
     * Told how loading a font ended.
     */
    public interface FontCallback {
        void onFontLoaded(Typeface typeface);

        void onFontFailed();
    }
}
