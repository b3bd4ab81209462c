/*
 * Keeps a question bank and the per-user practice state in one SQLCipher-encrypted WCDB database,
 * reached through a singleton built on the first getInstance call. The constructor resolves a file
 * path on external storage. openDb seeds the file from an older cache copy or from the APK assets
 * when it is missing, opens it, and creates any missing record tables. Questions live in train_tk,
 * with chapter labels joined from train_chapter. Most queries filter by a slash-separated SYCX
 * string split into LIKE patterns and map rows to AnswerInfo through getCursorDatas. Most public
 * methods are synchronized on the instance, and each first polls waitForLockRelease before
 * touching the database.
 */
package com.project.higer.learndriveplatform.subjectQuestion.db;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.project.higer.learndriveplatform.bean.AllTrueChartInfo;
import com.project.higer.learndriveplatform.bean.MockResultInfo;
import com.project.higer.learndriveplatform.bean.QuestionInfo;
import com.project.higer.learndriveplatform.common.Common;
import com.project.higer.learndriveplatform.subjectQuestion.entity.AnswerInfo;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 本地数据库操作
 */

public final class QuestionBankDB {
    /**
     * File name for the database under PATH and for the asset that copyDB copies when no file
     * exists yet. copyDB's cache source spells the same name out literally, so changing this
     * constant does not change that path.
     */
    private final String DB_NAME = "LearnDrivePlatformV3.db";
    /**
     * Set once by openDb during construction and shared by every method. The repeated null checks
     * throw NullPointerException with a message instead of failing inside SQLite. closeDB closes
     * the database but leaves this reference set.
     */
    private SQLiteDatabase db = null;
    private Context mContext;
    /**
     * App-specific external Downloads directory. DB_PATH is the database file inside it, and
     * OLD_PATH is the higer folder under the internal cache dir that openDb checks for an earlier
     * copy.
     */
    private String PATH;
    private String DB_PATH;
    private String OLD_PATH;
    /**
     * Only one instance is ever created, in getInstance under the class lock. Nothing resets it,
     * so after closeDB the same object is still returned.
     */
    private static QuestionBankDB instance;
    private String TAG = "QuestionBankDB";

    public final static String SXLX_ONE_TYPE = "1";
    public final static String SXLX_FOUR_TYPE = "2";
    public final static String RECORD_TYPE_TRUE = "1";
    public final static String RECORD_TYPE_FALSE = "0";


