// Stand-in for OkGo 2.x (com.lzy.okgo, not served on Maven Central): a POST with a JSON body (upJson), a form
// (params), or a multipart upload when a File param is present (part name = the key).
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;
    private final List<String[]> formParams = new ArrayList<>();
    private final List<Object[]> fileParams = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    public PostRequest params(String key, String value) {
        formParams.add(new String[]{key, value});
        return this;
    }

    public PostRequest params(String key, File file) {
        fileParams.add(new Object[]{key, file});
        return this;
    }

    @Override
    protected boolean isUpload() {
        return !fileParams.isEmpty();
    }

    @Override
    protected RequestBody buildBody() {
        // File params win here, so an upJson body is dropped once a file is added. OkGo 2.x checks
        // upJson before it builds a form or multipart body.
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] p : formParams) b.addFormDataPart(p[0], p[1]);
            for (Object[] p : fileParams) {
                File f = (File) p[1];
                String type = URLConnection.guessContentTypeFromName(f.getName());
                b.addFormDataPart((String) p[0], f.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), f));
            }
            return b.build();
        }
        if (json != null) return RequestBody.create(JSON, json);
        FormBody.Builder b = new FormBody.Builder();
        for (String[] p : formParams) b.add(p[0], p[1] == null ? "" : p[1]);
        return b.build();
    }
}
