/*
 * Shared statement that sets the bound user id on every local_basket row whose userId is empty;
 * LocalBasketDaoImpl.indexOf runs it and returns the number of rows changed.
 */
package app.basket;

import androidx.room.SharedSQLiteStatement;

import com.zenlebex.repository.local.AppDatabase;

public final class UpdateBasketUserIdQuery extends SharedSQLiteStatement {

    public UpdateBasketUserIdQuery(final AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE local_basket SET userId=? WHERE userId=''";
    }
}
