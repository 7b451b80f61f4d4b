package adAPP;

import bz.sdk.okhttp.callback.Callback;

/**
 * Base of the box-service callbacks: the key its request is tracked under, and where a parsed
 * answer or an error kind goes.
 */
public abstract class CachingCallback<T> extends Callback<T> {
    public final Class<?> beanClass;
    public String cacheParam;
    public int requestCode;
    public String groupId;
    public boolean responded;
    public boolean deliverResult = true;

    public CachingCallback(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    public abstract void deliverResponse(T response);

    /** type 1: the service refused the request; 2: the answer could not be trusted or read. */
    public abstract void onFailed(int type, int code, String message);
}
