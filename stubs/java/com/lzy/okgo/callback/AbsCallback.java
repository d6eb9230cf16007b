// Stand-in for OkGo 2.x (com.lzy.okgo, not served on Maven Central): the request callback, called on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Any HTTP 2xx answer, with its body. */
    public abstract void onSuccess(T t, Call call, Response response);

    /** A non-2xx answer (response set) or a failed call (response null). */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Upload progress; called once when the upload has been sent. */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
