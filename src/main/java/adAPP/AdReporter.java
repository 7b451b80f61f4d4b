/*
 * Sends box-ad event reports through DisplayUtils.request to the er_ed service, with the agent,
 * version, event type and the bean's id, token and title. For a click (type 3) the ad id stays in
 * pendingIds from sending until an answer or a failure removes it, and an answer's click id is
 * stored in idKeys under that ad id. getInstance must have run before report, since report reads
 * the singleton's context.
 */
package adAPP;

import android.content.Context;
import android.util.Log;

import com.melrevan.up7723.sdk.admod.AdModManager;
import com.melrevan.up7723.sdk.admod.bean.GameInfoBean;
import com.melrevan.up7723.sdk.admod.bean.TapadnClickBean;
import com.up7723.http.utils.ServiceDefImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

/**
 * Reports box-ad events (1 exposure, 2 download, 3 click) to the box service (er_ed). A click's
 * answer carries its click id, kept in idKeys by ad id; pendingIds are ads whose click report is
 * still unanswered.
 */
public final class AdReporter {
    public static final Map<String, String> idKeys = new ConcurrentHashMap<>();
    public static final Set<String> reportedKeys = Collections.synchronizedSet(new HashSet<>());
    public static final Set<String> pendingIds = Collections.synchronizedSet(new HashSet<>());
    private static AdReporter instance;
    public final Context context;

    private AdReporter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the application context rather than the caller's, so the static singleton holds no
     * activity.
     */
    public static synchronized AdReporter getInstance(Context context) {
        if (instance == null) {
            instance = new AdReporter(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A click is marked pending before the request goes out, so it counts as pending while the
     * call is in flight.
     */
    public static void report(int type, GameInfoBean bean, Callback callback) {
        if (type == 3) {
            pendingIds.add(bean.getId());
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("agent", AdModManager.agentName);
        params.put("params_version_code", VersionInfo.version);
        params.put("type", type);
        params.put("id", bean.getId());
        params.put("ad_token", bean.getAd_token());
        params.put("title", bean.getTitle());
        // Reads instance.context: if getInstance has not yet been called, this throws a
        // NullPointerException.
        DisplayUtils.request(instance.context, ServiceDefImpl.er_ed, params,
                new ReportCallback(instance.context, type, bean.getId(), callback));
    }

    /** Told of the service's answer to a report. */
    public interface Callback {
        /**
         * A no-op by default, so a caller can pass an empty implementation and override only what
         * it needs.
         */
        default void onReported(TapadnClickBean answer) {
        }
    }

    static final class ReportCallback extends DecryptingCallback<TapadnClickBean> {
        final int type;
        final String id;
        final Callback callback;

        ReportCallback(Context context, int type, String id, Callback callback) {
            super(context);
            this.type = type;
            this.id = id;
            this.callback = callback;
        }

        @Override
        public void deliverResponse(TapadnClickBean answer) {
            // Only click answers carry a click id worth keeping; every click answer, with or
            // without an id, clears the pending mark.
            if (type == 3) {
                if (answer.getClick_id() != null) {
                    idKeys.put(id, answer.getClick_id());
                }
                pendingIds.remove(id);
            }
            if (callback != null) {
                callback.onReported(answer);
            }
        }

        /**
         * The caller's Callback is not told of failures; removing an id that is not pending does
         * nothing.
         */
        @Override
        public void onFailed(int type, int code, String message) {
            Log.e("AdReporter", "report " + this.type + " " + id + " failed " + code + " " + message);
            pendingIds.remove(id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Transport errors are passed on as a refusal (type 1) with code -1 and the
            // exception's text, so they get the same log line and pending cleanup.
            onFailed(1, -1, String.valueOf(e));
        }
    }
}
