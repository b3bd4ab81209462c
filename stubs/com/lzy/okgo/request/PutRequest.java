// Stand-in for OkGo's PutRequest: an HTTP PUT built by Request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.RequestBody;

public class PutRequest<T> extends Request<T, PutRequest<T>> {
    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder method(okhttp3.Request.Builder builder, RequestBody body) {
        return builder.method("PUT", body);
    }
}
