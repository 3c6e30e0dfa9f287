/*
 * Runs the owner's three-argument UpdateOrderIdQuery statement with userId, productId and
 * variantId inside a transaction, for the Completable built by LocalBasketDaoImpl.createRequest.
 * It returns null because Completable.fromCallable ignores the value, and it releases the
 * statement in finally after the transaction ends.
 */
package app.basket;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

public final class UpdateBasketEntryCallable implements Callable {

    public final LocalBasketDaoImpl owner;

    public final String userId;

    public final String productId;

    public final String variantId;

    public UpdateBasketEntryCallable(final LocalBasketDaoImpl owner,
                                     final String userId,
                                     final String productId,
                                     final String variantId) {
        this.owner = owner;
        this.userId = userId;
        this.productId = productId;
        this.variantId = variantId;
    }

    @Override
    public final Object call() throws Exception {
        UpdateOrderIdQuery statement = owner.updateBasketEntryStatement;
        SupportSQLiteStatement sqlStatement = statement.acquire();
        // Any argument may be null; a null is bound as SQL NULL instead of being passed to
        // bindString, and indices 1 to 3 must keep this order to match the SQL.
        if (userId == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, userId);
        }
        if (productId == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, productId);
        }
        if (variantId == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, variantId);
        }
        RoomDatabase db = owner.database;
        db.beginTransaction();
        try {
            sqlStatement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return null;
        } finally {
            db.endTransaction();
            statement.release(sqlStatement);
        }
    }
}
