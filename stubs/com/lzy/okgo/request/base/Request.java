// Stand-in for OkGo's request builder: collects url, tag, params, files and headers, then runs the
// call through the OkHttpClient given to OkGo. The cache settings are kept and not applied (see
// CacheMode). A cancelled call delivers nothing.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, List<File>> files = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected long cacheTime;
    protected boolean isSpliceUrl;
    protected boolean isMultipart;
    protected String json;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return (R) this;
    }

    public R params(String key, File file) {
        List<File> list = new ArrayList<>();
        list.add(file);
        return addFileParams(key, list);
    }

    public R addFileParams(String key, List<File> list) {
        if (!files.containsKey(key)) files.put(key, new ArrayList<File>());
        files.get(key).addAll(list);
        return (R) this;
    }

    public R headers(String key, String value) {
        if (key != null && value != null) headers.put(key, value);
        return (R) this;
    }

    public R cacheKey(String key) {
        cacheKey = key;
        return (R) this;
    }

    public R cacheMode(CacheMode mode) {
        cacheMode = mode;
        return (R) this;
    }

    public R cacheTime(long time) {
        cacheTime = time;
        return (R) this;
    }

    public R isSpliceUrl(boolean splice) {
        isSpliceUrl = splice;
        return (R) this;
    }

    public R isMultipart(boolean multipart) {
        isMultipart = multipart;
        return (R) this;
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    /** The HTTP method and body of this request; GET sends none. */
    protected abstract okhttp3.Request.Builder method(okhttp3.Request.Builder builder, RequestBody body);

    protected boolean hasBody() {
        return true;
    }

    private HttpUrl urlWith(Map<String, String> query) {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : query.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
        return b.build();
    }

    public okhttp3.Request build() {
        boolean paramsInUrl = !hasBody() || isSpliceUrl || json != null;
        okhttp3.Request.Builder b = new okhttp3.Request.Builder()
                .url(urlWith(paramsInUrl ? params : new LinkedHashMap<String, String>()));
        for (Map.Entry<String, String> e : headers.entrySet()) b.header(e.getKey(), e.getValue());
        RequestBody body = null;
        if (hasBody()) {
            if (json != null) {
                body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
            } else if (isMultipart || !files.isEmpty()) {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (!paramsInUrl) for (Map.Entry<String, String> e : params.entrySet()) mb.addFormDataPart(e.getKey(), e.getValue());
                for (Map.Entry<String, List<File>> e : files.entrySet()) {
                    for (File f : e.getValue()) {
                        String type = URLConnection.guessContentTypeFromName(f.getName());
                        // Files go up as plain bodies, so uploadProgress is never called here,
                        // while OkGo wraps the body to report upload progress.
                        mb.addFormDataPart(e.getKey(), f.getName(),
                                RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), f));
                    }
                }
                if (params.isEmpty() && files.isEmpty()) mb.addFormDataPart("", "");
                body = mb.build();
            } else {
                FormBody.Builder fb = new FormBody.Builder();
                if (!paramsInUrl) for (Map.Entry<String, String> e : params.entrySet()) fb.add(e.getKey(), e.getValue());
                body = fb.build();
            }
        }
        return method(b, body).build();
    }

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        // onStart runs on the calling thread here, while OkGo posts it to the main thread before
        // the call goes out.
        callback.onStart(this);
        final Call call = okGo.getOkHttpClient().newCall(build());
        okGo.addCall(tag, call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                okGo.removeCall(c);
                if (!c.isCanceled()) deliver(callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                okGo.removeCall(c);
                if (c.isCanceled()) return;
                if (raw.code() == 404 || raw.code() >= 500) {
                    raw.close();
                    deliver(callback, Response.<T>error(new IOException("HTTP " + raw.code()), raw));
                    return;
                }
                try {
                    deliver(callback, Response.success(callback.convertResponse(raw), raw));
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(t, raw));
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) callback.onSuccess(response);
                else callback.onError(response);
                callback.onFinish();
            }
        });
    }
}
