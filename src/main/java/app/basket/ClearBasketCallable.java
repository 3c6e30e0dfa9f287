/*
 * When called, deletes the basket rows for one user with the owner's shared
 * DeleteBasketByUserQuery statement inside a transaction, and returns Unit so it can back a
 * Single. The statement is released after the transaction ends, whether or not the delete
 * succeeded.
 */
package app.basket;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.concurrent.Callable;

public final class ClearBasketCallable implements Callable {

    public final LocalBasketDaoImpl owner;

    public final String userId;

    public ClearBasketCallable(final LocalBasketDaoImpl owner, final String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final Object call() throws Exception {
        DeleteBasketByUserQuery statement = owner.deleteBasketByUserStatement;
        SupportSQLiteStatement sqlStatement = statement.acquire();
        // A null userId is bound as SQL NULL rather than passed to bindString.
        if (userId == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, userId);
        }
        RoomDatabase db = owner.database;
        db.beginTransaction();
        try {
            sqlStatement.executeUpdateDelete();
            db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            db.endTransaction();
            statement.release(sqlStatement);
        }
    }
}
