// Stand-in for OkGo (com.lzy.okgo), which no registry serves: the entry point of the request chains
// the app builds. Requests go out for real through OkHttp; callbacks run on the main looper.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Stored only: Request.execute here sends each call once, while OkGo retries a timed-out call
     * up to this count.
     */
    private int retryCount;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final List<Object[]> calls = new ArrayList<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /**
     * Gives null before init, where OkGo throws and asks for init to be called first.
     */
    public Application getContext() {
        return context;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /** Remembers a running call under its tag so that cancelTag can stop it. */
    public synchronized void addCall(Object tag, Call call) {
        calls.add(new Object[]{tag, call});
    }

    public synchronized void removeCall(Call call) {
        for (Iterator<Object[]> it = calls.iterator(); it.hasNext(); ) {
            if (it.next()[1] == call) it.remove();
        }
    }

    public synchronized void cancelTag(Object tag) {
        if (tag == null) return;
        for (Iterator<Object[]> it = calls.iterator(); it.hasNext(); ) {
            Object[] entry = it.next();
            if (tag.equals(entry[0])) {
                ((Call) entry[1]).cancel();
                it.remove();
            }
        }
    }

    public synchronized void cancelAll() {
        for (Object[] entry : calls) ((Call) entry[1]).cancel();
        calls.clear();
    }
}
