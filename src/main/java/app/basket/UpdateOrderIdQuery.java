/*
 * Supplies Room's reusable compiled statement that sets orderId on the basket rows matching a
 * userId and variantId. The caller binds the new orderId first, then the two keys.
 */
package app.basket;

import androidx.room.SharedSQLiteStatement;

import com.zenlebex.repository.local.AppDatabase;


public final class UpdateOrderIdQuery extends SharedSQLiteStatement {
    public UpdateOrderIdQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE local_basket SET orderId=? WHERE userId=? AND variantId=?";
    }
}
