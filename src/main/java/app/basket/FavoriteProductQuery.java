/*
 * Executes a prepared favorite_product query and turns every row into a FavoriteProductEntry,
 * returning them in an ArrayList in the query's order. FavoriteProductDaoImpl.resolve wraps it in
 * Single.fromCallable, so call runs once per subscription, on the subscriber's thread. The
 * RoomSQLiteQuery is released only in finalize, so each call can execute the same bound query
 * until this object is garbage collected.
 */
package app.basket;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import app.basket2.FavoriteProductEntry;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FavoriteProductQuery implements Callable {

    public final FavoriteProductDaoImpl owner;

    public final RoomSQLiteQuery statement;

    public FavoriteProductQuery(final FavoriteProductDaoImpl owner, final RoomSQLiteQuery statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        // The cursor is closed in finally on both normal return and exception, while the query
        // itself is kept for later calls.
        Cursor cursor = owner.database.query(statement);
        try {
            // Columns are looked up by name because the query selects *; getColumnIndexOrThrow
            // throws IllegalArgumentException if any of the seven columns is missing from the
            // result.
            int userIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int productIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
            int globalProductIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "globalProductId");
            int brandColumn = CursorUtil.getColumnIndexOrThrow(cursor, "brand");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int imageUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int timeStampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            // Sized to the row count so the list need not grow; an empty result returns an empty
            // list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (true) {
                if (!cursor.moveToNext()) {
                    return arrayList;
                }
                FavoriteProductEntry favoriteProduct = new FavoriteProductEntry();
                String userId;
                if (cursor.isNull(userIdColumn)) {
                    userId = null;
                } else {
                    userId = cursor.getString(userIdColumn);
                }
                // checkNotNullParameter throws when a text column is NULL, so a single NULL
                // userId, productId, globalProductId, brand, name or imageUrl aborts the whole
                // call with no partial list.
                Intrinsics.checkNotNullParameter(userId, "<set-?>");
                favoriteProduct.userId = userId;
                String productId;
                if (cursor.isNull(productIdColumn)) {
                    productId = null;
                } else {
                    productId = cursor.getString(productIdColumn);
                }
                Intrinsics.checkNotNullParameter(productId, "<set-?>");
                favoriteProduct.productId = productId;
                String globalProductId;
                if (cursor.isNull(globalProductIdColumn)) {
                    globalProductId = null;
                } else {
                    globalProductId = cursor.getString(globalProductIdColumn);
                }
                Intrinsics.checkNotNullParameter(globalProductId, "<set-?>");
                favoriteProduct.globalProductId = globalProductId;
                String brand;
                if (cursor.isNull(brandColumn)) {
                    brand = null;
                } else {
                    brand = cursor.getString(brandColumn);
                }
                Intrinsics.checkNotNullParameter(brand, "<set-?>");
                favoriteProduct.brand = brand;
                String name;
                if (cursor.isNull(nameColumn)) {
                    name = null;
                } else {
                    name = cursor.getString(nameColumn);
                }
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                favoriteProduct.name = name;
                String imageUrl;
                if (cursor.isNull(imageUrlColumn)) {
                    imageUrl = null;
                } else {
                    imageUrl = cursor.getString(imageUrlColumn);
                }
                Intrinsics.checkNotNullParameter(imageUrl, "<set-?>");
                favoriteProduct.imageUrl = imageUrl;
                // timeStamp is read as a long with no null check, unlike the six text columns.
                long timeStamp = cursor.getLong(timeStampColumn);
                favoriteProduct.timeStamp = timeStamp;
                arrayList.add(favoriteProduct);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * The pooled query is returned only once the object is collected, because call may run several
     * times and needs the bound statement each time.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
