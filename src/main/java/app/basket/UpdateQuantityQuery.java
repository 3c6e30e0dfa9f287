/*
 * Supplies Room's reusable compiled statement that sets quantity on the basket rows matching a
 * userId and variantId. The caller binds the new quantity first, then the keys.
 */
package app.basket;

import androidx.room.SharedSQLiteStatement;

import com.zenlebex.repository.local.AppDatabase;


public final class UpdateQuantityQuery extends SharedSQLiteStatement {
    public UpdateQuantityQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE local_basket SET quantity=? WHERE userId=? AND variantId=?";
    }
}
