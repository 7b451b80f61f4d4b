package adAPP;

import android.util.TypedValue;

/**
 * Resource-reading helpers' shared scratch values.
 */
public final class ResourceValues {
    /** A TypedValue per thread, to read resource values into. */
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<TypedValue>() {
        @Override
        protected TypedValue initialValue() {
            return new TypedValue();
        }
    };
}
