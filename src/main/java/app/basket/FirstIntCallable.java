package app.basket;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;



import java.util.concurrent.Callable;

/**
 * Returns the first column of the first row as an Integer, 0 when that value is NULL (as SUM over
 * no rows gives). It throws IllegalStateException when there is no row.
 */
public final class FirstIntCallable implements Callable {
    public final LocalBasketDaoImpl rawQuery;
    public final RoomSQLiteQuery res;

    public FirstIntCallable(LocalBasketDaoImpl localBasketDaoImpl, RoomSQLiteQuery acquire) {
        this.rawQuery = localBasketDaoImpl;
        this.res = acquire;
    }

    @Override
    public final Object call() throws Exception {
        Integer result = null;
        Cursor query = this.rawQuery.database.query(this.res);
        try {
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    result = Integer.valueOf(query.getInt(0));
                } else {
                    result = 0;
                }
            }
            // Only an empty result reaches the throw.
            if (result != null) {
                return result;
            }
            throw new IllegalStateException("Query returned empty result set: " + this.res.getSql());
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.res.release();
    }
}
