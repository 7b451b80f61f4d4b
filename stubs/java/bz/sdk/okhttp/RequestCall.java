// Replacement for the HTTP helper library "okhttputils": runs a request on OkHttp's threads, parses
// the answer there and hands the result or the error to the callback on the main thread.
package bz.sdk.okhttp;

import java.io.IOException;

import bz.sdk.okhttp.callback.Callback;
import bz.sdk.okhttp.utils.Platform;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void execute(final Callback callback) {
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (callback == null) {
                        return;
                    }
                    if (!answer.isSuccessful()) {
                        sendError(call, new IOException("request failed, response's code is : " + answer.code()));
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(answer, 0);
                    Platform.get().execute(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    sendError(call, e);
                }
            }

            private void sendError(Call call, Exception e) {
                if (callback != null) {
                    Platform.get().execute(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
