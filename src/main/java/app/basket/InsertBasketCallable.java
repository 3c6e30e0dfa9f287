package app.basket;

import app.basket2.LocalBasketEntry;
import app.sqlite.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Inserts one entry in a transaction and returns the row id from executeInsert.
 */
public final class InsertBasketCallable implements Callable {

    public final LocalBasketDaoImpl owner;

    public final LocalBasketEntry item;

    public InsertBasketCallable(final LocalBasketDaoImpl owner, final LocalBasketEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object call() throws Exception {
        y3.v_2 db = owner.database;
        db.c();
        try {
            BasketItemInsertAdapter adapter = owner.insertBasketAdapter;
            LocalBasketEntry basket = item;
            SupportSQLiteStatement statement = adapter.a();
            long id;
            try {
                adapter.d(statement, basket);
                id = statement.executeInsert();
            } finally {
                adapter.c(statement);
            }
            // Reached only if the insert did not throw. The outer finally runs either way.
            db.l();
            return id;
        } finally {
            db.i();
        }
    }
}
