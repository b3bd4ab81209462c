// Stand-in for WCDB's Cursor (com.tencent.wcdb). The served WCDB aar can't run on the JVM (its
// libwcdb.so is built for Android only), so the database stand-in hands on to android.database.sqlite
// and its cursors are Android's own, seen through this interface.
package com.tencent.wcdb;

public interface Cursor extends android.database.Cursor {
}
