package app.basket;

import android.database.Cursor;

import app.basket2.FavoriteProductEntry;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads favorite_product rows into FavoriteProductEntry objects. The statement is kept across
 * calls and released only in finalize, so call can run more than once.
 */
public final class FavoriteProductQuery implements Callable {

    public final FavoriteProductDaoImpl owner;

    public final y3.x_2 statement;

    public FavoriteProductQuery(final FavoriteProductDaoImpl owner, final y3.x_2 statement) {
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        // Only the cursor belongs to this call. The statement stays bound for later runs.
        Cursor cursor = owner.database.k(statement);
        try {
            int userIdColumn = a4.b_2.a(cursor, "userId");
            int productIdColumn = a4.b_2.a(cursor, "productId");
            int globalProductIdColumn = a4.b_2.a(cursor, "globalProductId");
            int brandColumn = a4.b_2.a(cursor, "brand");
            int nameColumn = a4.b_2.a(cursor, "name");
            int imageUrlColumn = a4.b_2.a(cursor, "imageUrl");
            int timeStampColumn = a4.b_2.a(cursor, "timeStamp");
            // An empty result returns an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (true) {
                if (!cursor.moveToNext()) {
                    return arrayList;
                }
                FavoriteProductEntry favoriteProduct = new FavoriteProductEntry();
                String userId;
                // NULL columns become null fields instead of being passed to getString.
                if (cursor.isNull(userIdColumn)) {
                    userId = null;
                } else {
                    userId = cursor.getString(userIdColumn);
                }
                hj.j_2.f(userId, "<set-?>");
                favoriteProduct.userId = userId;
                String productId;
                if (cursor.isNull(productIdColumn)) {
                    productId = null;
                } else {
                    productId = cursor.getString(productIdColumn);
                }
                hj.j_2.f(productId, "<set-?>");
                favoriteProduct.productId = productId;
                String globalProductId;
                if (cursor.isNull(globalProductIdColumn)) {
                    globalProductId = null;
                } else {
                    globalProductId = cursor.getString(globalProductIdColumn);
                }
                hj.j_2.f(globalProductId, "<set-?>");
                favoriteProduct.globalProductId = globalProductId;
                String brand;
                if (cursor.isNull(brandColumn)) {
                    brand = null;
                } else {
                    brand = cursor.getString(brandColumn);
                }
                hj.j_2.f(brand, "<set-?>");
                favoriteProduct.brand = brand;
                String name;
                if (cursor.isNull(nameColumn)) {
                    name = null;
                } else {
                    name = cursor.getString(nameColumn);
                }
                hj.j_2.f(name, "<set-?>");
                favoriteProduct.name = name;
                String imageUrl;
                if (cursor.isNull(imageUrlColumn)) {
                    imageUrl = null;
                } else {
                    imageUrl = cursor.getString(imageUrlColumn);
                }
                hj.j_2.f(imageUrl, "<set-?>");
                favoriteProduct.imageUrl = imageUrl;
                // timeStamp is read without a NULL check.
                long timeStamp = cursor.getLong(timeStampColumn);
                favoriteProduct.timeStamp = timeStamp;
                arrayList.add(favoriteProduct);
            }
        } finally {
            // Runs on every exit, including the return from inside the loop.
            cursor.close();
        }
    }

    /**
     * The statement is released only when this object is collected, not after each call.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
