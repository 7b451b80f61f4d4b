package adAPP;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import bz.sdk.okhttp.OkHttpUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.up7723.http.utils.ServiceDefImpl;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared helpers: dp conversion, the box-service request and the JSON and sign helpers its answers
 * need. An instance is also an OAID listener that logs the id, and the no-op base of an animation
 * listener; the two sentinels are job states of the decompiled coroutine pieces.
 */
public class DisplayUtils implements IIdentifierListener, AnimationListener {
    public static final Object COMPLETING_ALREADY = new Object();
    public static final Object EMPTY_STATE = new Object();
    private static final Gson GSON = new Gson();

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Posts the service's model, action and version with the params to UrlConfig.baseUrl; the
     * answer goes to the callback, whose request is tracked in CacheManager until it is answered.
     */
    public static void request(Context context, ServiceDefImpl service, HashMap<String, Object> params,
                               DecryptingCallback<?> callback) {
        HashMap<String, String> form = new HashMap<>();
        form.put("model", service.getModel());
        form.put("action", service.getAction());
        form.put("version", service.getVersion());
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        callback.cacheParam = service.name();
        callback.requestCode = CacheManager.getInstance(context).entries.size();
        callback.groupId = service.getVersion();
        CacheManager.getInstance(context).entries.put(
                callback.cacheParam + "_" + callback.requestCode + "_" + callback.groupId, new CacheEntry());
        OkHttpUtils.post().url(UrlConfig.baseUrl).params(form).build().execute(callback);
    }

    /**
     * Parses an object or a list; null when the text is empty or not of that type.
     */
    public static Object fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            Log.e("DisplayUtils", "fromJson " + e);
            return null;
        }
    }

    /**
     * The named top-level fields of a JSON object as text (nested values as their JSON); empty
     * when the body is no JSON object.
     */
    public static HashMap<String, String> parseFields(String body, String[] keys) {
        HashMap<String, String> fields = new HashMap<>();
        try {
            JsonObject object = JsonParser.parseString(body).getAsJsonObject();
            for (String key : keys) {
                JsonElement value = object.get(key);
                if (value != null && !value.isJsonNull()) {
                    fields.put(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        } catch (RuntimeException e) {
            fields.clear();
        }
        return fields;
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        Log.e("plugin_a", "oaid supported " + isSupport + " " + (supplier != null ? supplier.getOAID() : null));
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }
}
