// Stand-in for OkGo's download records (com.lzy.okgo.db.DownloadManager), which no registry serves:
// the Progress of every download task OkDownload knows, kept in memory for this process (no SQLite
// table as in the library).
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<String, Progress> records = new LinkedHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Saves the record under its tag, replacing an older one. */
    public synchronized void replace(Progress progress) {
        records.put(progress.tag, progress);
    }

    public synchronized Progress get(String tag) {
        return records.get(tag);
    }

    public synchronized void delete(String tag) {
        records.remove(tag);
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(records.values());
    }

    /** Records whose download has completed. */
    public synchronized List<Progress> getFinished() {
        List<Progress> list = new ArrayList<>();
        for (Progress p : records.values()) if (p.status == Progress.FINISH) list.add(p);
        return list;
    }

    /** Records not completed yet: waiting, running, paused or failed. */
    public synchronized List<Progress> getDownloading() {
        List<Progress> list = new ArrayList<>();
        for (Progress p : records.values()) if (p.status != Progress.FINISH) list.add(p);
        return list;
    }
}
