// Stand-in for OkGo 2.x (com.lzy.okgo, not served on Maven Central): a GET; params go into the URL.
package com.lzy.okgo.request;

import okhttp3.RequestBody;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody buildBody() {
        return null;
    }
}
