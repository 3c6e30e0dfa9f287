/*
 * Supplies Room's reusable compiled statement that deletes every basket row of one user, with the
 * userId bound as its only argument.
 */
package app.basket;

import androidx.room.SharedSQLiteStatement;

import com.zenlebex.repository.local.AppDatabase;


public final class DeleteBasketByUserQuery extends SharedSQLiteStatement {
    public DeleteBasketByUserQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM local_basket WHERE userId=?";
    }
}
