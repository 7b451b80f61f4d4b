package adAPP;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Download client's DNS hook. No HTTP DNS service is configured, so requests go on with the
 * system resolver.
 */
public final class HttpDnsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
