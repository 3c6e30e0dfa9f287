package app.basket;

import android.database.Cursor;

import app.basket2.LocalBasketEntry;
import app.sqlite.SupportSQLiteStatement;
import com.zenlebex.repository.local.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO over local_basket. Some writes run synchronously in a transaction. Reads and the other
 * writes are wrapped in objects that run their callable later.
 */
public final class LocalBasketDaoImpl implements FilterBridge {

    public final y3.v_2 database;

    public final BasketItemInsertAdapter insertBasketAdapter;

    /**
     * Holds a BasketItemDeleteAdapter. InsertBasketListCallable runs it once per item.
     */
    public final BasketItemDeleteAdapter insertBasketListAdapter;

    /**
     * Holds a BasketItemUpdateAdapter, which DeleteBasketCallable uses.
     */
    public final BasketItemUpdateAdapter deleteBasketAdapter;

    public final DeleteBasketByUserQuery deleteBasketByUserStatement;

    /**
     * Holds a DeleteBasketByUserOrderQuery, which putValue runs.
     */
    public final DeleteBasketByUserOrderQuery updateBasketItemStatement;

    public final UpdateRestorableQuery updateRestorableStatement;

    /**
     * Holds an UpdateQuantityQuery, which setSelection runs.
     */
    public final UpdateQuantityQuery updateOrderStatement;

    /**
     * Holds an UpdateOrderIdQuery, which createRequest runs through UpdateBasketEntryCallable.
     */
    public final UpdateOrderIdQuery updateBasketEntryStatement;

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
    public final ki.l_2 applyFilters(final ArrayList items) {
        InsertBasketListCallable callable = new InsertBasketListCallable(this, items);
        return new ki.l_2<>(callable);
    }

    @Override
    public final fi.e_2 createRequest(final String productId, final String variantId, final String userId) {
        UpdateBasketEntryCallable callable = new UpdateBasketEntryCallable(this, userId, productId, variantId);
        return new fi.e_2(callable);
    }

    @Override
    public final ki.b_2 getLabel(final String userId) {
        // One user's rows, oldest first.
        String sql = "SELECT * FROM local_basket WHERE userId=? ORDER BY timeStamp ASC";
        y3.x_2 statement = y3.x_2.f(1, sql);
        statement.k(1, userId);
        BasketItemListCopyCallable callable = new BasketItemListCopyCallable(this, statement);
        y3.y_2 supplier = new y3.y_2(callable);
        return new ki.b_2<>(supplier);
    }

