// Stand-in for WCDB's SQLiteDatabase (com.tencent.wcdb.database). The served WCDB aar can't run on
// the JVM (its libwcdb.so is built for Android only), so this hands every call on to Android's
// android.database.sqlite.SQLiteDatabase. The password and the cipher spec are accepted and NOT
// applied: the file is opened as plain, unencrypted SQLite.
package com.tencent.wcdb.database;

import android.database.CursorWrapper;
import android.database.DatabaseErrorHandler;

import com.tencent.wcdb.Cursor;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens (creating it if needed) the file at path; password and cipher are not applied. */
    public static SQLiteDatabase openOrCreateDatabase(String path, byte[] password, SQLiteCipherSpec cipher,
                                                      android.database.sqlite.SQLiteDatabase.CursorFactory factory,
                                                      DatabaseErrorHandler errorHandler, int poolSize) {
        // The pool size is ignored too: Android's database opens with its own connection pooling,
        // where WCDB would use poolSize.
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, factory, errorHandler));
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new WrappedCursor(db.rawQuery(sql, selectionArgs));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }

    public boolean isDbLockedByCurrentThread() {
        return db.isDbLockedByCurrentThread();
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    public void close() {
        db.close();
    }

    private static final class WrappedCursor extends CursorWrapper implements Cursor {
        WrappedCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
