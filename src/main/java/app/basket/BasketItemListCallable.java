/*
 * Runs a prepared Room query over basket rows and turns every result row into a LocalBasketEntry,
 * returning them as an ArrayList in cursor order. The DAO builds this callable with an acquired
 * RoomSQLiteQuery whose arguments are already bound. call runs it through the DAO's database, maps
 * seventeen named columns and closes the cursor in every case. The query object is held until this
 * callable is finalized, so call can run more than once, and each run reads the table as it is at
 * that moment.
 */
package app.basket;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import app.basket2.LocalBasketEntry;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Columns are looked up by name, so the query may return them in any order or add extra ones, but
 * it must return all seventeen.
 */
public final class BasketItemListCallable implements Callable {
    /**
     * The DAO that created this callable; call uses only its database to run the query.
     */
    public final LocalBasketDaoImpl rawQuery;
    /**
     * The acquired query with its arguments bound; call reads it and finalize releases it.
     */
    public final RoomSQLiteQuery res;

    public BasketItemListCallable(LocalBasketDaoImpl localBasketDaoImpl, RoomSQLiteQuery acquire) {
        this.rawQuery = localBasketDaoImpl;
        this.res = acquire;
    }

    @Override
    public final Object call() throws Exception {
        // The cursor is opened before the try, so if the query itself fails there is no cursor to
        // close.
        Cursor query = this.rawQuery.database.query(this.res);
        try {
            // Each index is resolved once before the loop instead of on every row. A column
            // missing from the result throws here, before any row is read.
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
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "orderId");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "restorable");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "timeStamp");
            // The list is presized to the row count, so 4 rows give a capacity of 4. An empty
            // result yields an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            // A fresh cursor sits before the first row, so each call to moveToNext advances to the
            // next row and the loop visits every row once.
            while (query.moveToNext()) {
                LocalBasketEntry localBasketEntry = new LocalBasketEntry();
                String string;
                // A NULL text column becomes null and is then rejected by the non-null check. So a
                // row with NULL in any of the thirteen text columns makes call throw, and no list
                // is returned.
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
                // non-null check that guards the text fields.
                localBasketEntry.quantity = query.getInt(columnIndexOrThrow12);
                localBasketEntry.maxCountPerOrder = query.getInt(columnIndexOrThrow13);
                if (query.isNull(columnIndexOrThrow14)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow14);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.imageUrl = string;
                if (query.isNull(columnIndexOrThrow15)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow15);
                }
                Intrinsics.checkNotNullParameter(string, "<set-?>");
                localBasketEntry.orderId = string;
                // Any nonzero stored value becomes true, which matches the 1 or 0 written by the
                // insert and update adapters. For example, 1 gives true and 0 gives false.
                localBasketEntry.restorable = query.getInt(columnIndexOrThrow16) != 0;
                // timeStamp is read with getLong, so its full 64-bit stored value is kept.
                localBasketEntry.timeStamp = query.getLong(columnIndexOrThrow17);
                arrayList.add(localBasketEntry);
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when the mapping throws partway through the
            // rows.
            query.close();
        }
    }

    /**
     * The acquired query is released only when this object is garbage-collected, not after call.
     * This lets the same bound query be run again until then.
     */
    @Override
    public final void finalize() {
        this.res.release();
    }
}
