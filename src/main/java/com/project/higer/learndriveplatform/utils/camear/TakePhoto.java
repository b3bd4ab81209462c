/*
 * Builds the intents for taking, picking and cropping a head picture, and converts between files
 * and media uris. takePhoto and cropPhoto each make a new time-stamped file and store it in a
 * static field that the caller reads when the result returns, so each call replaces the previous
 * file reference. getImageContentUri turns a file path into a media store uri, and getRealFilePath
 * turns a uri back into a path.
 */
package com.project.higer.learndriveplatform.utils.camear;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 头像：拍照、相册、裁剪的 Intent。拍照存入 captureFile，裁剪结果写入 cropFile（都在调用方给的目录里）。
 */
public class TakePhoto {
    public static final String PIC_PATH = Environment.getExternalStorageDirectory().getPath() + "/higer/head";
    /**
     * Shared by all callers: a second takePhoto before the first result is read replaces this
     * file.
     */
    public static File captureFile;
    public static File cropFile;

    /** 相册选图 */
    public static Intent choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** 拍照，照片写入 dir 下的 captureFile；7.0 起经 FileProvider 交给相机 */
    public static Intent takePhoto(Context context, File dir) {
        captureFile = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
        // From API 24, handing a file uri to another app throws, so the camera gets a FileProvider
        // uri instead. Its authority is the package name, so a provider with that authority must
        // be declared.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, context.getPackageName(), captureFile)
                : Uri.fromFile(captureFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the picture through the granted uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** 把 uri 的图片裁成 300x300 的正方形，写入 dir 下的 cropFile */
    public static Intent cropPhoto(File dir, Uri uri) {
        cropFile = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // With a 1:1 aspect, the crop comes out as a 300 by 300 picture.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The cropped picture goes to cropFile through EXTRA_OUTPUT, not back as a bitmap inside
        // the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }

    /** 文件在媒体库中的 content uri，不在库中时先加入 */
    public static Uri getImageContentUri(Context context, File file) {
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // An existing row with the same path gives its id, which is appended to the
                    // images uri.
                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                }
            } finally {
                cursor.close();
            }
        }
        // When no row is found, a new row holding only the path is inserted and the uri of that
        // row is returned.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** uri 对应的文件路径（file 或媒体库 content uri），取不到时为 null */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        String scheme = uri.getScheme();
        // A uri with no scheme is taken as a bare path.
        if (scheme == null || "file".equals(scheme)) return uri.getPath();
        String data = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) data = cursor.getString(index);
            }
            cursor.close();
        }
        return data;
    }
}
