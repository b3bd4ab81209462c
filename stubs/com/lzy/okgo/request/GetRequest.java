// Stand-in for OkGo's GetRequest: an HTTP GET built by Request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.RequestBody;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder method(okhttp3.Request.Builder builder, RequestBody body) {
        return builder.get();
    }

    @Override
    protected boolean hasBody() {
        return false;
    }
}
