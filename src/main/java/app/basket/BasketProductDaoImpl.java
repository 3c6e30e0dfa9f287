/*
 * Reads and clears the basket_product table through Room. refresh deletes every row with one
 * shared compiled statement inside a transaction. getResults maps the 20 rows with the newest
 * timeStamp into BasketProductEntry objects, newest first. Both methods call assertNotMainThread,
 * so calling either from the main thread fails.
 */
package app.basket;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import app.basket2.BasketProductEntry;
import com.zenlebex.repository.local.AppDatabase;

import java.util.ArrayList;

public final class BasketProductDaoImpl implements ResultSource {

    public final RoomDatabase database;

    /**
     * A shared statement: acquire and release hand out the same compiled DELETE, so it is not
     * recompiled on every refresh.
     */
    public final ClearBasketProductQuery clearBasketProductQuery;

    public BasketProductDaoImpl(final AppDatabase database) {
        this.database = database;
        clearBasketProductQuery = new ClearBasketProductQuery(database);
    }

    @Override
    public final void refresh() {
        RoomDatabase roomDatabase = database;
        roomDatabase.assertNotMainThread();
        ClearBasketProductQuery statement = clearBasketProductQuery;
        SupportSQLiteStatement sQLiteStatement = statement.acquire();
        // The delete commits only if setTransactionSuccessful is reached; endTransaction in
        // finally rolls back on an exception, and release returns the statement for reuse.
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
    public final ArrayList getResults() {
        String sql = "SELECT `basket_product`.`productId` AS `productId`, `basket_product`.`variantId` AS `variantId`, `basket_product`.`quantity` AS `quantity`, `basket_product`.`orderId` AS `orderId`, `basket_product`.`timeStamp` AS `timeStamp` FROM basket_product ORDER BY timeStamp DESC limit 20";
        // The query has no bind arguments, so it is acquired with zero slots; release in the
        // finally block returns it to Room's pool.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        RoomDatabase db = database;
        db.assertNotMainThread();
        Cursor cursor = db.query(statement);
        try {
            // Column indices 0 to 4 follow the order of the SELECT list, and the list is sized
            // from the row count, which the limit caps at 20.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (true) {
                if (!cursor.moveToNext()) {
                    return arrayList;
                }
                BasketProductEntry entry = new BasketProductEntry();
                String productId;
                if (cursor.isNull(0)) {
                    productId = null;
                } else {
                    productId = cursor.getString(0);
                }
                // checkNotNullParameter throws when the column was NULL, so a NULL productId,
                // variantId or orderId makes the whole read fail instead of returning a partial
                // list.
                Intrinsics.checkNotNullParameter(productId, "<set-?>");
                entry.productId = productId;
                String variantId;
                if (cursor.isNull(1)) {
                    variantId = null;
                } else {
                    variantId = cursor.getString(1);
                }
                Intrinsics.checkNotNullParameter(variantId, "<set-?>");
                entry.variantId = variantId;
                int quantity = cursor.getInt(2);
                entry.quantity = quantity;
                String orderId;
                if (cursor.isNull(3)) {
                    orderId = null;
                } else {
                    orderId = cursor.getString(3);
                }
                Intrinsics.checkNotNullParameter(orderId, "<set-?>");
                entry.orderId = orderId;
                long timeStamp = cursor.getLong(4);
                entry.timeStamp = timeStamp;
                arrayList.add(entry);
            }
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
