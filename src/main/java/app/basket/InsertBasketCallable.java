/*
 * Inserts one LocalBasketEntry through the owner's insert adapter inside a transaction and returns
 * the new row id from executeInsert as a Long, which LocalBasketDaoImpl.getFacetValues emits from
 * a Single.
 */
package app.basket;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.basket2.LocalBasketEntry;

import java.util.concurrent.Callable;

public final class InsertBasketCallable implements Callable {

    public final LocalBasketDaoImpl owner;

    public final LocalBasketEntry item;

    public InsertBasketCallable(final LocalBasketDaoImpl owner, final LocalBasketEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = owner.database;
        db.beginTransaction();
        try {
            BasketItemInsertAdapter adapter = owner.insertBasketAdapter;
            LocalBasketEntry basket = item;
            SupportSQLiteStatement statement = adapter.acquire();
            long id;
            // The adapter statement is released even when bind or insert throws; the exception
            // then bypasses setTransactionSuccessful, so endTransaction rolls back.
            try {
                adapter.bind(statement, basket);
                id = statement.executeInsert();
            } finally {
                adapter.release(statement);
            }
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }
}
