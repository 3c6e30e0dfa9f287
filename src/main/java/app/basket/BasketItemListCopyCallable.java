/*
 * Runs a prepared Room query for basket rows and builds a list holding one LocalBasketEntry per
 * result row, in the order the cursor returns them. The DAO passes in the acquired RoomSQLiteQuery
 * with its arguments bound, and call executes it on the DAO's database. call then resolves
 * seventeen column indices and fills one entity per row. The cursor is closed whether mapping
 * succeeds or throws, while the query object lives on until finalization. This means call may be
 * invoked repeatedly, and each run sees current table contents.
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
 * Mapping goes by column name rather than position, so any query returning these seventeen
 * columns, in any order, can be used.
 */
public final class BasketItemListCopyCallable implements Callable {
    /**
     * The DAO instance this callable reads through; call uses only its database.
     */
    public final LocalBasketDaoImpl rawQuery;
    /**
     * The bound query owned by this callable; call reads it and finalize releases it.
     */
    public final RoomSQLiteQuery res;

    public BasketItemListCopyCallable(LocalBasketDaoImpl localBasketDaoImpl, RoomSQLiteQuery acquire) {
        this.rawQuery = localBasketDaoImpl;
        this.res = acquire;
    }

    @Override
    public final Object call() throws Exception {
        // The query runs outside the try, so a failure here leaves no cursor open.
        Cursor query = this.rawQuery.database.query(this.res);
        try {
            // Every index is looked up once up front. If the result lacks any named column, this
            // throws before any row is mapped.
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
            // The capacity comes from the row count, so 0 rows give an empty list, which is
            // returned rather than null.
            ArrayList arrayList = new ArrayList(query.getCount());
            // Starting before the first row, moveToNext visits each row once and returns false
            // after the last one, which ends the loop.
            while (query.moveToNext()) {
                LocalBasketEntry localBasketEntry = new LocalBasketEntry();
                String string;
                // A NULL value becomes null and then fails the non-null check on the next line.
                // Any row holding NULL in a text column therefore aborts the whole call with an
                // exception instead of returning a partial list.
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
                // The integer columns have no null test, so they are assigned directly and never
                // reach the non-null check.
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
                // restorable is true for any nonzero stored value: 1 maps to true and 0 maps to
                // false. This mirrors how the adapters store it.
                localBasketEntry.restorable = query.getInt(columnIndexOrThrow16) != 0;
                // The timestamp is kept as a full long.
                localBasketEntry.timeStamp = query.getLong(columnIndexOrThrow17);
                arrayList.add(localBasketEntry);
            }
            return arrayList;
        } finally {
            // The cursor is closed on every path, including when a column lookup or a non-null
            // check throws.
            query.close();
        }
    }

    /**
     * Releasing the query here instead of in call keeps it usable for repeated runs until this
     * object is collected.
     */
    @Override
    public final void finalize() {
        this.res.release();
    }
}
