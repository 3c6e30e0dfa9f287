/*
 * Runs the owner's deleteBasketAdapter statement for one LocalBasketEntry inside a transaction. It
 * returns the number of rows changed, which LocalBasketDaoImpl.getCategoryValues emits from a
 * Single.
 */
package app.basket;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.basket2.LocalBasketEntry;

import java.util.concurrent.Callable;

public final class DeleteBasketCallable implements Callable {

    public final LocalBasketDaoImpl owner;

    public final LocalBasketEntry item;

    public DeleteBasketCallable(final LocalBasketDaoImpl owner, final LocalBasketEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = owner.database;
        db.beginTransaction();
        try {
            BasketItemUpdateAdapter adapter = owner.deleteBasketAdapter;
            LocalBasketEntry basket = item;
            SupportSQLiteStatement statement = adapter.acquire();
            int count;
            // The statement is released before the transaction is marked successful, so an
            // exception in bind or execute still frees it and skips setTransactionSuccessful, and
            // endTransaction then rolls the work back.
            try {
                adapter.bind(statement, basket);
                count = 0 + statement.executeUpdateDelete();
            } finally {
                adapter.release(statement);
            }
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }
}
