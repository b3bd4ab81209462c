// Stand-in for OkGo's FileCallback: writes the body to destFileDir/destFileName and reports
// progress on the main looper.
package com.lzy.okgo.callback;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        String name = destFileName;
        if (TextUtils.isEmpty(name)) {
            String path = response.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        // A null destFileDir throws here, while OkGo writes to a download folder on external
        // storage when the folder is empty.
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, name);
        final Progress progress = new Progress();
        progress.fileName = name;
        progress.filePath = file.getAbsolutePath();
        ResponseBody body = response.body();
        progress.totalSize = body == null ? -1 : body.contentLength();
        long start = System.currentTimeMillis();
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                progress.currentSize += n;
                progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
                long ms = Math.max(1, System.currentTimeMillis() - start);
                progress.speed = progress.currentSize * 1000 / ms;
                final Progress snapshot = progress.copy();
                // Posts after every read, without the throttling of progress updates that OkGo
                // applies.
                OkGo.getInstance().getDelivery().post(() -> downloadProgress(snapshot));
            }
        }
        response.close();
        progress.status = Progress.FINISH;
        return file;
    }
}
