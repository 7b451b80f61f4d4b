package adAPP;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The box-service requests of this process, by "service_requestCode_version", with their state.
 */
public final class CacheManager {
    private static CacheManager instance;
    public final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }
}
