package adAPP;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the app's version, channel and package to every request of the shared client.
 */
public final class RequestInterceptor implements Interceptor {
    public final Context context;

    public RequestInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("versionCode", String.valueOf(VersionInfo.version))
                .header("channel", VersionInfo.name)
                .header("package", context.getPackageName())
                .build());
    }
}
