package app.basket;

import android.database.Cursor;

import a4.b_2;
import app.basket2.LocalBasketEntry;
import hj.j_2;
import campaign.x_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Performs the same row-to-entry mapping as BasketItemListCallable, line for line. A schema or
 * column change must be made in both classes.
 */
public final class BasketItemListCopyCallable implements Callable {
    public final LocalBasketDaoImpl rawQuery;
    public final x_2 res;

    public BasketItemListCopyCallable(LocalBasketDaoImpl localBasketDaoImpl, x_2 acquire) {
        this.rawQuery = localBasketDaoImpl;
        this.res = acquire;
    }

    @Override
    public final Object call() throws Exception {
        // The cursor is closed in finally, even if a column lookup or row mapping throws.
        Cursor query = this.rawQuery.database.k(this.res);
        try {
            // Indexes are looked up by column name before the loop, so the query's column order
            // does not matter.
            int columnIndexOrThrow = b_2.a(query, "userId");
            int columnIndexOrThrow2 = b_2.a(query, "variantId");
            int columnIndexOrThrow3 = b_2.a(query, "productId");
            int columnIndexOrThrow4 = b_2.a(query, "globalProductId");
            int columnIndexOrThrow5 = b_2.a(query, "productSetId");
            int columnIndexOrThrow6 = b_2.a(query, "name");
            int columnIndexOrThrow7 = b_2.a(query, "brand");
            int columnIndexOrThrow8 = b_2.a(query, "size");
            int columnIndexOrThrow9 = b_2.a(query, "retailPrice");
            int columnIndexOrThrow10 = b_2.a(query, "shopPrice");
            int columnIndexOrThrow11 = b_2.a(query, "currency");
            int columnIndexOrThrow12 = b_2.a(query, "quantity");
            int columnIndexOrThrow13 = b_2.a(query, "maxCountPerOrder");
            int columnIndexOrThrow14 = b_2.a(query, "imageUrl");
            int columnIndexOrThrow15 = b_2.a(query, "orderId");
            int columnIndexOrThrow16 = b_2.a(query, "restorable");
            int columnIndexOrThrow17 = b_2.a(query, "timeStamp");
            // The list is presized from getCount(). It is returned empty, never null, when no row
            // matches.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before row 0, so the first moveToNext() reads the first row.
            while (query.moveToNext()) {
                LocalBasketEntry localBasketEntry = new LocalBasketEntry();
                String string;
                // A NULL column gives a null string instead of calling getString. Every string
                // field repeats this step.
                if (query.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow);
                }
                // non-null check of the entity's property setter
                j_2.f(string, "<set-?>");
                localBasketEntry.userId = string;
                if (query.isNull(columnIndexOrThrow2)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow2);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.variantId = string;
                if (query.isNull(columnIndexOrThrow3)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow3);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.productId = string;
                if (query.isNull(columnIndexOrThrow4)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow4);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.globalProductId = string;
                if (query.isNull(columnIndexOrThrow5)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow5);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.productSetId = string;
                if (query.isNull(columnIndexOrThrow6)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow6);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.name = string;
                if (query.isNull(columnIndexOrThrow7)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow7);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.brand = string;
                if (query.isNull(columnIndexOrThrow8)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow8);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.size = string;
                if (query.isNull(columnIndexOrThrow9)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow9);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.retailPrice = string;
                if (query.isNull(columnIndexOrThrow10)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow10);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.shopPrice = string;
                if (query.isNull(columnIndexOrThrow11)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow11);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.currency = string;
                // Both int columns are read with getInt and have no isNull branch.
                localBasketEntry.quantity = query.getInt(columnIndexOrThrow12);
                localBasketEntry.maxCountPerOrder = query.getInt(columnIndexOrThrow13);
                if (query.isNull(columnIndexOrThrow14)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow14);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.imageUrl = string;
                if (query.isNull(columnIndexOrThrow15)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow15);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.orderId = string;
                // Any nonzero integer reads as true.
                localBasketEntry.restorable = query.getInt(columnIndexOrThrow16) != 0;
                // getLong keeps timeStamp values that exceed int range.
                localBasketEntry.timeStamp = query.getLong(columnIndexOrThrow17);
                arrayList.add(localBasketEntry);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * res is released only when this object is finalized, so call() may be repeated before then.
     */
    @Override
    public final void finalize() {
        this.res.release();
    }
}
