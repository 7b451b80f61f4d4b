// Replacement for the HTTP helper library "okhttputils": builds a GET, or a form POST.
package bz.sdk.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

public class RequestBuilder {
    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private String url;

    RequestBuilder(boolean post) {
        this.post = post;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }

    public RequestCall build() {
        Request.Builder request = new Request.Builder().url(url).headers(headers.build());
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            request.post(form.build());
        }
        return new RequestCall(request.build());
    }
}
