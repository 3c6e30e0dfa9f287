package app.basket;

import app.basket2.LocalBasketEntry;
import app.sqlite.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs the adapter for one entry. Returns the number of changed rows, or 0 if nothing matched.
 */
public final class DeleteBasketCallable implements Callable {

    public final LocalBasketDaoImpl owner;

    public final LocalBasketEntry item;

    public DeleteBasketCallable(final LocalBasketDaoImpl owner, final LocalBasketEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object call() throws Exception {
        y3.v_2 db = owner.database;
        db.c();
        try {
            BasketItemUpdateAdapter adapter = owner.deleteBasketAdapter;
            LocalBasketEntry basket = item;
            SupportSQLiteStatement statement = adapter.a();
            int count;
            try {
                adapter.d(statement, basket);
                count = 0 + statement.executeUpdateDelete();
            } finally {
                adapter.c(statement);
            }
            // Reached only if execution did not throw.
            db.l();
            return count;
        } finally {
            db.i();
        }
    }
}
