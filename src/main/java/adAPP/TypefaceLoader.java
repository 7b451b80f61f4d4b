package adAPP;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;

import java.io.File;

/**
 * Makes typefaces from font resources and caches them by resource, path, asset cookie and style.
 */
public final class TypefaceLoader {
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);
    public static final Impl impl = new Impl();

    public static String cacheKey(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }

    /**
     * The typeface of a parsed font family (with androidx.core's TypefaceCompat), cached and reported to
     * the callback; a family served by a font provider is reported when the provider answers.
     */
    public static Typeface createFromFamily(Context context, FontFamilyParser.Entry entry, Resources resources, int id,
                                            String path, int cookie, int style, final TextFontHelper.FontCallback callback) {
        Typeface typeface = TypefaceCompat.createFromResourcesFamilyXml(context, entry.family, resources, id, style,
                new ResourcesCompat.FontCallback() {
                    @Override
                    public void onFontRetrieved(Typeface loaded) {
                        callback.onFontLoaded(loaded);
                    }

                    @Override
                    public void onFontRetrievalFailed(int reason) {
                        callback.onFontFailed();
                    }
                }, null, true);
        if (typeface != null) {
            cache.put(cacheKey(resources, id, path, cookie, style), typeface);
        }
        return typeface;
    }

    public static final class Impl {
        /** The typeface of a font file resource, read through a temporary copy; null when it cannot be read. */
        public Typeface createFromFontFile(Context context, Resources resources, int id, String path, int style) {
            File file = FontFileUtils.createTempFontFile(context);
            if (file == null) {
                return null;
            }
            try {
                return FontFileUtils.copyRawResource(file, resources, id) ? Typeface.createFromFile(file.getPath()) : null;
            } catch (RuntimeException e) {
                return null;
            } finally {
                file.delete();
            }
        }
    }
}
