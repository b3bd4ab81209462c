// Plain stand-in for PictureSelector's gallery screen: returns at once the media supplied with
// PictureSelector.supplyMedia (up to maxSelectNum; RESULT_CANCELED when none are supplied). With
// compress on, images above minimumCompressSize KB are re-encoded as JPEG (cropCompressQuality,
// default 90) into compressSavePath; smaller ones and non-images keep their own path.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int max = in.getIntExtra("maxSelectNum", 9);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        synchronized (PictureSelector.class) {
            while (picked.size() < max && !PictureSelector.SUPPLIED.isEmpty()) {
                picked.add(new LocalMedia(PictureSelector.SUPPLIED.poll()));
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            if (in.getBooleanExtra("compress", false)) {
                for (LocalMedia m : picked) compress(m, in);
            }
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        }
        finish();
    }

    private void compress(LocalMedia media, Intent options) {
        File src = new File(media.getPath());
        media.setCompressed(true);
        media.setCompressPath(media.getPath());
        if (src.length() <= options.getIntExtra("minimumCompressSize", 100) * 1024L) return;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath());
        if (bitmap == null) return;
        String dir = options.getStringExtra("compressSavePath");
        File out = new File(dir != null ? new File(dir) : getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, options.getIntExtra("cropCompressQuality", 90), os);
            media.setCompressPath(out.getAbsolutePath());
        } catch (IOException e) {
            out.delete();
        }
    }
}
