/*
 * Wraps a styled-attribute TypedArray together with its Context so that values can be read by
 * attribute index. When an attribute names a resource, drawables and color lists are resolved
 * through compat helpers, and fonts are loaded from font resources. obtain builds a wrapper from
 * an AttributeSet with a default style attribute. Callers read the values and then call recycle,
 * after which the array must not be used. loadFont resolves the font file path, returns a cached
 * Typeface when one exists, and otherwise loads either an XML font family or a single font file,
 * reporting the outcome to the callback.
 */
package adAPP;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class TypedArrayWrapper {
    public final Context context;
    public final TypedArray typedArray;
    /**
     * Created on first use and reused across loadFont calls, so each call overwrites the previous
     * value.
     */
    public TypedValue tempValue;

    public TypedArrayWrapper(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static TypedArrayWrapper obtain(Context context, AttributeSet attributeSet, int[] attrs, int i) {
        // The final 0 means no default style resource is applied.
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(attributeSet, attrs, i, 0));
    }

    public final boolean getBoolean(int i, boolean defValue) {
        return this.typedArray.getBoolean(i, defValue);
    }

    public final ColorStateList getColorStateList(int i) {
        // An attribute that references a resource goes through CompatResources first. The
        // TypedArray's own lookup is used when the attribute is unset, holds an inline color (id
        // 0), or the compat lookup returns null.
        if (this.typedArray.hasValue(i)) {
            int resourceId = this.typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = CompatResources.getColorStateList(this.context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return this.typedArray.getColorStateList(i);
    }

    public final int getDimensionPixelOffset(int i, int defValue) {
        return this.typedArray.getDimensionPixelOffset(i, defValue);
    }

    public final int getDimensionPixelSize(int i, int defValue) {
        return this.typedArray.getDimensionPixelSize(i, defValue);
    }

    public final Drawable getDrawableCompat(int i) {
        // Unlike getColorStateList, a nonzero id returns the compat result even when it is null,
        // with no fallback.
        if (this.typedArray.hasValue(i)) {
            int resourceId = this.typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                return CompatResources.getDrawable(this.context, resourceId);
            }
        }
        return this.typedArray.getDrawable(i);
    }

    public final Drawable getDrawableRes(int i) {
        if (this.typedArray.hasValue(i)) {
            int resourceId = this.typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                // Locks the shared DrawableManager for the lookup; an unset attribute or an inline
                // value with id 0 gives null instead of a fallback.
                DrawableManager manager = DrawableManager.get();
                synchronized (manager) {
                    return manager.resourceManager.getDrawable(this.context, resourceId, true);
                }
            }
        }
        return null;
    }

    public final int getInt(int i, int defValue) {
        return this.typedArray.getInt(i, defValue);
    }

    public final Typeface loadFont(int i, int style, TextFontHelper.FontCallback callback) {
        int resourceId = this.typedArray.getResourceId(i, 0);
        // 0 means the attribute is unset or is not a reference, so there is no font and the
        // callback is never called.
        if (resourceId == 0) {
            return null;
        }
        if (this.tempValue == null) {
            this.tempValue = new TypedValue();
        }
        TypedValue typedValue = this.tempValue;
        // A restricted context skips loading and returns null without notifying the callback.
        if (!this.context.isRestricted()) {
            Resources resources = this.context.getResources();
            // Passing true follows references to the final value, whose string holds the font's
            // file path inside the package.
            resources.getValue(resourceId, typedValue, true);
            CharSequence charSequence = typedValue.string;
            // A value with no string, such as a color, is not a font, so this throws.
            if (charSequence == null) {
                throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" (" + Integer.toHexString(resourceId) + ") is not a Font: " + typedValue);
            }
            String path = charSequence.toString();
            // Only paths under res/ are loaded; any other path goes to onFontFailed and returns
            // null.
            if (path.startsWith("res/")) {
                int cookie = typedValue.assetCookie;
                LruCache<String, Typeface> cache = TypefaceLoader.cache;
                // The key combines the resources, id, path, asset cookie and style, so the same
                // file in another style is cached under a separate key.
                Typeface cached = cache.get(TypefaceLoader.cacheKey(resources, resourceId, path, cookie, style));
                if (cached != null) {
                    callback.onFontLoaded(cached);
                    return cached;
                }
                try {
                    Typeface typeface = null;
                    // The file type is decided by extension, ignoring case.
                    if (path.toLowerCase().endsWith(".xml")) {
                        FontFamilyParser.Entry entry = FontFamilyParser.parse(resources.getXml(resourceId), resources);
                        if (entry == null) {
                            // Falls through to onFontFailed below, and the method returns null.
                            Log.e("ResourcesCompat", "Failed to find font-family tag");
                        } else {
                            // The family loader receives the callback and its result is returned
                            // directly, so onFontFailed below is not reached on this branch.
                            return TypefaceLoader.createFromFamily(this.context, entry, resources, resourceId, path, typedValue.assetCookie, style, callback);
                        }
                    } else {
                        int fileCookie = typedValue.assetCookie;
                        Typeface fontTypeface = TypefaceLoader.impl.createFromFontFile(this.context, resources, resourceId, path, style);
                        if (fontTypeface != null) {
                            // Only a non-null typeface is cached, so a failed load is tried again
                            // next time.
                            cache.put(TypefaceLoader.cacheKey(resources, resourceId, path, fileCookie, style), fontTypeface);
                        }
                        if (fontTypeface != null) {
                            callback.onFontLoaded(fontTypeface);
                            return fontTypeface;
                        }
                        typeface = fontTypeface;
                    }
                    // Reached when the family tag is missing or the font file gives null; typeface
                    // is null in both cases.
                    callback.onFontFailed();
                    return typeface;
                } catch (XmlPullParserException e) {
                    Log.e("ResourcesCompat", "Failed to parse xml resource " + path, e);
                } catch (IOException e) {
                    Log.e("ResourcesCompat", "Failed to read xml resource " + path, e);
                }
            }
            callback.onFontFailed();
        }
        return null;
    }

    public final int getResourceId(int i, int defValue) {
        return this.typedArray.getResourceId(i, defValue);
    }

    public final String getString(int i) {
        return this.typedArray.getString(i);
    }

    public final CharSequence getText(int i) {
        return this.typedArray.getText(i);
    }

    public final boolean hasValue(int i) {
        return this.typedArray.hasValue(i);
    }

    public final void recycle() {
        // Returns the array to the platform; no other method of this wrapper may be used
        // afterwards.
        this.typedArray.recycle();
    }
}
