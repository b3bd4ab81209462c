// Stand-in for WCDB's SQLCipher options (com.tencent.wcdb.database.SQLiteCipherSpec). The values are
// accepted and NOT applied: the stand-in database (see SQLiteDatabase) is plain, unencrypted SQLite.
package com.tencent.wcdb.database;

public class SQLiteCipherSpec {
    public int pageSize = 1024;
    public int sqlCipherVersion;

    public SQLiteCipherSpec setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public SQLiteCipherSpec setSQLCipherVersion(int version) {
        this.sqlCipherVersion = version;
        return this;
    }
}
