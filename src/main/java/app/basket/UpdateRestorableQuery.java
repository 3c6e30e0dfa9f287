/*
 * Supplies Room's reusable compiled statement that sets restorable on the basket rows matching a
 * userId and variantId. The caller binds the new restorable value first, then the two keys.
 */
package app.basket;

import androidx.room.SharedSQLiteStatement;

import com.zenlebex.repository.local.AppDatabase;


public final class UpdateRestorableQuery extends SharedSQLiteStatement {
    public UpdateRestorableQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE local_basket SET restorable=? WHERE userId=? AND variantId=?";
    }
}