    /**
     * Keeps only the application context, so the singleton does not hold on to an Activity passed
     * by the first caller. Unmounted external storage or an empty directory path aborts
     * construction with NullPointerException, so the first getInstance call fails with that
     * exception.
     */
    private QuestionBankDB(Context context) {
        mContext = context.getApplicationContext();
        //创建数据库
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new NullPointerException("存储卡挂载异常->未正确获取题库存储路径");
        }
        PATH = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        // Second guard: an empty path also stops construction before any directory or file is
        // touched.
        if (TextUtils.isEmpty(PATH)) {
            throw new NullPointerException("手机权限不足->未正确获取题库存储路径");
        }
        DB_PATH = PATH + "/" + DB_NAME;/**存放数据库的绝对路径**/
        Log.e("================", DB_PATH);
        // Ends with a slash so copyDB can append the file name directly when it reads the cached
        // copy.
        OLD_PATH = context.getCacheDir() + "/higer/";
        // Opening is eager, so the first getInstance call does file copying, decryption setup and
        // schema creation on the calling thread.
        openDb(context);
    }

    /**
     * The null check and the construction both run under the class monitor, so concurrent first
     * calls still produce a single instance. The context is used only by the call that creates the
     * instance; later arguments are ignored.
     */
    public static QuestionBankDB getInstance(Context context) {
        synchronized (QuestionBankDB.class) {
            if (instance == null) {
                instance = new QuestionBankDB(context);
            }
        }
        return instance;
    }

    /**
     * Order matters here. The directory must exist before the copy, and the copy must happen
     * before openOrCreateDatabase. Otherwise an empty database would be created at DB_PATH, and on
     * every later start the file would exist and seeding would never run. The table statements run
     * last and only add what is missing.
     */
    private void openDb(Context context) {//执行拷贝数据库操作
        File file = new File(PATH);
        if (!file.exists()) {
            file.mkdir();
        }
        // Seeding happens only when no file exists at DB_PATH. An existing file, whatever its
        // contents, is opened as is.
        if (!new File(DB_PATH).exists()) {
            Log.e("数据库文件不存在", DB_PATH);
            File old_f = new File(OLD_PATH);
            // The source is chosen through copyDB's argument. Null means copy
            // LearnDrivePlatformV3.db from OLD_PATH, and a non-empty string means copy DB_NAME
            // from the APK assets. So an existing cache folder takes priority over the bundled
            // asset.
            if (old_f.exists()) {
                copyDB(null);
            } else {
                copyDB(OLD_PATH);
            }
        }
        //数据库采用SQLCipher 3 加密
        SQLiteCipherSpec cipherOptions = new SQLiteCipherSpec().setPageSize(1024).setSQLCipherVersion(3);
        // Page size 1024 and SQLCipher version 3 must match how the seeded file was written, or
        // the open cannot read it. If the copy failed, openOrCreateDatabase creates a new empty
        // database, and train_tk is then missing until it is built from assets.
        db = SQLiteDatabase.openOrCreateDatabase(DB_PATH, "YOUR_DB_KEY".getBytes(), cipherOptions, null, null, 0);
        // Every statement uses if not exists, so reopening keeps existing rows. Rows in recode
        // come from insertIdAndAnswer, one per chosen answer, and are read back by queryAnswer,
        // queryCheckId and queryClickId.
        db.execSQL("create table if not exists recode(" +
                "id integer primary key autoincrement," +
                "car_type varchar2(48)," +
                "subject_type int," +
                "tk_id varchar2(48)," +
                "first int(24), " +
                "position int(48)," +
                "choose varchar2(48)," +
                "choose_id int(48)," +
                "choose_tv_id int(48))");//用于存放用户已选择题目
        // Same columns as recode, but only the first column is ever written here (insertFirst) and
        // tested (corsurFirst).
        db.execSQL("create table if not exists recode_first(" +
                "id integer primary key autoincrement," +
                "car_type varchar2(48)," +
                "subject_type int," +
                "tk_id varchar2(48)," +
                "first int(24), " +
                "position int(48)," +
                "choose varchar2(48)," +
                "choose_id int(48)," +
                "choose_tv_id int(48))");//用于存放用户已选择题目
        // tk_id is UNIQUE here and in collection, so a second insert of the same question throws,
        // and insertFalseQuestion and insertCollectionQuestion catch it. The constraint covers
        // tk_id alone, so one question cannot be stored under two car_type values.
        db.execSQL("create table if not exists " +
                "sequence_mock_result(" +
                "id integer primary key autoincrement," +
                "car_type varchar2(48)," +
                "subject_type int," +
                "tk_id varchar2(48) UNIQUE)");//用于存放顺序模拟考试答错的题目
        // Filled by insertCollectionQuestion and read by the collection queries further down. Its
        // tk_id values are remapped by upDateCollection and pruned by clearCollection.
        db.execSQL("create table if not exists " +
                "collection(" +
                "id integer primary key autoincrement," +
                "car_type varchar2(48)," +
                "subject_type int," +
                "tk_id varchar2(48) UNIQUE)");
        // Rows are grouped by uuid, the session identifier passed to insertAllTrueFalseQuestion.
        // No column is unique, so the same question can appear in several sessions or twice in
        // one.
        db.execSQL("create table if not exists all_true_question(" +
                "id integer primary key autoincrement," +
                "subject_type int," +
                "tk_id varchar2(48)," +
                "uuid varchar2(100) )");//全真模拟错题
        // insertRecord's delete-then-insert keeps one state per car_type, type and tk_id. The
        // answer-list queries join that state in as a column, and getCursorDatas maps a null state
        // to -1.
        db.execSQL("create table if not exists question_record(" +
                "id integer primary key autoincrement," +
                "car_type varchar2(48)," +
                "type varchar2(48)," +
                "state int," +
                "tk_id varchar2(48))");//记录刷题的模式,true false
        // pass_time and flag are not part of this definition. updateAllRecord adds them, and
        // insertChartRecord, getChartRecord and queryDateAndScore all need them.
        db.execSQL("create table if not exists all_true_chart_record(" +
                "id integer primary key autoincrement," +
                "car_type varchar2(48)," +
                "subject_type int," +
                "score int," +
                "m_date varchar2(48))");//记录全真模拟的成绩
        // Rows are only appended by insertPosition and removed per subject by deleteTemoPos.
        // corsurPos reads the last row for a subject.
        db.execSQL("create table if not exists temp_pos(" +
                "id integer primary key autoincrement," +
                "car_type varchar2(48)," +
                "subject_type int, " +
                "position int(48))");
        // Runs after the create above, so the table always exists when updateSql inspects it. A
        // table from an older layout without uuid is dropped and rebuilt from this statement, and
        // its rows are lost.
        updateSql("create table if not exists all_true_question(" +
                "id integer primary key autoincrement," +
                "subject_type int," +
                "tk_id varchar2(48)," +
                "uuid varchar2(100) )");
    }

    /**
     * Probes the column layout by running a select over all_true_question. getColumnIndex returns
     * -1 when uuid is absent, and only then is the table dropped and recreated from sql. The
     * argument must therefore be a statement that recreates all_true_question.
     */
    private void updateSql(String sql) {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        Cursor cursor = db.rawQuery("select * from all_true_question", null);
        int uuid = cursor.getColumnIndex("uuid");
        if (uuid == -1) {
            db.execSQL("drop table all_true_question");
            db.execSQL(sql);
        }
    }

    /**
     * 复制数据库
     */
    private void copyDB(String filepath) {
        // Copies the chosen source byte for byte into DB_PATH. An IOException is only printed. The
        // finally closes whichever streams were opened, and openDb continues to the open in every
        // case.
        InputStream is = null;
        FileOutputStream os = null;
        try {
            if (TextUtils.isEmpty(filepath)) {
                Log.e("数据库文件不存在", "111");
                is = new FileInputStream(OLD_PATH + "LearnDrivePlatformV3.db");
            } else {
                Log.e("数据库文件不存在", "222");
                is = mContext.getResources().getAssets().open(DB_NAME);
            }
            os = new FileOutputStream(DB_PATH);//得到数据库文件的写入流
            // Copies in 1024-byte chunks. read returns -1 at the end of the stream, which ends the
            // loop. Flushing after each chunk pushes every written block to the file immediately.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);//从输入流写入数据到输出流
                os.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null)
                    os.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 等待当前线程释放数据库锁
     */
    private void waitForLockRelease() {
        // Only checks whether the calling thread holds the database lock, polling every 30 ms.
        // Locks held by other threads do not keep it waiting. An interrupt is printed and the loop
        // continues, so the interrupt status is consumed.
        while (db.isDbLockedByCurrentThread()) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭数据库
     */
    public void closeDB() {
        if (db != null) {
            db.close();//释放数据库资源
        }
    }

    /**
     * 清空模拟考生表
     */
    public void clearRecordTable() {
        // Empties sequence_mock_result and collection in two separate statements without a
        // transaction. If the second fails, the first stays deleted. recode, question_record and
        // the mock-exam tables are left alone.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        db.execSQL("delete from sequence_mock_result");
        db.execSQL("delete from collection");
    }

    /**
     * 清空全真模拟错题表
     */
    public synchronized void clearAllTrueTable() {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        // The delete runs outside a transaction. A RuntimeException from SQLite is printed and
        // swallowed, so the caller gets no signal that the table was not cleared.
        waitForLockRelease();
        try {
            db.execSQL("delete from all_true_question");
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除题库表中500道题
     * <br>id 是题库表中的id
     */
    public void delete500() {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        // Removes the 500 rows with the largest gxsj values, i.e. the most recently changed
        // questions. getUpdateDate afterwards reports the newest remaining value. With fewer than
        // 500 rows the whole table is emptied.
        db.execSQL("delete from  train_tk where id in (select id from train_tk order by gxsj desc limit 500)");
    }


    /**
     * Deletes every question row in one transaction. setTransactionSuccessful is reached only if
     * the delete does not throw, so a failure rolls back and the exception still propagates to the
     * caller.
     */
    public void deleteAllTk() {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        if (db.isOpen()) {
            db.beginTransaction();
        }
        try {
            Log.e("删除数据", "删除数据");
            db.execSQL("delete from train_tk;");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }


    }

    /**
     * 更新题库
     *
     * @param list 修改的题目
     */
    public void updateQuestion(final List<QuestionInfo> list, final Handler handler) {
        // Returns at once. A new thread opens the transaction and hands off to updateDB, which
        // commits or rolls back and ends it. The list and handler are used on that thread, so the
        // list must not be modified until the progress messages stop.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (db.isOpen()) {
                    db.beginTransaction();
                }
                updateDB(list, handler);
            }
        }).start();


    }

    private void updateDB(List<QuestionInfo> list, Handler handler) {
        // Starts at 1, so the first message carries 1 and the last carries list.size(). For a
        // 250-item list the handler receives 1 through 250, one message per question.
        int count = 1;
        try {
            // Each item is inserted when its id is not in train_tk yet and updated otherwise, so
            // sending a question again overwrites its row instead of duplicating it.
            for (QuestionInfo l : list) {
                if (checkIsInsert(l)) {
                    // 33 columns against 33 placeholders, bound in the same order. old_id and
                    // delete_at are written as empty strings and tenent_id as -1 for every new
                    // row, whatever the QuestionInfo holds.
                    db.execSQL("insert into" +
                            " train_tk(" +
                            "id," +
                            "old_id," +
                            "media_index," +
                            "STTX," +
                            "STNR," +
                            "XZDAA," +
                            "XZDAB," +
                            "XZDAC," +
                            "XZDAD," +
                            "TXLJ," +
                            "STDA," +
                            "SYCX," +
                            "TKLX," +
                            "KSYY," +
                            "create_at," +
                            "update_at," +
                            "delete_at," +
                            "tenent_id," +
                            "moretypes," +
                            "chapterid," +
                            "sinaimg," +
                            "video_url," +
                            "explains," +
                            "vision," +
                            "BH," +
                            "STLX," +
                            "STSX," +
                            "STBJ," +
                            "TK1BH," +
                            "TK2BH," +
                            "PROV," +
                            "GXSJ," +
                            "STFL)" +
                            "values(" +
                            "?,?,?,?,?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?,?,?,?," +
                            "?,?,?,?,?,?,?,?,?,?," +
                            "?,?," +
                            "?)", new Object[]{
                            l.getId(),
                            "",
                            l.getMediaIndex(),
                            l.getSttx(),
                            l.getStnr(),
                            l.getXzdaa(),
                            l.getXzdab(),
                            l.getXzdac(),
                            l.getXzdad(),
                            l.getTxlj(),
                            l.getStda(),
                            l.getSycx(),
                            l.getTklx(),
                            l.getKsyy(),
                            l.getCreateDate(),
                            l.getUpdateDate(),
                            "",
                            -1,
                            l.getMoretypes(),
                            l.getChapterid(),
                            l.getSinaimg(),
                            l.getVideoUrl(),
                            l.getExplains(),
                            l.getVersion(),
                            l.getBh(),
                            l.getStlx(),
                            l.getStsx(),
                            l.getStbj(),
                            l.getTk1bh(),
                            l.getTk2bh(),
                            l.getProv(),
                            l.getGxsj(),
                            l.getStfl()
                    });
                } else {
                    // Rewrites every column except id and old_id. delete_at and tenent_id are
                    // reset to an empty string and -1 exactly as on insert. The trailing getId()
                    // fills the where placeholder.
                    db.execSQL("update train_tk set " +
                            "media_index=?," +
                            "STTX=?," +
                            "STNR=?," +
                            "XZDAA=?," +
                            "XZDAB=?," +
                            "XZDAC=?," +
                            "XZDAD=?," +
                            "TXLJ=?," +
                            "STDA=?," +
                            "SYCX=?," +
                            "TKLX=?," +
                            "KSYY=?," +
                            "create_at=?," +
                            "update_at=?," +
                            "delete_at=?," +
                            "tenent_id=?," +
                            "moretypes=?," +
                            "chapterid=?," +
                            "sinaimg=?," +
                            "video_url=?," +
                            "explains=?," +
                            "vision=?," +
                            "BH=?," +
                            "STLX=?," +
                            "STSX=?," +
                            "STBJ=?," +
                            "TK1BH=?," +
                            "TK2BH=?," +
                            "PROV=?," +
                            "GXSJ=?," +
                            "STFL=? where id = ?", new Object[]{
                            l.getMediaIndex(),
                            l.getSttx(),
                            l.getStnr(),
                            l.getXzdaa(),
                            l.getXzdab(),
                            l.getXzdac(),
                            l.getXzdad(),
                            l.getTxlj(),
                            l.getStda(),
                            l.getSycx(),
                            l.getTklx(),
                            l.getKsyy(),
                            l.getCreateDate(),
                            l.getUpdateDate(),
                            "",
                            -1,
                            l.getMoretypes(),
                            l.getChapterid(),
                            l.getSinaimg(),
                            l.getVideoUrl(),
                            l.getExplains(),
                            l.getVersion(),
                            l.getBh(),
                            l.getStlx(),
                            l.getStsx(),
                            l.getStbj(),
                            l.getTk1bh(),
                            l.getTk2bh(),
                            l.getProv(),
                            l.getGxsj(),
                            l.getStfl(),
                            l.getId()
                    });
                }

                // One message per processed question, with what set to 0x382 and obj set to the
                // 1-based count as an Integer. The receiving Handler has to match that code.
                // Messages are sent before the commit.
                Message message = new Message();
                message.what = 0x382;
                message.obj = count;
                handler.sendMessage(message);
                count++;
            }
            // Commits only after the whole list has gone through. Any exception skips this line,
            // so endTransaction rolls back every row of the batch, even though progress messages
            // for those rows were already sent.
            db.setTransactionSuccessful();//提交事务
        } catch (Exception e) {
            Log.e(TAG, "题库更新失败*********" + e.getMessage());
        } finally {
            try {
                // Errors from endTransaction itself are swallowed, so the background thread ends
                // quietly even if the rollback or commit fails.
                db.endTransaction();//关闭事务
            } catch (Exception e) {
            }
        }
    }

    /**
     * 判断是否插入
     *
     * @param questionInfo 检查的题目
     * @return true -> 插入, false ->更新
     */
    private boolean checkIsInsert(QuestionInfo questionInfo) {
        // Looks up the trimmed id, and any matching row means update. A query error is logged and
        // treated as insert, so a broken lookup leads to an insert attempt, whose failure then
        // rolls back the whole batch in updateDB.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * from train_tk where id=?", new String[]{questionInfo.getId().trim()});
            if (cursor.moveToNext()) {
                return false;
            }
        } catch (Exception e) {
            Log.e("更新查询题目", e.getMessage() + "  " + questionInfo.getId());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    /**
     * 取出最后更新的时间
     *
     * @return gxsj
     */
    public synchronized String getUpdateDate() {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        try {
            Cursor cursor = db.rawQuery("SELECT max(GXSJ) from train_tk", null);
            if (cursor.moveToNext()) {
                String date = cursor.getString(cursor.getColumnIndex("max(GXSJ)"));
                Log.e("最后更新时间", "" + date);
                return date;
            }
            cursor.close();
        } catch (Exception e) {
            return "";
        }
        return "";

    }

    public String selcctUpdateDate() {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        Cursor cursor = db.rawQuery("SELECT * from train_tk where GXSJ", null);
        if (cursor.moveToLast()) {
            Log.e("TAG", cursor.getString(cursor.getColumnIndex("GXSJ")) + "====2");
        }
        return "";

    }

    /**
     * 获取所有题目
     */
    public List<AnswerInfo> qurryAll() {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        Cursor cursor = db.rawQuery(" select distinct tk.* " +
                ",(select res.str from train_chapter res where res.stfl = tk.stfl) zjname " +
                "from train_tk tk  order by tk.stfl ", null);
        return null;
    }

    /**
     * 获得单选或多选
     *
     * @param sccx 准驾车型
     * @param lx   类型
     */
    public synchronized ArrayList<AnswerInfo> getSubject(String type, String lx, String sccx) {
        // Splits sccx on '/' and adds one SYCX LIKE clause per part, for two or three parts. The
        // unsplit sccx is bound to qr.car_type to pick this car type's state from question_record.
        // Only rows with STBJ=1 and TKLX equal to lx are returned.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        final String[] sycx = sccx.split("/");
        String sql;
        String[] selectionArgs = null;
        if (sycx.length == 3) {
            // Placeholders bind in text order: the two in the state subquery first (car_type,
            // type), then TKLX, then the LIKE patterns. Example: sccx "C1/C2" gives {"C1/C2",
            // type, lx, "%C1%", "%C2%"}.
            sql = "select distinct tk.* " +
                    ",(select res.str from train_chapter res where res.stfl = tk.stfl) zjname " +
                    ",(select qr.state from question_record qr where qr.tk_id = tk.id and qr.car_type = ? and qr.type = ?) state " +
                    "from train_tk tk " +
                    "where STBJ=1 and TKLX=? " +
                    " and " +
                    "(SYCX like ? or SYCX like ? or SYCX like ?)";
            selectionArgs = new String[]{sccx, type, lx, getFormatParam(sycx[0]), getFormatParam(sycx[1]), getFormatParam(sycx[2])};
        } else if (sycx.length == 2) {
            sql = "select distinct tk.* " +
                    ",(select res.str from train_chapter res where res.stfl = tk.stfl) zjname " +
                    ",(select qr.state from question_record qr where qr.tk_id = tk.id and qr.car_type = ? and qr.type = ?) state " +
                    "from train_tk tk " +
                    "where STBJ=1 and TKLX=? " +
                    " and " +
                    "(SYCX like ? or SYCX like ? )";
            selectionArgs = new String[]{sccx, type, lx, getFormatParam(sycx[0]), getFormatParam(sycx[1])};
        } else {
            sql = ("select distinct tk.* " +
                    ",(select res.str from train_chapter res where res.stfl = tk.stfl) zjname " +
                    ",(select qr.state from question_record qr where qr.tk_id = tk.id and qr.car_type = ? and qr.type = ?) state " +
                    "from train_tk tk " +
                    "where STBJ=1 and TKLX=? " +
                    " and "
            ).substring(0, 243);
            selectionArgs = new String[]{sccx, type, lx};
        }
        // Ordering by chapter and then id keeps each chapter's questions together and the sequence
        // stable between calls.
        sql += ("  order by tk.stfl,tk.id ");
        // getCursorDatas reads and closes the cursor. When no question_record row matches, the
        // state subquery yields null, which becomes -1 in AnswerInfo.
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        return getCursorDatas(cursor, false);
    }

    /**
     * Wraps a value as a LIKE substring pattern, e.g. "C1" becomes "%C1%". It matches any SYCX
     * containing that text, including longer values that merely contain it.
     */
    private String getFormatParam(String data) {
        return "%" + data + "%";
    }

    /**
     * 删除题库
     */
    public synchronized void deleteMainTable() {
        // Drops train_tk itself, not just its rows. upDateMainTable recreates it from the asset
        // script, so any query on train_tk between the two calls fails.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("DROP TABLE IF EXISTS train_tk");
    }

    /**
     * Adds pass_time and flag with default 0. On a database that already has pass_time, the first
     * ALTER throws, the exception is printed and the second ALTER is skipped as well. So repeated
     * calls leave the table unchanged.
     */
    public synchronized void updateAllRecord() {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        try {
            db.execSQL("alter table all_true_chart_record ADD pass_time " +
                    "int(20) NOT NULL Default 0");
            db.execSQL("alter table all_true_chart_record ADD flag " +
                    "VARCHAR(20) NOT NULL Default 0");
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入动态位置
     */
    public synchronized void insertPosition(int pos, String subjectType) {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("insert into temp_pos (position,subject_type) values (?,?)", new Object[]{pos, subjectType});
    }

    public synchronized void insertTest() {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("insert into recode" +
                " (" +
                "first" +
                ") values (?)", new Object[]{
                2
        });
    }


    /**
     * Returns the position column of the last row the cursor yields for the subject. Repeated
     * insertPosition calls without deleteTemoPos pile up rows, and only the last one read counts.
     * Returns 0 when the subject has no saved position.
     */
    public synchronized int corsurPos(String subjectType) {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        int positon;
        Cursor cursor = db.rawQuery("select * from temp_pos where subject_type = ?", new String[]{subjectType});
        if (cursor.moveToLast()) {
            positon = cursor.getInt(cursor.getColumnIndex("position"));
        } else {
            cursor.close();
            return 0;
        }
        return positon;
    }

    /**
     * 插入用户已选的答案
     */
    public synchronized void insertIdAndAnswer(String stlx, String tkID, String choose, int id, int tvID, String carType) {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("insert into recode" +
                " (" +
                "subject_type," +
                "tk_id," +
                "choose," +
                "choose_id," +
                "choose_tv_id," +
                "car_type" +
                ") values (?,?,?,?,?,?)", new Object[]{
                stlx, tkID, choose, id, tvID, carType
        });
    }

    /**
     * 查询用户已选的答案
     */
    public synchronized String queryAnswer(String tkID, String stlx, String carType) {
        // Builds one LIKE per slash-separated part of carType, so a row matches when its car_type
        // contains any part. With more than three parts only the first is used. Example: carType
        // "A1/A2" matches a stored "A1/A2/A3" through "%A1%". Returns the choose text of the first
        // match or null.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        Cursor cursor = null;
        String[] ccx = carType.split("/");
        String sql = "";
        if (ccx.length == 2) {
            sql = "select * from recode where tk_id = ? and subject_type = ? and " +
                    "(car_type like ? or car_type like ? )";
            cursor = db.rawQuery(sql, new String[]{tkID, stlx, getFormatParam(ccx[0]), getFormatParam(ccx[1])});
        } else if (ccx.length == 3) {
            sql = "select * from recode where tk_id = ? and subject_type = ? and " +
                    "(car_type like ? or car_type like ? or car_type like ?)";
            cursor = db.rawQuery(sql, new String[]{tkID, stlx, getFormatParam(ccx[0]), getFormatParam(ccx[1]), getFormatParam(ccx[2])});
        } else {
            sql = "select * from recode where tk_id = ? and subject_type = ? and car_type like ?";
            cursor = db.rawQuery(sql, new String[]{tkID, stlx, getFormatParam(ccx[0])});
        }

        if (cursor.moveToNext()) {
            String value = cursor.getString(cursor.getColumnIndex("choose"));
            cursor.close();
            return value;
        }
        cursor.close();
        return null;
    }

    /**
     * 查询question_record
     */
    public synchronized int queryId(String tkID) {
        // Takes state from the first question_record row for the question, whatever its car_type
        // or type. Returns 0 when there is none, which looks the same as a stored 0.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        Cursor cursor = db.rawQuery("select * from question_record where tk_id = ?", new String[]{tkID});
        if (cursor.moveToNext()) {
            int value = cursor.getInt(cursor.getColumnIndex("state"));
            cursor.close();
            return value;
        }
        cursor.close();
        return 0;
    }

    /**
     * 查询准确答案的下标
     */
    public synchronized int queryCheckId(String tkID) {
        // choose_id of the first recode row for the question across every car and subject type.
        // Returns 0 when none exists.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        Cursor cursor = db.rawQuery("select * from recode where tk_id = ?", new String[]{tkID});
        if (cursor.moveToNext()) {
            int value = cursor.getInt(cursor.getColumnIndex("choose_id"));
            cursor.close();
            return value;
        }
        cursor.close();
        return 0;
    }

    /**
     * 查询最近一次考试的成绩和用时
     *
     * @param stlx 考试类型
     * @return 成绩/用时(毫秒)
     */
    public synchronized String queryDateAndScore(String stlx) {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        Cursor cursor = db.rawQuery("select * from all_true_chart_record where subject_type = ? " +
                "order by m_date desc limit 1", new String[]{stlx});
        if (cursor.moveToNext()) {
            // The result has the form "score/time used in ms", as MockExamActivity reads it. It is
            // an empty string when nothing has been recorded for the subject.
            String value = cursor.getInt(cursor.getColumnIndex("score")) + "/" + cursor.getInt(cursor.getColumnIndex("pass_time"));
            cursor.close();
            return value;
        }
        cursor.close();
        return "";
    }

    /**
     * 查询textViewId
     */
    public synchronized int queryClickId(String tkID) {
        // Same lookup as queryCheckId, returning choose_tv_id instead. Returns 0 when the question
        // has no recode row.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        Cursor cursor = db.rawQuery("select * from recode where tk_id = ?", new String[]{tkID});
        if (cursor.moveToNext()) {
            int value = cursor.getInt(cursor.getColumnIndex("choose_tv_id"));
            cursor.close();
            return value;
        }
        cursor.close();
        return 0;
    }

    /**
     * Matches car_type with =, unlike the LIKE matching in queryAnswer. sccx must be the exact
     * string that insertIdAndAnswer stored.
     */
    public synchronized void deleteAllIdRecord(String sccx, String stlx) {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("delete from recode where car_type = ? and subject_type = ?", new String[]{sccx, stlx});
    }

    /**
     * Clears every saved position for the subject, so corsurPos returns 0 until insertPosition
     * runs again.
     */
    public synchronized void deleteTemoPos(String stlx) {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("delete from temp_pos where subject_type = ?", new String[]{stlx});
    }

    /**
     * Appends a row every time; nothing in this class removes rows from recode_first.
     */
    public synchronized void insertFirst(int first) {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("insert into recode_first" +
                " (" +
                "first" +
                ") values (?)", new Object[]{
                first
        });
    }

    /**
     * The where clause uses first as a truth value, so a row counts when first holds a nonzero
     * number. Returns 1 if any such row exists. insertFirst(0) alone keeps the result at 0, and
     * one insertFirst(1) makes it 1 from then on.
     */
    public synchronized int corsurFirst() {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        Cursor cursor = db.rawQuery("select * from recode_first where first", null);
        if (cursor.moveToNext()) {
            cursor.close();
            return 1;
        }
        cursor.close();
        return 0;
    }

    /**
     * 更新题库
     */
    public synchronized void upDateMainTable(final Context context) {
        // Reads train_tk_create.txt as one string and runs it in a single execSQL call, so the
        // file must hold a single statement. Read errors are only printed. When the database is
        // not open the statement is skipped without notice.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        try {
            InputStream assetsFiles = context.getAssets().open("train_tk_create.txt");
            String createSql = Common.convertStreamToString(assetsFiles);
            if (db.isOpen()) {
                db.execSQL(createSql);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns tk_id of the last question_record row of that type across all car types, storing it
     * in the tk_id field. With no rows the field keeps its previous value, so the result can come
     * from an earlier call, or be null before the first hit.
     */
    public synchronized String qurryPositon(String type) {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        Cursor cursor = db.rawQuery("select * from question_record where type = ?", new String[]{type});
        if (cursor.moveToLast()) {
            tk_id = cursor.getString(cursor.getColumnIndex("tk_id"));
        }
        cursor.close();
        return tk_id;
    }

    /**
     * Result holder used only by qurryPositon; its value survives between calls because the object
     * is a singleton.
     */
    private String tk_id;

    /**
     * Counts question_record rows for the type and car type. Because insertRecord keeps one row
     * per question, this equals the number of distinct questions recorded, e.g. 37 after answering
     * 37 different questions, however often each was answered.
     */
    public synchronized int qurrySubjectPos(String type, String carType) {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        Cursor cursor = db.rawQuery("select count(*) count from question_record where type = ? and car_type = ?", new String[]{type, carType});
        if (cursor.moveToNext()) {
            int value = cursor.getInt(cursor.getColumnIndex("count"));
            cursor.close();
            return value;
        }
        cursor.close();
        return 0;
    }

    /**
     * 添加最新的表
     * @param context 上下文
     * @param fileName 文件名
     */
    public synchronized void insertNewTable(final Context context, String fileName) {
        // Runs each line of the asset file as one statement inside one transaction. A failing line
        // stops the reading, yet setTransactionSuccessful still follows, so lines before it are
        // committed and the rest are skipped. Only an IOException while opening the asset prevents
        // the commit.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        if (db != null && db.isOpen()) {
            db.beginTransaction();
        }
        InputStream stream = null;
        try {
            stream = context.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));//txt
            String sql;
            try {
                while ((sql = reader.readLine()) != null) {
                    Log.e("添加数据到数据库：", fileName);
                    db.execSQL(sql);
                }
            } catch (Exception e) {
                Log.e("添加数据到数据库出错：", "出错"+ e.toString());
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                db.endTransaction();
                if (stream != null)
                    stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Executes only the first line of train_chapter.txt; anything after it is never read. An empty
     * file commits an empty transaction.
     */
    public synchronized void inserttrainChapterTable(final Context context) {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        if (db != null && db.isOpen()) {
            db.beginTransaction();
        }
        InputStream stream = null;
        try {
            stream = context.getAssets().open("train_chapter.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));//txt
            String sql = reader.readLine();
            if (sql != null) {
                db.execSQL(sql);
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                db.endTransaction();
                if (stream != null)
                    stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 删除收藏表中tk_id为空的记录
     */
    public synchronized void clearCollection() {
        // Removes rows whose tk_id is null, which is what upDateCollection leaves for stored ids
        // that no question has as old_id. Running this after that update drops the unmatched rows.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("delete from collection where tk_id is null");
    }

    /**
     * 清空收藏表
     */
    public synchronized void clearCollectionQuestion() {
        // Empties collection for every car and subject type in one statement.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("delete from collection");
    }

    /**
     * 更新收藏表
     */
    public synchronized void upDateCollection() {
        // Rewrites every tk_id by looking up the train_tk row whose old_id equals the stored
        // value. Rows without a match get null. Example: a stored "17" becomes the id of the
        // question with old_id "17", or null if none. A second run treats the new ids as old ones.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("update collection set tk_id =(select id from train_tk t where t.old_id = tk_id)");
    }

    /**
     * 删除顺序练习表中tk_id为空的记录
     */
    public synchronized void clearSequenceMockResult() {
        // Removes sequence_mock_result rows left with a null tk_id, for example by
        // upDateSequenceMockResult when no question matched.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("delete from sequence_mock_result where tk_id is null");
    }


    /**
     * 清空顺序练习表
     */
    public synchronized void clearSequenceMockResultQuestion() {
        // Empties sequence_mock_result for every car and subject type.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("delete from sequence_mock_result ");
    }


    /**
     * 更新顺序练习表
     */
    public synchronized void upDateSequenceMockResult() {
        // Same old_id-to-id remapping as upDateCollection, applied to sequence_mock_result.
        // Unmatched rows become null for clearSequenceMockResult to remove.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("update sequence_mock_result set tk_id =(select id from train_tk t where t.old_id = tk_id)");
    }

    /**
     * Removes question_record rows without a question id, the leftovers of upDateQuestionRecord.
     */
    public synchronized void clearQuestionRecord() {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("delete from question_record where tk_id is null");
    }

    /**
     * 更新章节练习的记录表
     */
    public synchronized void upDateQuestionRecord() {
        // Same old_id remapping as upDateCollection, applied to question_record. Because
        // insertRecord keys rows by tk_id, the remapped rows keep their states under the new ids.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("update question_record set tk_id =(select id from train_tk t where t.old_id = tk_id)");
    }

    /**
     * 获取顺序练习的章节分类
     */
    public synchronized ArrayList<MockResultInfo> getSectionDatas(String lx, String ccx) {
        // Returns one MockResultInfo per chapter: the count of questions of type lx matching any
        // car-type part, the train_chapter label and the chapter value. The constructor takes them
        // in the order sl, label, chapter.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        String sql = "";
        String[] sycx = ccx.split("/");
        String[] selectionArgs = null;
        ArrayList<MockResultInfo> list = new ArrayList<>();
        // This base text is used only in the single-part case, where one LIKE is appended. The
        // two- and three-part branches replace it entirely.
        sql = "select tk.stfl,(select res.str from train_chapter res where res.stfl = tk.stfl) zjname,count(1) sl " +
                "from train_tk tk " +
                "where tk.tklx = ? and ";
        if (sycx.length == 3) {
            sql = "select tk.stfl,(select res.str from train_chapter res where res.stfl = tk.stfl) zjname,count(1) sl " +
                    "from train_tk tk " +
                    "where tk.tklx = ? and " +
                    "(tk.SYCX like ? or tk.SYCX like ? or tk.SYCX like ?)";
            selectionArgs = new String[]{lx, getFormatParam(sycx[0]), getFormatParam(sycx[1]), getFormatParam(sycx[2])};
        } else if (sycx.length == 2) {
            sql = "select tk.stfl,(select res.str from train_chapter res where res.stfl = tk.stfl) zjname,count(1) sl " +
                    "from train_tk tk " +
                    "where tk.tklx = ? and " +
                    "(tk.SYCX like ? or tk.SYCX like ? )";
            selectionArgs = new String[]{lx, getFormatParam(sycx[0]), getFormatParam(sycx[1])};
        } else {
            sql += "(tk.SYCX like ? )";
            selectionArgs = new String[]{lx, getFormatParam(sycx[0])};
        }
        // Grouping by chapter gives count(1) per chapter as sl. For example, 12 matching rows in
        // one chapter yield a single entry with sl 12.
        sql += " group by tk.stfl order by tk.stfl ";
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        while (cursor.moveToNext()) {
            String stfl = cursor.getString(cursor.getColumnIndex("STFL"));
            int sl = cursor.getInt(cursor.getColumnIndex("sl"));
            String zjname = cursor.getString(cursor.getColumnIndex("zjname"));
            list.add(new MockResultInfo(sl, zjname, stfl));
        }
        cursor.close();
        return list;
    }

    /**
     * 获取顺序练习的具体题目
     */
    public synchronized ArrayList<AnswerInfo> getSectionDetailDatas(String type, String lx, String stfl, String ccx) {
        // Placeholders in order: the unsplit ccx and type for the state subquery, then tklx = lx,
        // STFL = stfl, then the LIKE patterns. Like getSubject, only STBJ=1 questions are
        // returned.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        String sql = "";
        String[] sycx = ccx.split("/");
        String[] selectionArgs = null;
        sql = "select tk.* " +
                ",(select res.str from train_chapter res where res.stfl = tk.stfl) zjname " +
                ",(select qr.state from question_record qr where qr.tk_id = tk.id and qr.car_type = ? and qr.type = ?) state " +
                "from train_tk tk  " +
                "where tk.STBJ=1 and tk.tklx = ?  and " +
                "tk.[STFL] = ? and ";

        if (sycx.length == 3) {
            sql = "select tk.* " +
                    ",(select res.str from train_chapter res where res.stfl = tk.stfl) zjname " +
                    ",(select qr.state from question_record qr where qr.tk_id = tk.id and qr.car_type = ? and qr.type = ?) state " +
                    "from train_tk tk  " +
                    "where tk.STBJ=1 and tk.tklx = ?  and " +
                    "tk.[STFL] = ? and " +
                    "(tk.SYCX like ? or tk.SYCX like ? or tk.SYCX like ?)";
            selectionArgs = new String[]{ccx, type, lx, stfl, getFormatParam(sycx[0]), getFormatParam(sycx[1]), getFormatParam(sycx[2])};
        } else if (sycx.length == 2) {
            sql = "select tk.* " +
                    ",(select res.str from train_chapter res where res.stfl = tk.stfl) zjname " +
                    ",(select qr.state from question_record qr where qr.tk_id = tk.id and qr.car_type = ? and qr.type = ?) state " +
                    "from train_tk tk  " +
                    "where tk.STBJ=1 and tk.tklx = ?  and " +
                    "tk.[STFL] = ? and " +
                    "(tk.SYCX like ? or tk.SYCX like ? )";
            selectionArgs = new String[]{ccx, type, lx, stfl, getFormatParam(sycx[0]), getFormatParam(sycx[1])};
        }
        sql += " order by tk.stfl ";
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        return getCursorDatas(cursor, false);
    }

    /**
     * 插入顺序练习错题数据
     *
     * @param stlx 题目类型
     * @param id   题目id
     */
    public synchronized void insertFalseQuestion(String carType, String stlx, String id) {
        // A repeat of the same tk_id violates the UNIQUE constraint and ends in the catch, so
        // calling again for the same question changes nothing. Any other SQL error goes to the
        // same catch and log line.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        try {
            db.execSQL("insert into" +
                    " sequence_mock_result(" +
                    "car_type," +
                    "subject_type," +
                    "tk_id)" +
                    "values(" +
                    "?,?,?)", new Object[]{carType, stlx, id});
        } catch (Exception e) {
            Log.e("QuestionBankDB", "错题数据插入重复");
        }
    }

    /**
     * 删除错题表中的记录
     *
     * @param id 题目id
     */
    public synchronized void deleteFalseQuestion(String id) {
        // Deletes by tk_id alone, across every car and subject type.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("delete from  sequence_mock_result where tk_id = ?", new Object[]{id});
    }

    /**
     * 获取错题中的所有题目
     */
    public synchronized ArrayList<AnswerInfo> getFalseQuestionDatas(String carType, String stlx) {
        // The where clause on a's columns drops every question without a matching
        // sequence_mock_result row, so only recorded questions come back. mock_id is that row's id
        // and is read because ifMockId is true. No state column is selected, so each AnswerInfo
        // gets state -1.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        String sql;
        sql = "select a.id mock_id, tk.*" +
                ",(select res.str from train_chapter res where res.stfl = tk.stfl) zjname  " +
                "from train_tk tk left join sequence_mock_result a on a.tk_id = tk.id   " +
                "where a.car_type = ? and a.subject_type = ?" +
                "  order by tk.stfl ";
        Cursor cursor = db.rawQuery(sql, new String[]{carType, stlx});
        return getCursorDatas(cursor, true);
    }


    /**
     * 错题中章节分类
     */
    public synchronized ArrayList<MockResultInfo> getFalseQuestionClassify(String carType, String stlx) {
        // Counts the recorded questions per chapter for the car and subject type, joining on tk_id
        // = id. Questions no longer in train_tk drop out of the counts.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        String sql = "select distinct b.stfl,(select c.str from train_chapter c where c.[stfl] = b.stfl) stflname,count(1) sl " +
                "from sequence_mock_result a,train_tk b where a.[tk_id] = b.[id] and  " +
                "a.car_type = ? and a.subject_type = ? group by b.stfl";
        Cursor cursor = db.rawQuery(sql, new String[]{carType, stlx});
        ArrayList<MockResultInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String stfl = cursor.getString(cursor.getColumnIndex("STFL"));
            int sl = cursor.getInt(cursor.getColumnIndex("sl"));
            String stflname = cursor.getString(cursor.getColumnIndex("stflname"));
            list.add(new MockResultInfo(sl, stflname, stfl));
        }
        cursor.close();
        return list;
    }

    /**
     * 错题中章节分类数据
     *
     * @param stfl 题目分类
     */
    public synchronized ArrayList<AnswerInfo> getFalseQusetionClassifyDatas(String carType, String stlx, String stfl) {
        // Same set as getFalseQuestionDatas, limited to one chapter and without mock_id, so
        // ifMockId is false here.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        String sql;
        sql = "select tk.* " +
                ",(select res.str from train_chapter res where res.stfl = tk.stfl) zjname " +
                "from train_tk tk where tk.id in (select res.tk_id from sequence_mock_result res where " +
                " res.car_type = ? and res.[subject_type] = ?) and tk.[STFL] = ?"
                + "  order by tk.stfl ";
        Cursor cursor = db.rawQuery(sql, new String[]{carType, stlx, stfl});
        return getCursorDatas(cursor, false);
    }

    /**
     * 插入收藏数据
     */
    public synchronized void insertCollectionQuestion(String carType, String stlx, String id) {
        // Same duplicate handling as insertFalseQuestion: the UNIQUE tk_id makes a second insert
        // throw, and the catch only logs it.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        try {
            db.execSQL("insert into collection(car_type,subject_type,tk_id)values(?,?,?)", new Object[]{carType, stlx, id});
            Log.e(TAG, "收藏插入:" + id);
        } catch (Exception e) {
            Log.e(TAG, "收藏数据插入重复");
        }
    }

    /**
     * 删除收藏表中的记录
     *
     * @param id 题目id
     */
    public synchronized void deleteCollectionQuestion(String id) {
        // Removes the question from collection for every car and subject type at once.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("delete from collection where tk_id = ?", new Object[]{id});
        Log.e(TAG, "删除收藏：" + id);
    }

    /**
     * 查询是否已经收藏
     */
    public synchronized boolean checkCollectionQuestion(String carType, String id) {
        // Matches car_type exactly and tk_id, without checking the subject type.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        String sql = "select * from collection where car_type = ? and tk_id = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{carType, id});
        if (cursor.moveToNext()) {
            Log.e(TAG, "已收藏:" + id);
            return true;
        } else {
            Log.e(TAG, "未收藏:" + id);
        }
        cursor.close();
        return false;
    }

    /**
     * 获取收藏的所有题目
     */
    public synchronized ArrayList<AnswerInfo> getCollectionQuestionDatas(String carType, String stlx) {
        // Like getFalseQuestionDatas, but over collection. Rows carry mock_id from collection's id
        // and state -1.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        String sql;
        sql = "select a.id mock_id, tk.* " +
                ",(select res.str from train_chapter res where res.stfl = tk.stfl) zjname  " +
                "from train_tk tk left join collection a on a.tk_id = tk.id " +
                "where a.car_type = ? and a.subject_type = ?" +
                "  order by tk.stfl ";
        Cursor cursor = db.rawQuery(sql, new String[]{carType, stlx});
        return getCursorDatas(cursor, true);
    }


    /**
     * 获取收藏表中章节分类数据
     */
    public synchronized ArrayList<MockResultInfo> getCollectionQuestionClassify(String carType, String stlx) {
        // Per-chapter counts of the questions in collection for the car and subject type, built
        // the same way as getFalseQuestionClassify.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        String sql = "select distinct b.stfl,(select c.str from train_chapter c where c.[stfl] = b.stfl) stflname,count(1) sl " +
                "from collection a,train_tk b where a.[tk_id] = b.[id] and a.car_type = ? and a.subject_type = ? " +
                "group by b.stfl";
        Cursor cursor = db.rawQuery(sql, new String[]{carType, stlx});
        ArrayList<MockResultInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String stfl = cursor.getString(cursor.getColumnIndex("STFL"));
            int sl = cursor.getInt(cursor.getColumnIndex("sl"));
            String stflname = cursor.getString(cursor.getColumnIndex("stflname"));
            list.add(new MockResultInfo(sl, stflname, stfl));
        }
        cursor.close();
        return list;
    }

    /**
     * 收藏章节中分类数据
     *
     * @param stfl 题目分类
     */
    public synchronized ArrayList<AnswerInfo> getCollectionQusetionClassifyDatas(String carType, String stlx, String stfl) {
        // Questions in collection for one chapter, without mock_id, so getCursorDatas is told not
        // to read it.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        String sql;
        sql = "select tk.*" +
                ",(select res.str from train_chapter res where res.stfl = tk.stfl) zjname " +
                " from train_tk tk where tk.id in (select res.tk_id from collection res where " +
                " res.car_type = ? and res.subject_type = ?) and tk.[STFL] = ?" +
                "  order by tk.stfl ";
        Cursor cursor = db.rawQuery(sql, new String[]{carType, stlx, stfl});
        return getCursorDatas(cursor, false);
    }

    /**
     * 全真模拟，保证不出现重复题目
     */
    public synchronized ArrayList<AnswerInfo> getQZMNSectionDatas(String type, String lx, String ccx, String count, int rang, boolean vision) {
        // With vision false the draw ignores earlier sessions. With vision true it first takes up
        // to count unseen questions and then tops up from those already in all_true_question.
        // count must parse as an int, or parseInt throws.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        ArrayList<AnswerInfo> list;
        if (vision) {
            list = getQZMNSectionDatasNotExists(type, lx, ccx, count, rang, true);
            // d_c is the shortfall of unseen questions. With count "100" and 90 unseen rows, 10
            // more are drawn from the questions already stored in all_true_question.
            int d_c = Integer.parseInt(count) - list.size();
            if (d_c == 0) {
                return list;
            } else {
                // The first call returned every unseen question, so this draw only takes stored ones.
                ArrayList<AnswerInfo> datasIsExists = getQZMNSectionDatasNotExists(type, lx, ccx, "" + d_c, rang, false, true);
                // Unseen questions stay first and the top-up follows them; the two groups are not
                // shuffled together.
                list.addAll(datasIsExists);
            }
        } else {
            return getQZMNSectionDatasNotExists(type, lx, ccx, count, rang, false);
        }

        return list;
    }

    /**
     * Delegates with seen set to false, so a draw with vision false takes from all questions
     * regardless of all_true_question.
     */
    private ArrayList<AnswerInfo> getQZMNSectionDatasNotExists(String type, String lx, String ccx, String count, int rang, boolean vision) {
        return getQZMNSectionDatasNotExists(type, lx, ccx, count, rang, vision, false);
    }

    /**
     * Builds one random draw from train_tk. vision true keeps only questions absent from
     * all_true_question. With vision false, seen true keeps only those present, and seen false
     * takes any. The lock wait is done here because this method is also called directly by the
     * public entry.
     */
    private ArrayList<AnswerInfo> getQZMNSectionDatasNotExists(String type, String lx, String ccx, String count, int rang, boolean vision, boolean seen) {
        waitForLockRelease();
        String sql;
        String[] sycx = ccx.split("/");
        String[] selectionArgs = null;
        if (vision) {
            // Rows whose vision equals 9999 are left out. The is null test keeps rows without a
            // value, since != against null is never true in SQL.
            sql = "select tk.* ," +
                    "(select res.str from train_chapter res where res.stfl = tk.stfl) zjname  " +
                    "from train_tk tk where" +
                    " (tk.vision!=9999 or tk.vision is null) and "
                    + " not exists (select 1 from all_true_question atq where atq.tk_id = tk.id) AND ";
        } else {
            sql = "select tk.* ," +
                    "(select res.str from train_chapter res where res.stfl = tk.stfl) zjname  " +
                    "from train_tk tk where" +
                    " (tk.vision!=9999 or tk.vision is null) and ";
            if (seen) {
                sql += " exists (select 1 from all_true_question atq where atq.tk_id = tk.id) AND ";
            }
        }
        // Only STBJ=1 questions are drawn, the same restriction the practice lists use.
        sql += " tk.STBJ=1 AND ";
        // Here type binds tklx and lx binds STFL, a different role from getSubject, where lx fills
        // TKLX.
        sql += "tk.tklx = ?  and " +
                "tk.[STFL] = ?  ";
        // rang 4 skips the STTX filter; any other value is bound as text against STTX. Example:
        // rang 1 with ccx "C1/C2" gives args {type, lx, "1", "%C1%", "%C2%", count}.
        if (rang != 4) {
            sql += "and tk.STTX = ?";
            if (sycx.length == 3) {
                sql += " and (tk.SYCX like ? or tk.SYCX like ? or tk.SYCX like ? )";
                selectionArgs = new String[]{type, lx, rang + "", getFormatParam(sycx[0]), getFormatParam(sycx[1]), getFormatParam(sycx[2]), count};
            } else if (sycx.length == 2) {
                sql += " and (tk.SYCX like ? or tk.SYCX like ? )";
                selectionArgs = new String[]{type, lx, rang + "", getFormatParam(sycx[0]), getFormatParam(sycx[1]), count};
            }
        } else {
            if (sycx.length == 3) {
                sql += " and (tk.SYCX like ? or tk.SYCX like ? or tk.SYCX like ? )";
                selectionArgs = new String[]{type, lx, getFormatParam(sycx[0]), getFormatParam(sycx[1]), getFormatParam(sycx[2]), count};
            } else if (sycx.length == 2) {
                sql += " and (tk.SYCX like ? or tk.SYCX like ? )";
                selectionArgs = new String[]{type, lx, getFormatParam(sycx[0]), getFormatParam(sycx[1]), count};
            }
        }
        // RANDOM() as the first sort key shuffles the rows, and limit keeps the first count of
        // them. stfl only orders rows whose random keys tie, so the result is not grouped by
        // chapter. count fills the final placeholder.
        sql += " order by  RANDOM() ,tk.stfl limit ?";
        Cursor cursor = db.rawQuery(sql, selectionArgs);
        return getCursorDatas(cursor, false);
    }


    /**
     * 插入全真模拟错题
     */
    public synchronized void insertAllTrueFalseQuestion(String id, String stlx, String tkID) {
        // The first argument is stored as uuid, the session key that getAllTrueQuestionClassify
        // and getAllTrueQusetionClassifyDatas filter on. The table has no unique column, so
        // calling twice stores two rows.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        try {
            db.execSQL("insert into all_true_question(subject_type,tk_id,uuid)values(?,?,?)", new Object[]{stlx, tkID, id});
            Log.e(TAG, "全真模拟错题插入:" + tkID);
        } catch (Exception e) {
            Log.e(TAG, "全真模拟错题数据插入重复");
        }
    }

    /**
     * 全真模拟错题中章节分类
     */
    public synchronized ArrayList<MockResultInfo> getAllTrueQuestionClassify(String id, String stlx) {
        // Per-chapter counts of the wrong questions stored under one session uuid for the subject
        // type.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        String sql = "select distinct b.stfl,(select c.str from train_chapter c where c.[stfl] = b.stfl) stflname,count(1) sl " +
                "from all_true_question a,train_tk b where a.[tk_id] = b.[id] and a.subject_type = ? " +
                " and a.uuid = ? group by b.stfl";
        Cursor cursor = db.rawQuery(sql, new String[]{stlx, id});
        ArrayList<MockResultInfo> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String stfl = cursor.getString(cursor.getColumnIndex("STFL"));
            int sl = cursor.getInt(cursor.getColumnIndex("sl"));
            String stflname = cursor.getString(cursor.getColumnIndex("stflname"));
            list.add(new MockResultInfo(sl, stflname, stfl));
        }
        cursor.close();
        return list;
    }

    /**
     * 全真模拟错题中章节分类数据
     *
     * @param stfl 题目分类
     */
    public synchronized ArrayList<AnswerInfo> getAllTrueQusetionClassifyDatas(String uuid, String stlx, String stfl) {
        // Questions of one chapter from a single session's wrong-question list. Repeated rows for
        // the same question collapse, because the in (...) test matches each train_tk row once.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        String sql;
        sql = "select tk.* " +
                ",(select res.str from train_chapter res where res.stfl = tk.stfl) zjname " +
                " from train_tk tk where tk.id in (select res.tk_id from all_true_question res where " +
                "res.subject_type = ? and res.uuid = ?) and tk.[STFL] = ?"
                + "  order by tk.stfl ";
        Cursor cursor = db.rawQuery(sql, new String[]{stlx, uuid, stfl});
        return getCursorDatas(cursor, false);
    }

    /**
     * 插入记录
     */
    public synchronized void insertRecord(String sccx, String type, String id, String state) {
        // Deletes every existing row for the same car type, type and question, then inserts the
        // new state, so each triple holds exactly one row. qurrySubjectPos relies on that for its
        // count. The delete and insert are not in a transaction.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        Cursor cursor = db.rawQuery("select * from question_record where car_type = ? and type = ? and tk_id = ?", new String[]{sccx, type, id});
        while (cursor.moveToNext()) {
            int id1 = cursor.getInt(cursor.getColumnIndex("id"));
            db.execSQL("delete from  question_record where id = ?", new Object[]{id1});
        }
        db.execSQL("insert into question_record(car_type,type,state,tk_id)values(?,?,?,?)", new Object[]{sccx, type, state, id});
        cursor.close();
    }

    /**
     * 删除记录
     */
    public synchronized void deleteRecord(String sccx, String type) {
        // Clears every record for the car type and type, so qurrySubjectPos drops to 0 and the
        // list queries show state -1 again.
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        db.execSQL("delete from  question_record where car_type = ? and type = ?", new Object[]{sccx, type});
    }

    /**
     * Needs the pass_time and flag columns added by updateAllRecord. Without them the insert
     * throws, and the exception is only printed, so the score is dropped without notice.
     */
    public synchronized void insertChartRecord(String sccx,
                                               String stlx,
                                               String score,
                                               String date,
                                               int passTime,
                                               String flag) {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        try {
            db.execSQL("insert into all_true_chart_record(car_type,subject_type,score,m_date,pass_time,flag)values(?,?,?,?,?,?)",
                    new Object[]{sccx, stlx, score, date, passTime, flag});
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every score row for the car and subject type without an order by. A row that fails to
     * read is skipped with a printed trace while the rest still load. The finally closes the
     * cursor even if moveToNext itself throws.
     */
    public synchronized List<AllTrueChartInfo> getChartRecord(String sccx, String stlx) {
        if (db == null) {
            throw new NullPointerException("数据库未初始化成功");
        }
        waitForLockRelease();
        Cursor cursor = db.rawQuery("select * from all_true_chart_record where car_type = ? and subject_type = ?", new String[]{sccx, stlx});
        List<AllTrueChartInfo> allTrueChartInfoList = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                try {
                    String m_date = cursor.getString(cursor.getColumnIndex("m_date"));
                    int pass_time = cursor.getInt(cursor.getColumnIndex("pass_time"));
                    int score = cursor.getInt(cursor.getColumnIndex("score"));
                    String flag = cursor.getString(cursor.getColumnIndex("flag"));
                    allTrueChartInfoList.add(
                            new AllTrueChartInfo(m_date, score, flag, pass_time)
                    );
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            cursor.close();
        }
        return allTrueChartInfoList;
    }

    /**
     * Shared row mapper for the question queries. The cursor must carry the train_tk columns plus
     * zjname, and mock_id is read only when ifMockId is set. The cursor is always closed. Callers
     * are synchronized on the same object, so this re-enters the monitor instead of blocking.
     */
    private synchronized ArrayList<AnswerInfo> getCursorDatas(Cursor cursor, boolean ifMockId) {
        ArrayList<AnswerInfo> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                String mockId = "";
                if (ifMockId) {
                    mockId = cursor.getString(cursor.getColumnIndex("mock_id"));
                }
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String sttx = cursor.getString(cursor.getColumnIndex("STTX"));
                String stnr = cursor.getString(cursor.getColumnIndex("STNR"));
                String xzdaa = cursor.getString(cursor.getColumnIndex("XZDAA"));
                String xzdab = cursor.getString(cursor.getColumnIndex("XZDAB"));
                String xzdac = cursor.getString(cursor.getColumnIndex("XZDAC"));
                String xzdad = cursor.getString(cursor.getColumnIndex("XZDAD"));
                String txlj = cursor.getString(cursor.getColumnIndex("TXLJ"));
                String stda = cursor.getString(cursor.getColumnIndex("STDA"));
                String tklx = cursor.getString(cursor.getColumnIndex("TKLX"));
                String explains = cursor.getString(cursor.getColumnIndex("explains"));
                String sycx = cursor.getString(cursor.getColumnIndex("SYCX"));
                String moretypes = cursor.getString(cursor.getColumnIndex("moretypes"));
                String video_url = cursor.getString(cursor.getColumnIndex("video_url"));
                String sinaimg = cursor.getString(cursor.getColumnIndex("sinaimg"));
                String stfl = cursor.getString(cursor.getColumnIndex("STFL"));
                String zjname = cursor.getString(cursor.getColumnIndex("zjname"));
                int STBJ = cursor.getInt(cursor.getColumnIndex("STBJ"));
                String state = "";
                int media_index = 0;
                // media_index is read before state, so a query that selects no state column still
                // keeps its media index. The missing column lands in the catch, and state stays
                // empty.
                try {
                    media_index = cursor.getInt(cursor.getColumnIndex("media_index"));
                    state = cursor.getString(cursor.getColumnIndex("state"));
                } catch (IllegalStateException e) {
                    Log.e(TAG, "托盘菜单习题记录字段不存在");
                }
                // An empty or null state becomes -1. Any other value must be an integer string, or
                // parseInt throws out of the loop, and the finally still closes the cursor.
                list.add(new AnswerInfo(mockId, id, sttx, stnr,
                        xzdaa, xzdab, xzdac, xzdad,
                        txlj, stda, tklx, explains,
                        sycx, stfl, zjname, TextUtils.isEmpty(state) ? -1 : Integer.parseInt(state), media_index,STBJ));
            }
        } finally {
            cursor.close();
        }
        return list;
    }


}
