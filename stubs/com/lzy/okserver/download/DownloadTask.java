// Stand-in for OkServer's DownloadTask, which no registry serves: one download to a file through
// OkHttp on a worker thread (resumed with a Range request after a pause), its Progress saved in
// DownloadManager and each step reported to the registered listeners on the main looper.
package com.lzy.okserver.download;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    public final Progress progress;
    private final Request<File, ? extends Request> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile Call call;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.NONE;
    }

    /** A task rebuilt from a saved record; it downloads progress.url again when started. */
    public DownloadTask(Progress progress) {
        this.progress = progress;
        // A restored task sends a bare GET of progress.url with no headers or params, while
        // OkServer's restored task reuses the request saved in its record.
        this.request = null;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** Adds the listener, replacing one registered earlier under the same tag. */
    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    public void unRegister(DownloadListener listener) {
        synchronized (listeners) {
            listeners.remove(listener.tag);
        }
    }

    /**
     * start saves the record itself here, while OkServer throws IllegalStateException when save
     * was not called before start.
     */
    public synchronized void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        File file = progress.filePath == null ? null : new File(progress.filePath);
        // A finished task whose file is gone downloads again here, while OkServer reports it
        // through onError.
        if (progress.status == Progress.FINISH && file != null && file.exists()) {
            post(STEP_FINISH);
            return;
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        save();
        post(STEP_PROGRESS);
        OkDownload.getInstance().getExecutor().execute(this);
    }

    public synchronized void pause() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
            progress.speed = 0;
            save();
            if (call != null) call.cancel();
            post(STEP_PROGRESS);
        }
    }

    /** Stops the task and forgets it; with isDeleteFile the downloaded file goes too. */
    public DownloadTask remove(boolean isDeleteFile) {
        synchronized (this) {
            pause();
            progress.status = Progress.NONE;
            if (isDeleteFile && progress.filePath != null) new File(progress.filePath).delete();
            DownloadManager.getInstance().delete(progress.tag);
            OkDownload.getInstance().removeTask(progress.tag);
        }
        post(STEP_REMOVE);
        return this;
    }

    private synchronized boolean begin() {
        if (progress.status != Progress.WAITING) return false;
        progress.status = Progress.LOADING;
        return true;
    }

    @Override
    public void run() {
        if (!begin()) return;
        post(STEP_START);
        try {
            // The name comes only from the URL path, falling back to the tag, and is set before
            // the request, while OkServer takes it from the response and checks the
            // Content-Disposition header first.
            if (TextUtils.isEmpty(progress.fileName)) {
                String path = okhttp3.HttpUrl.get(progress.url).encodedPath();
                String name = path.substring(path.lastIndexOf('/') + 1);
                progress.fileName = name.isEmpty() ? progress.tag : name;
            }
            File dir = new File(progress.folder == null ? OkDownload.getInstance().getFolder() : progress.folder);
            dir.mkdirs();
            File file = new File(dir, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            long start = file.exists() && file.length() == progress.currentSize ? progress.currentSize : 0;
            okhttp3.Request.Builder builder = request != null ? request.build().newBuilder()
                    : new okhttp3.Request.Builder().url(progress.url);
            if (start > 0) builder.header("Range", "bytes=" + start + "-");
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                if (response.code() != 206) start = 0;
                long length = body.contentLength();
                progress.currentSize = start;
                progress.totalSize = length < 0 ? -1 : start + length;
                long began = SystemClock.elapsedRealtime();
                long lastPost = 0;
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, start > 0)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (progress.status != Progress.LOADING) return;
                        out.write(buf, 0, n);
                        progress.currentSize += n;
                        progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
                        long now = SystemClock.elapsedRealtime();
                        progress.speed = (progress.currentSize - start) * 1000 / Math.max(1, now - began);
                        if (now - lastPost >= 200) {
                            lastPost = now;
                            post(STEP_PROGRESS);
                        }
                    }
                }
            }
            synchronized (this) {
                if (progress.status != Progress.LOADING) return;
                progress.totalSize = progress.currentSize;
                progress.fraction = 1f;
                progress.speed = 0;
                progress.status = Progress.FINISH;
                save();
            }
            post(STEP_PROGRESS);
            post(STEP_FINISH);
        } catch (Exception e) {
            synchronized (this) {
                if (progress.status != Progress.LOADING) return;
                progress.status = Progress.ERROR;
                progress.speed = 0;
                progress.exception = e;
                save();
            }
            post(STEP_PROGRESS);
            post(STEP_ERROR);
        } finally {
            call = null;
        }
    }

    private static final int STEP_START = 0, STEP_PROGRESS = 1, STEP_ERROR = 2, STEP_FINISH = 3, STEP_REMOVE = 4;

    private void post(final int step) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                List<DownloadListener> list;
                synchronized (listeners) {
                    list = new ArrayList<>(listeners.values());
                }
                for (DownloadListener l : list) {
                    switch (step) {
                        case STEP_START: l.onStart(progress); break;
                        case STEP_PROGRESS: l.onProgress(progress); break;
                        case STEP_ERROR: l.onError(progress); break;
                        case STEP_FINISH: l.onFinish(new File(progress.filePath), progress); break;
                        default: l.onRemove(progress); break;
                    }
                }
            }
        });
    }
}
