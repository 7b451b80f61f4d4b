/*
 * A Glide bitmap transformation whose cache key, equality and hash all follow the radius, so
 * transforms with equal radii share cached results.
 */
package adAPP;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds an image's corners with the given radius in pixels.
 */
public final class RoundedCornersTransform extends BitmapTransformation {
    public final float radius;

    public RoundedCornersTransform(float radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The radius is truncated to whole pixels, so 12.7 rounds like 12, while the cache key
        // keeps 12.7.
        return TransformationUtils.roundedCorners(pool, toTransform, (int) radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // With the radius in the key, images rounded by different radii are cached apart.
        messageDigest.update(("RoundedCornersTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(radius);
    }
}