    @Override
    public final int size() {
        // Counts only rows with an empty userId that are not restorable. If the cursor has no row,
        // the method returns 0.
        String sql = "SELECT COUNT(*) FROM local_basket where userId='' AND restorable=0";
        y3.x_2 statement = y3.x_2.f(0, sql);
        y3.v_2 db = database;
        db.b();
        Cursor cursor = db.k(statement);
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
    public final hi.i_2 findFacet(final String userId, final String variantId) {
        // Matches on both userId and variantId, oldest first.
        String sql = "SELECT * FROM local_basket WHERE userId=? AND variantId=? ORDER BY timeStamp ASC";
        y3.x_2 statement = y3.x_2.f(2, sql);
        statement.k(1, userId);
        statement.k(2, variantId);

        FirstBasketItemCallable callable = new FirstBasketItemCallable(this, statement);
        return new hi.i_2<>(callable);
    }

    @Override
    public final ki.b_2 getSelection() {
        // In SQL, SUM over zero matching rows is NULL, not 0.
        String sql = "SELECT SUM(quantity) FROM local_basket where userId='' AND restorable=0";
        y3.x_2 statement = y3.x_2.f(0, sql);
        FirstIntCallable callable = new FirstIntCallable(this, statement);
        y3.y_2 supplier = new y3.y_2(callable);
        return new ki.b_2<>(supplier);
    }

    @Override
    public final void setSelection(int quantity, final String productId, final String variantId) {
        y3.v_2 roomDatabase = database;
        roomDatabase.b();
        UpdateQuantityQuery statement = updateOrderStatement;
        SupportSQLiteStatement sQLiteStatement = statement.a();
        // Binding order is quantity, productId, variantId.
        sQLiteStatement.bindLong(1, quantity);
        sQLiteStatement.bindString(2, productId);
        sQLiteStatement.bindString(3, variantId);
        roomDatabase.c();
        try {
            sQLiteStatement.executeUpdateDelete();
            roomDatabase.l();
        } finally {
            roomDatabase.i();
            statement.c(sQLiteStatement);
        }
    }

    @Override
    public final void updateFlag(final String userId, final String variantId, final boolean flag) {
        y3.v_2 roomDatabase = database;
        roomDatabase.b();
        UpdateRestorableQuery statement = updateRestorableStatement;
        SupportSQLiteStatement sQLiteStatement = statement.a();
        // The flag is stored as 1 or 0; getCheckedState binds restorable the same way.
        sQLiteStatement.bindLong(1, (long) (flag ? 1 : 0));
        sQLiteStatement.bindString(2, userId);
        sQLiteStatement.bindString(3, variantId);
        roomDatabase.c();
        try {
            sQLiteStatement.executeUpdateDelete();
            roomDatabase.l();
        } finally {
            roomDatabase.i();
            statement.c(sQLiteStatement);
        }
    }

    @Override
    public final ki.b_2 getCheckedState(final String userId, final boolean flag) {
        String sql = "SELECT * FROM local_basket WHERE userId=? AND restorable=? ORDER BY timeStamp ASC";
        y3.x_2 statement = y3.x_2.f(2, sql);
        // A null userId is bound as SQL NULL. userId=NULL never matches, so a null user gets no
        // rows.
        if (userId == null) {
            statement.j0(1);
        } else {
            statement.k(1, userId);
        }
        // The flag is encoded as 1 or 0 to compare with restorable.
        statement.N(2, (long) (flag ? 1 : 0));
        BasketItemListCallable callable = new BasketItemListCallable(this, statement);
        y3.y_2 supplier = new y3.y_2(callable);
        return new ki.b_2<>(supplier);
    }

    @Override
    public final ki.l_2 getCategoryValues(final LocalBasketEntry item) {
        // The returned object runs the delete later; nothing happens here.
        DeleteBasketCallable callable = new DeleteBasketCallable(this, item);
        return new ki.l_2<>(callable);
    }

    @Override
    public final ki.l_2 getFacetGroup(final String userId) {
        ClearBasketCallable callable = new ClearBasketCallable(this, userId);
        return new ki.l_2<>(callable);
    }

    @Override
    public final ki.l_2 getFacetValues(final LocalBasketEntry basket) {
        InsertBasketCallable callable = new InsertBasketCallable(this, basket);
        return new ki.l_2<>(callable);
    }

    @Override
    public final void putValue(final String userId, final String variantId) {
        y3.v_2 roomDatabase = database;
        roomDatabase.b();
        DeleteBasketByUserOrderQuery statement = updateBasketItemStatement;
        SupportSQLiteStatement sQLiteStatement = statement.a();
        sQLiteStatement.bindString(1, userId);
        sQLiteStatement.bindString(2, variantId);
        roomDatabase.c();
        try {
            sQLiteStatement.executeUpdateDelete();
            roomDatabase.l();
        } finally {
            roomDatabase.i();
            statement.c(sQLiteStatement);
        }
    }

    @Override
    public final int indexOf(final String newUserId) {
        y3.v_2 roomDatabase = database;
        roomDatabase.b();
        UpdateBasketUserIdQuery statement = updateUserIdStatement;
        SupportSQLiteStatement sQLiteStatement = statement.a();
        sQLiteStatement.bindString(1, newUserId);
        roomDatabase.c();
        try {
            int count = sQLiteStatement.executeUpdateDelete();
            roomDatabase.l();
            return count;
        } finally {
            roomDatabase.i();
            statement.c(sQLiteStatement);
        }
    }
}
