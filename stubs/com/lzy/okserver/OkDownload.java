// Stand-in for OkServer's download manager (com.lzy.okserver.OkDownload), which no registry serves:
// keeps one DownloadTask per tag and runs the downloads on a small pool of worker threads.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** A new task that downloads what the request fetches, or the task already kept under tag. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        synchronized (INSTANCE) {
            DownloadTask task = INSTANCE.taskMap.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                INSTANCE.taskMap.put(tag, task);
            }
            return task;
        }
    }

    /** The tasks for saved records: the kept task of each tag, or a new one that can be restarted. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        synchronized (INSTANCE) {
            for (Progress progress : progressList) {
                DownloadTask task = INSTANCE.taskMap.get(progress.tag);
                if (task == null) {
                    task = new DownloadTask(progress);
                    INSTANCE.taskMap.put(progress.tag, task);
                }
                tasks.add(task);
            }
        }
        return tasks;
    }

    public synchronized Map<String, DownloadTask> getTaskMap() {
        return new LinkedHashMap<>(taskMap);
    }

    public synchronized DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    /** Where files go unless a task names its own folder. */
    public String getFolder() {
        // Without setFolder this stub uses the app's external Downloads directory, unlike
        // OkDownload, which defaults to a download folder under external storage.
        if (folder == null) {
            File dir = OkGo.getInstance().getContext() == null ? null
                    : OkGo.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            folder = (dir != null ? dir : Environment.getExternalStorageDirectory()).getAbsolutePath();
        }
        return folder;
    }
}
