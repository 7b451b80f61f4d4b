package adAPP;

import android.content.Context;

import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * A box-service callback whose answer data is parsed as the given type: onSuccess with it, or
 * onFailure (the service refused) / onError (transport, sign or parse error).
 */
public abstract class JsonResponseCallback<T> extends DecryptingCallback<T> {
    public JsonResponseCallback(Context context, Type type) {
        super(context, type);
    }

    public abstract void onSuccess(Object response);

    public abstract void onFailure(String errorMsg);

    public abstract void onError(String errorMsg);

    @Override
    public void deliverResponse(T response) {
        onSuccess(response);
    }

    @Override
    public void onFailed(int type, int code, String message) {
        if (type == 1) {
            onFailure(message);
        } else {
            onError(message);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(String.valueOf(e.getMessage()));
    }
}
