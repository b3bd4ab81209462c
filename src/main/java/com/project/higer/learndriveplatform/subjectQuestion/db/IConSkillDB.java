/*
 * Reads icon and skill entries from a bundled SQLite database through one shared instance. On
 * first creation it checks that external storage is mounted. It then copies icon_skill.db from the
 * app assets into the app's external Downloads folder, unless a file is already there, and opens
 * that file read-write. The queries map rows of the chapter and icon_skill_list tables to entity
 * objects, and each one throws if the database handle was never set.
 */
package com.project.higer.learndriveplatform.subjectQuestion.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.project.higer.learndriveplatform.subjectQuestion.entity.IconSkillChapterInfo;
import com.project.higer.learndriveplatform.subjectQuestion.entity.IconSkillInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class IConSkillDB {

    /**
     * Single instance made by getInstance; the Context from the first call is the one kept.
     */
    private static IConSkillDB self;
    /**
     * The application context, so the instance held in self does not keep a shorter-lived context
     * alive.
     */
    private Context mContext;
    private String DB_PATH;
    private String PATH;
    private final String DB_NAME = "icon_skill.db";
    /**
     * Stays null until openDb assigns it; each query checks it before use.
     */
    private SQLiteDatabase db = null;
    public IConSkillDB(Context context) {
        this.mContext = context.getApplicationContext();
        // Both checks throw NullPointerException with a message, so no instance is created without
        // a storage path.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new NullPointerException("存储卡挂载异常->未正确获取题库存储路径");
        }
        PATH = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        if (TextUtils.isEmpty(PATH)) {
            throw new NullPointerException("手机权限不足->未正确获取题库存储路径");
        }
        DB_PATH = PATH + "/"+DB_NAME;
        Log.e("================",DB_PATH);
        openDb(context);
    }

    public static IConSkillDB getInstance(Context context) {
        // Locking on the class keeps two threads from both seeing self as null and opening the
        // database twice.
        synchronized (IConSkillDB.class) {
            if (self == null) {
                self = new IConSkillDB(context);
            }
        }
        return self;
    }

    private void openDb(Context context) {
        File file = new File(PATH);
        if (!file.exists()) {
            file.mkdir();
        }
        File file2 = new File(DB_PATH);
        // The asset is copied only when the file is absent, so any file already on disk is opened
        // as it is.
        if (!file2.exists()) {
            copyDB();
        }
        db = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * On an I/O error the partial file is deleted, so a later open copies it again.
     */
    private void copyDB() {
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = mContext.getResources().getAssets().open(DB_NAME);
            os = new FileOutputStream(DB_PATH);
            // The asset is streamed in 1024-byte chunks; read returns -1 at the end of the stream,
            // which ends the loop.
            byte[] bytes = new byte[1024];
            int len;
            while ((len = is.read(bytes)) > 0) {
                os.write(bytes, 0, len);
                os.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            new File(DB_PATH).delete();
        } finally {
            // Both streams are closed whether or not the copy succeeded; an error while closing is
            // only printed.
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void waitForLockRelease(){
        while(true) {
            if (!db.isDbLockedByCurrentThread()) {
                break;
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    //-----------------------table_chapter-----------------------

    public List<IconSkillChapterInfo> qurryAll(){
        if (null == db)
            throw new NullPointerException("数据库未初始化成功");

        List<IconSkillChapterInfo> mockResultDetailInfos = null;
        Cursor cursor = null;
            // The cursors in these queries are closed after reading.
            String sql = " select distinct * from chapter ";
            // distinct removes rows that are equal in every column, so exact duplicate chapter
            // rows come back once.
            cursor = db.rawQuery(sql, null);
            mockResultDetailInfos = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Columns are looked up by name on each row, and each row becomes one
                // IconSkillChapterInfo in cursor order; with no rows the list is empty, not null.
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int count = cursor.getInt(cursor.getColumnIndex("count"));
                String imageList = cursor.getString(cursor.getColumnIndex("imageList"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String chapter = cursor.getString(cursor.getColumnIndex("chapter"));

                IconSkillChapterInfo iconSkillChapterInfo = new IconSkillChapterInfo(id,count,imageList,name,chapter);
                mockResultDetailInfos.add(iconSkillChapterInfo);
            }
            cursor.close();

        return mockResultDetailInfos;
    }

    public IconSkillChapterInfo qurryA5(){
        if (null == db)
            throw new NullPointerException("数据库未初始化成功");

        IconSkillChapterInfo iconSkillChapterInfo = null;
        Cursor cursor = null;
            // Returns null when no row has chapter A5; when several distinct rows match, each pass
            // overwrites the result, so the last row read is returned.
            String sql = " select distinct * from chapter where chapter = 'A5' ";
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int count = cursor.getInt(cursor.getColumnIndex("count"));
                String imageList = cursor.getString(cursor.getColumnIndex("imageList"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String chapter = cursor.getString(cursor.getColumnIndex("chapter"));

                iconSkillChapterInfo = new IconSkillChapterInfo(id,count,imageList,name,chapter);
            }
            cursor.close();

        return iconSkillChapterInfo;
    }
    //-----------------------table_icon_skill_list-------------------------

    public List<IconSkillInfo> qurryIconSkillForChapter(String chapter){
        if (null == db)
            throw new NullPointerException("数据库未初始化成功");

        List<IconSkillInfo> mockResultDetailInfos = null;
        Cursor cursor = null;
        String sql = " select distinct * from icon_skill_list where chapter = ? ";
        // The chapter value is bound to the ? placeholder, so it is matched exactly as a string
        // instead of being pasted into the SQL.
        cursor = db.rawQuery(sql, new String[]{chapter});
        mockResultDetailInfos = new ArrayList<>();
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            String imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String chapter1 = cursor.getString(cursor.getColumnIndex("chapter"));

            IconSkillInfo iconSkillInfo = new IconSkillInfo(id,content,imageUrl,title,chapter1);
            mockResultDetailInfos.add(iconSkillInfo);
        }
        // A chapter with no matching rows yields an empty list, not null.
        cursor.close();

        return mockResultDetailInfos;
    }

}
