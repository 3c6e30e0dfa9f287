/*
 * Runs the owner's insertBasketListAdapter statement for every item of a list within one
 * transaction, so either every item's change is kept or, on an exception, none is; it returns Unit
 * for LocalBasketDaoImpl.applyFilters.
 */
package app.basket;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertBasketListCallable implements Callable {

    public final LocalBasketDaoImpl owner;

    public final List items;

    public InsertBasketListCallable(final LocalBasketDaoImpl owner, final ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = owner.database;
        db.beginTransaction();
        try {
            BasketItemDeleteAdapter adapter = owner.insertBasketListAdapter;
            Iterable iter = items;
            SupportSQLiteStatement sqlStatement = adapter.acquire();
            try {
                // One compiled statement is rebound and run for each item, in list order; an empty
                // list runs nothing and still commits an empty transaction.
                for (Object item : iter) {
                    adapter.bind(sqlStatement, item);
                    sqlStatement.executeUpdateDelete();
                }
            } finally {
                adapter.release(sqlStatement);
            }
            db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
