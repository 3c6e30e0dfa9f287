/*
 * Supplies Room's reusable compiled statement that deletes one user's basket rows for one order.
 * The caller binds userId first, then orderId.
 */
package app.basket;

import androidx.room.SharedSQLiteStatement;

import com.zenlebex.repository.local.AppDatabase;


public final class DeleteBasketByUserOrderQuery extends SharedSQLiteStatement {
    public DeleteBasketByUserOrderQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM local_basket WHERE userId=? AND orderId=?";
    }
}
