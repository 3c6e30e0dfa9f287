/*
 * Gives Room-backed access to the local_basket table. Methods returning Single, Maybe or
 * Completable only build a callable and wrap it, so no SQL runs until subscription. The other
 * methods run at once, call assertNotMainThread and wrap their single write in a transaction. Each
 * shared statement is created once in the constructor against the same database and acquired and
 * released around every use; the callables reach these fields and the database through their owner
 * reference.
 */
package app.basket;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import android.database.Cursor;

import app.basket2.LocalBasketEntry;
import com.zenlebex.repository.local.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LocalBasketDaoImpl implements FilterBridge {

    public final RoomDatabase database;

    public final BasketItemInsertAdapter insertBasketAdapter;

    public final BasketItemDeleteAdapter insertBasketListAdapter;

    public final BasketItemUpdateAdapter deleteBasketAdapter;

    public final DeleteBasketByUserQuery deleteBasketByUserStatement;

    /**
     * Two-argument statement used by putValue, bound with userId and then variantId.
     */
    public final DeleteBasketByUserOrderQuery updateBasketItemStatement;

    public final UpdateRestorableQuery updateRestorableStatement;

    /**
     * Three-argument statement used by setSelection, bound with quantity, productId and variantId
     * in that order.
     */
    public final UpdateQuantityQuery updateOrderStatement;

    /**
     * Three-argument statement used by UpdateBasketEntryCallable, bound with userId, productId and
     * variantId.
     */
    public final UpdateOrderIdQuery updateBasketEntryStatement;

    /**
     * Assigns a new user id to rows whose userId is empty; used by indexOf.
     */
    public final UpdateBasketUserIdQuery updateUserIdStatement;

    public LocalBasketDaoImpl(final AppDatabase database) {
        this.database = database;
        this.insertBasketAdapter = new BasketItemInsertAdapter(database);
        this.insertBasketListAdapter = new BasketItemDeleteAdapter(database);
        this.deleteBasketAdapter = new BasketItemUpdateAdapter(database);
        new AtomicBoolean(false);
        this.deleteBasketByUserStatement = new DeleteBasketByUserQuery(database);
        this.updateBasketItemStatement = new DeleteBasketByUserOrderQuery(database);
        this.updateRestorableStatement = new UpdateRestorableQuery(database);
        this.updateOrderStatement = new UpdateQuantityQuery(database);
        this.updateBasketEntryStatement = new UpdateOrderIdQuery(database);
        this.updateUserIdStatement = new UpdateBasketUserIdQuery(database);
    }

    @Override
    public final Single applyFilters(final ArrayList items) {
        // The writes run only when the returned Single is subscribed.
        InsertBasketListCallable callable = new InsertBasketListCallable(this, items);
        return Single.fromCallable(callable);
    }

    @Override
    public final Completable createRequest(final String productId, final String variantId, final String userId) {
        // The callable takes userId first, so the arguments are reordered from this method's
        // productId, variantId, userId order; a different order here would bind values to the
        // wrong placeholders.
        UpdateBasketEntryCallable callable = new UpdateBasketEntryCallable(this, userId, productId, variantId);
        return Completable.fromCallable(callable);
    }

    @Override
    public final Single getLabel(final String userId) {
        String sql = "SELECT * FROM local_basket WHERE userId=? ORDER BY timeStamp ASC";
        // Acquired with one bind slot and bound now, but executed later by the callable when the
        // Single is subscribed.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindString(1, userId);
        BasketItemListCopyCallable callable = new BasketItemListCopyCallable(this, statement);
        return Single.fromCallable(callable);
    }

    @Override
    public final int size() {
        // Counts rows with an empty userId and restorable 0; COUNT yields one row, and the 0
        // fallback covers a cursor with none.
        String sql = "SELECT COUNT(*) FROM local_basket where userId='' AND restorable=0";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        RoomDatabase db = database;
        db.assertNotMainThread();
        Cursor cursor = db.query(statement);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final Maybe findFacet(final String userId, final String variantId) {
        String sql = "SELECT * FROM local_basket WHERE userId=? AND variantId=? ORDER BY timeStamp ASC";
        // Two bind slots, userId then variantId, matching the order of the WHERE clause;
        // FirstBasketItemCallable runs the query on subscription.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        statement.bindString(1, userId);
        statement.bindString(2, variantId);

        FirstBasketItemCallable callable = new FirstBasketItemCallable(this, statement);
        return Maybe.fromCallable(callable);
    }

    @Override
    public final Single getSelection() {
        // Totals quantity over rows with an empty userId and restorable 0; FirstIntCallable reads
        // the value when the Single is subscribed.
        String sql = "SELECT SUM(quantity) FROM local_basket where userId='' AND restorable=0";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        FirstIntCallable callable = new FirstIntCallable(this, statement);
        return Single.fromCallable(callable);
    }

    @Override
    public final void setSelection(int quantity, final String productId, final String variantId) {
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        UpdateQuantityQuery statement = updateOrderStatement;
        SupportSQLiteStatement sQLiteStatement = statement.acquire();
        // The bind order quantity, productId, variantId must match the placeholders in
        // UpdateQuantityQuery's SQL.
        sQLiteStatement.bindLong(1, quantity);
        sQLiteStatement.bindString(2, productId);
        sQLiteStatement.bindString(3, variantId);
        // The statement is bound before the transaction starts and released in finally, after
        // endTransaction, whether or not the update succeeded.
        roomDatabase.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            statement.release(sQLiteStatement);
        }
    }

    @Override
    public final void updateFlag(final String userId, final String variantId, final boolean flag) {
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        UpdateRestorableQuery statement = updateRestorableStatement;
        SupportSQLiteStatement sQLiteStatement = statement.acquire();
        // The boolean is stored in restorable as 1 or 0, the same encoding that getCheckedState
        // and the restorable=0 queries use.
        sQLiteStatement.bindLong(1, (long) (flag ? 1 : 0));
        sQLiteStatement.bindString(2, userId);
        sQLiteStatement.bindString(3, variantId);
        roomDatabase.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            statement.release(sQLiteStatement);
        }
    }

    @Override
    public final Single getCheckedState(final String userId, final boolean flag) {
        String sql = "SELECT * FROM local_basket WHERE userId=? AND restorable=? ORDER BY timeStamp ASC";
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        // A null userId is bound as SQL NULL rather than passed to bindString, unlike in getLabel
        // and findFacet.
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        statement.bindLong(2, (long) (flag ? 1 : 0));
        BasketItemListCallable callable = new BasketItemListCallable(this, statement);
        return Single.fromCallable(callable);
    }

    @Override
    public final Single getCategoryValues(final LocalBasketEntry item) {
        // The returned Single emits the number of rows the delete adapter changed for this item.
        DeleteBasketCallable callable = new DeleteBasketCallable(this, item);
        return Single.fromCallable(callable);
    }

    @Override
    public final Single getFacetGroup(final String userId) {
        // Emits Unit after deleting the user's rows; the user id may be null.
        ClearBasketCallable callable = new ClearBasketCallable(this, userId);
        return Single.fromCallable(callable);
    }

    @Override
    public final Single getFacetValues(final LocalBasketEntry basket) {
        // Emits the new row id returned by executeInsert.
        InsertBasketCallable callable = new InsertBasketCallable(this, basket);
        return Single.fromCallable(callable);
    }

    @Override
    public final void putValue(final String userId, final String variantId) {
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        DeleteBasketByUserOrderQuery statement = updateBasketItemStatement;
        SupportSQLiteStatement sQLiteStatement = statement.acquire();
        // userId and variantId fill the statement's two placeholders, in that order.
        sQLiteStatement.bindString(1, userId);
        sQLiteStatement.bindString(2, variantId);
        roomDatabase.beginTransaction();
        try {
            sQLiteStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
            statement.release(sQLiteStatement);
        }
    }

    @Override
    public final int indexOf(final String newUserId) {
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        UpdateBasketUserIdQuery statement = updateUserIdStatement;
        SupportSQLiteStatement sQLiteStatement = statement.acquire();
        sQLiteStatement.bindString(1, newUserId);
        roomDatabase.beginTransaction();
        try {
            // Returns how many rows with an empty userId were reassigned; for example, three such
            // rows give 3, and those rows then match getLabel(newUserId). It returns 0 when there
            // are none.
            int count = sQLiteStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return count;
        } finally {
            roomDatabase.endTransaction();
            statement.release(sQLiteStatement);
        }
    }
}
