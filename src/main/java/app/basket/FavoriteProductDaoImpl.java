/*
 * Reads and deletes rows in the favorite_product table. resolve returns a Single whose
 * FavoriteProductQuery runs the prepared query only when subscribed. submit deletes at once and
 * must not be called on the main thread.
 */
package app.basket;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Single;

import app.basket2.FavoriteProductEntry;
import com.zenlebex.repository.local.AppDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FavoriteProductDaoImpl implements Router {

    public final RoomDatabase database;

    public final FavoriteProductDeletion deleteAdapter;

    public FavoriteProductDaoImpl(final AppDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        this.deleteAdapter = new FavoriteProductDeletion(database);
        new AtomicBoolean(false);
    }

    @Override
    public final Single resolve(final String value) {
        String sql = "SELECT * FROM favorite_product where userId=? ORDER BY timeStamp DESC";
        // One bind slot, filled by the user id; the query stays acquired until
        // FavoriteProductQuery releases it.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindString(1, value);
        FavoriteProductQuery source = new FavoriteProductQuery(this, statement);
        return Single.fromCallable(source);
    }

    @Override
    public final void submit(final FavoriteProductEntry error) {
        RoomDatabase rd = database;
        rd.assertNotMainThread();
        // The adapter's statement is released inside the transaction; a failure in bind or execute
        // skips setTransactionSuccessful, so endTransaction rolls the delete back.
        rd.beginTransaction();
        try {
            FavoriteProductDeletion statement = deleteAdapter;
            SupportSQLiteStatement sqlStatement = statement.acquire();
            try {
                statement.bind(sqlStatement, error);
                sqlStatement.executeUpdateDelete();
            } finally {
                statement.release(sqlStatement);
            }
            rd.setTransactionSuccessful();
        } finally {
            rd.endTransaction();
        }
    }
}
