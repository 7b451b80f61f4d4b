package adAPP;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The shared loader of drawables from resources.
 */
public final class DrawableManager {
    private static final DrawableManager INSTANCE = new DrawableManager();
    public final ResourceManager resourceManager = new ResourceManager();

    public static DrawableManager get() {
        return INSTANCE;
    }

    public static final class ResourceManager {
        /**
         * The drawable with that id, themed by the context. An unknown id gives null when
         * failIfNotKnown is set, and throws Resources.NotFoundException otherwise.
         */
        public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
            try {
                return ContextCompat.getDrawable(context, resId);
            } catch (Resources.NotFoundException e) {
                if (failIfNotKnown) {
                    return null;
                }
                throw e;
            }
        }
    }
}
