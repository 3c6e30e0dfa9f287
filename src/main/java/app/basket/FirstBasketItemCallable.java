/*
 * Runs a prepared Room query and maps at most one result row into a LocalBasketEntry. It returns
 * null when the query yields no rows. The DAO creates this callable with an acquired
 * RoomSQLiteQuery whose arguments are already bound. call executes it on the DAO's database,
 * resolves seventeen named columns and fills the entity from the first row only. The cursor is
 * always closed, and the query is kept until this object is finalized, so call may run again.
 */
package app.basket;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import app.basket2.LocalBasketEntry;

import java.util.concurrent.Callable;

/**
 * Because columns are looked up by name, the query may order or extend its columns freely,
 * provided all seventeen are present.
 */
public final class FirstBasketItemCallable implements Callable {
    /**
     * The DAO that owns the database this callable queries; only its database field is used.
     */
    public final LocalBasketDaoImpl rawQuery;
    /**
     * The bound query this callable runs; finalize releases it.
     */
    public final RoomSQLiteQuery res;

    public FirstBasketItemCallable(LocalBasketDaoImpl localBasketDaoImpl, RoomSQLiteQuery acquire) {
        this.rawQuery = localBasketDaoImpl;
        this.res = acquire;
    }

    @Override
    public final Object call() throws Exception {
        // result stays null unless the cursor has at least one row, which is how an empty result
        // becomes a null return.
        LocalBasketEntry result = null;
        // The query runs before the try, so if it throws there is no cursor to close.
        Cursor query = this.rawQuery.database.query(this.res);
        try {
            // All indices are resolved before any row is read, and a missing column throws at this
            // point.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "variantId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "productId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "globalProductId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "productSetId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "brand");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "size");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "retailPrice");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "shopPrice");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "currency");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "quantity");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "maxCountPerOrder");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "imageUrl");
            // This variable holds the orderId index, so the names after it are offset by one:
            // columnIndexOrThrow15 is restorable and columnIndexOrThrow16 is timeStamp. This
            // differs from the list readers, where those numbers are orderId and restorable.
            int columnIndexOPO = CursorUtil.getColumnIndexOrThrow(query, "orderId");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "restorable");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "timeStamp");
            // Only the first row is read. Extra rows are ignored, so for a query returning 3 rows,
            // only the first one, in the query's own order, is mapped.
            if (query.moveToFirst()) {
                LocalBasketEntry localBasketEntry = new LocalBasketEntry();
                String string;
                // A NULL text value becomes null and is then rejected by the non-null check. So a
                // first row with NULL in any text column makes call throw instead of returning.
                if (query.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow);
                }
                // non-null check of the entity's property setter
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.userId = string;
                if (query.isNull(columnIndexOrThrow2)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow2);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.variantId = string;
                if (query.isNull(columnIndexOrThrow3)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow3);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.productId = string;
                if (query.isNull(columnIndexOrThrow4)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow4);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.globalProductId = string;
                if (query.isNull(columnIndexOrThrow5)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow5);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.productSetId = string;
                if (query.isNull(columnIndexOrThrow6)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow6);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.name = string;
                if (query.isNull(columnIndexOrThrow7)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow7);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.brand = string;
                if (query.isNull(columnIndexOrThrow8)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow8);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.size = string;
                if (query.isNull(columnIndexOrThrow9)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow9);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.retailPrice = string;
                if (query.isNull(columnIndexOrThrow10)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow10);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.shopPrice = string;
                if (query.isNull(columnIndexOrThrow11)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow11);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.currency = string;
                // The two int columns are read without a null test, so they never reach the
                // non-null check.
                localBasketEntry.quantity = query.getInt(columnIndexOrThrow12);
                localBasketEntry.maxCountPerOrder = query.getInt(columnIndexOrThrow13);
                if (query.isNull(columnIndexOrThrow14)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow14);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.imageUrl = string;
                if (query.isNull(columnIndexOPO)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOPO);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.orderId = string;
                // Any nonzero stored value maps to true, matching the 1 or 0 that the adapters
                // write.
                localBasketEntry.restorable = query.getInt(columnIndexOrThrow15) != 0;
                // timeStamp is read as a full 64-bit long.
                localBasketEntry.timeStamp = query.getLong(columnIndexOrThrow16);
                result = localBasketEntry;
            }
            return result;
        } finally {
            // The cursor is closed even when mapping the row throws.
            query.close();
        }
    }

    /**
     * The bound query is released only on garbage collection, so repeated calls before then reuse
     * it.
     */
    @Override
    public final void finalize() {
        this.res.release();
    }
}
