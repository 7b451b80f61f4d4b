/*
 * Wraps the platform EdgeEffect so callers can pull and read overscroll distance on any API level.
 * On API 31 and above, calls go through the nested helper, which falls back to older methods when
 * a newer one throws; below that, pulls use plain onPull and distance reads as zero.
 */
package adAPP;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat {
    public static final class Api31EdgeEffect {
        public static EdgeEffect create(Context context, AttributeSet attrs) {
            try {
                // If the attribute-aware constructor throws, a default effect built from the
                // context alone is returned.
                return new EdgeEffect(context, attrs);
            } catch (Throwable e) {
                return new EdgeEffect(context);
            }
        }

        public static float getDistance(EdgeEffect effect) {
            try {
                return effect.getDistance();
            } catch (Throwable e) {
                // A failed read reports no stretch, the same as the pre-31 path.
                return 0.0f;
            }
        }

        public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
            try {
                return effect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable e) {
                // When the newer call throws, the pull is still applied the old way but reports
                // that none of the delta was consumed.
                effect.onPull(deltaDistance, displacement);
                return 0.0f;
            }
        }
    }

    public static final class LegacyEdgeEffect {
        public static void onPull(EdgeEffect effect, float deltaDistance, float displacement) {
            effect.onPull(deltaDistance, displacement);
        }
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        // Build.VERSION_CODES.S is API 31, the level this code treats as supporting pull distance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Api31EdgeEffect.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        // Older effects have no pull distance, so the whole delta counts as consumed.
        LegacyEdgeEffect.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Api31EdgeEffect.getDistance(edgeEffect);
        }
        return 0.0f;
    }
}
