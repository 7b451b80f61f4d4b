// Replacement for the HTTP helper library "okhttputils" (package bz.sdk.okhttp), which no registry
// serves: only the members this app calls, on real OkHttp.
package bz.sdk.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpClient client;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }
}
