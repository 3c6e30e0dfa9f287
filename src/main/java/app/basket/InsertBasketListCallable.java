package app.basket;

import app.sqlite.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one statement per item, all in one transaction. An empty list executes nothing but still
 * completes.
 */
public final class InsertBasketListCallable implements Callable {

    public final LocalBasketDaoImpl owner;

    public final List items;

    public InsertBasketListCallable(final LocalBasketDaoImpl owner, final ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object call() throws Exception {
        y3.v_2 db = owner.database;
        db.c();
        try {
            BasketItemDeleteAdapter adapter = owner.insertBasketListAdapter;
            Iterable iter = items;
            SupportSQLiteStatement sqlStatement = adapter.a();
            try {
                for (Object item : iter) {
                    adapter.d(sqlStatement, item);
                    // If one item throws, later items are skipped and db.l() is never reached.
                    sqlStatement.executeUpdateDelete();
                }
            } finally {
                adapter.c(sqlStatement);
            }
            db.l();
            return vi.k_2.a;
        } finally {
            db.i();
        }
    }
}
