package app.basket;

import android.database.Cursor;

import a4.b_2;
import app.basket2.LocalBasketEntry;
import hj.j_2;
import campaign.x_2;

import java.util.concurrent.Callable;

/**
 * Maps only the first row of the query to a LocalBasketEntry, or returns null when there is no
 * row.
 */
public final class FirstBasketItemCallable implements Callable {
    public final LocalBasketDaoImpl rawQuery;
    public final x_2 res;

    public FirstBasketItemCallable(LocalBasketDaoImpl localBasketDaoImpl, x_2 acquire) {
        this.rawQuery = localBasketDaoImpl;
        this.res = acquire;
    }

    @Override
    public final Object call() throws Exception {
        LocalBasketEntry result = null;
        // The cursor is closed in finally on every path, including a throw from the mapping below.
        Cursor query = this.rawQuery.database.k(this.res);
        try {
            // Column indexes are resolved by name, not by position. Note that the numbering
            // differs from the list callables: columnIndexOrThrow15 is restorable here, and
            // orderId uses columnIndexOPO.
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
            int columnIndexOPO = b_2.a(query, "orderId");
            int columnIndexOrThrow15 = b_2.a(query, "restorable");
            int columnIndexOrThrow16 = b_2.a(query, "timeStamp");
            // moveToFirst() is false on an empty result, so result stays null. Any rows after the
            // first are ignored.
            if (query.moveToFirst()) {
                LocalBasketEntry localBasketEntry = new LocalBasketEntry();
                String string;
                // A SQL NULL yields null rather than calling getString. All string columns repeat
                // this step.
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
                // The int columns have no isNull branch, unlike the string columns.
                localBasketEntry.quantity = query.getInt(columnIndexOrThrow12);
                localBasketEntry.maxCountPerOrder = query.getInt(columnIndexOrThrow13);
                if (query.isNull(columnIndexOrThrow14)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow14);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.imageUrl = string;
                if (query.isNull(columnIndexOPO)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOPO);
                }
                j_2.f(string, "<set-?>");
                localBasketEntry.orderId = string;
                // Nonzero means true. This matches the 1/0 the write adapters store.
                localBasketEntry.restorable = query.getInt(columnIndexOrThrow15) != 0;
                // Read as long, so the full stored timeStamp width is kept.
                localBasketEntry.timeStamp = query.getLong(columnIndexOrThrow16);
                result = localBasketEntry;
            }
            // null here means no row matched, not that a row held null values.
            return result;
        } finally {
            query.close();
        }
    }

    /**
     * res is released at finalization rather than after call(), so repeated calls reuse it.
     */
    @Override
    public final void finalize() {
        this.res.release();
    }
}
