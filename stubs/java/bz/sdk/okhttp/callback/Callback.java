// Replacement for the HTTP helper library "okhttputils": the answer callback. parseNetworkResponse
// runs off the main thread, onResponse and onError on it.
package bz.sdk.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
