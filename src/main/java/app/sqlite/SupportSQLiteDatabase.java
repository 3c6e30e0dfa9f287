/*
 * Interface for a Closeable database that compiles statements, runs queries and raw SQL with or
 * without bind arguments, and lets the caller bracket work in transactions that are begun, marked
 * successful and then ended.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SupportSQLiteDatabase extends Closeable {
    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void beginTransactionNonExclusive();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    String getPath();

    Cursor query(SupportSQLiteQuery query);

    void execSQL(String sql) throws SQLException;

    void execSQL(String sql, Object[] bindArgs) throws SQLException;

    List<Pair<String, String>> getAttachedDbs();
}
