package app.basket;

import app.basket2.FavoriteProductEntry;
import app.sqlite.SupportSQLiteStatement;
import com.zenlebex.repository.local.AppDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DAO for favorite_product: lists a user's favorites newest first, and deletes one by userId and
 * productId.
 */
public final class FavoriteProductDaoImpl implements Router {

    public final y3.v_2 database;

    public final FavoriteProductDeletion deleteAdapter;

    public FavoriteProductDaoImpl(final AppDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        this.deleteAdapter = new FavoriteProductDeletion(database);
        new AtomicBoolean(false);
    }

    @Override
    public final ki.b_2 resolve(final String value) {
        String sql = "SELECT * FROM favorite_product where userId=? ORDER BY timeStamp DESC";
        y3.x_2 statement = y3.x_2.f(1, sql);
        statement.k(1, value);
        FavoriteProductQuery source = new FavoriteProductQuery(this, statement);
        y3.y_2 supplier = new y3.y_2(source);
        return new ki.b_2<>(supplier);
    }

    @Override
    public final void submit(final FavoriteProductEntry error) {
        y3.v_2 rd = database;
        rd.b();
        rd.c();
        try {
            FavoriteProductDeletion statement = deleteAdapter;
            SupportSQLiteStatement sqlStatement = statement.a();
            try {
                statement.d(sqlStatement, error);
                sqlStatement.executeUpdateDelete();
            } finally {
                statement.c(sqlStatement);
            }
            rd.l();
        } finally {
            rd.i();
        }
    }
}
