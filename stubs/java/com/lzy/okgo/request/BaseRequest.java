// Stand-in for OkGo 2.x (com.lzy.okgo, not served on Maven Central): the request builder the app chains and runs.
package com.lzy.okgo.request;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected Object tag;
    /** Query parameters (key, value) in order; a key may repeat. */
    protected final List<String[]> urlParams = new ArrayList<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R cacheKey(String key) {
        return self();
    }

    public R cacheMode(CacheMode mode) {
        return self();
    }

    public R params(String key, String value) {
        urlParams.add(new String[]{key, value});
        return self();
    }

    /** Adds key=value to the URL once for each value. */
    public R addUrlParams(String key, List<String> values) {
        if (values != null) for (Object v : values) urlParams.add(new String[]{key, String.valueOf(v)});
        return self();
    }

    protected HttpUrl buildUrl() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
        HttpUrl.Builder b = parsed.newBuilder();
        for (String[] p : urlParams) b.addQueryParameter(p[0], p[1]);
        return b.build();
    }

    /** The body to send, or null for a GET. */
    protected abstract RequestBody buildBody();

    /** Whether the body is an upload whose end is reported through upProgress. */
    protected boolean isUpload() {
        return false;
    }

    /** Sends the request; the callback hears the answer on the main thread unless the tag was cancelled. */
    public <T> void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final RequestBody body;
        final Request request;
        try {
            body = buildBody();
            Request.Builder rb = new Request.Builder().url(buildUrl()).tag(tag);
            request = (body == null ? rb.get() : rb.post(body)).build();
        } catch (final Exception e) {
            okGo.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
                }
            });
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) return;
                deliver(call, new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                final long size = contentLength(body);
                deliver(call, new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        if (response.isSuccessful()) {
                            if (isUpload()) callback.upProgress(size, size, 1f, 0);
                            // StringCallback is the only callback kind: T is String.
                            callback.onSuccess((T) text, call, response);
                        } else {
                            callback.onError(call, response,
                                    new IllegalStateException("HTTP " + response.code() + " " + response.message()));
                        }
                    }
                });
            }

            // Posted under the tag, so that cancelTag also drops an answer that is on its way to the main thread.
            private void deliver(final Call call, final Runnable r) {
                okGo.getDelivery().postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        if (!call.isCanceled()) r.run();
                    }
                }, tag, SystemClock.uptimeMillis());
            }
        });
    }

    private static long contentLength(RequestBody body) {
        try {
            return body == null ? 0 : body.contentLength();
        } catch (IOException e) {
            return -1;
        }
    }
}
