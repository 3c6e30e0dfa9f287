/*
 * Shared Room statement that deletes every row of basket_product; BasketProductDaoImpl.refresh
 * acquires and releases it.
 */
package app.basket;

import androidx.room.SharedSQLiteStatement;

import com.zenlebex.repository.local.AppDatabase;

public final class ClearBasketProductQuery extends SharedSQLiteStatement {

    public ClearBasketProductQuery(final AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM basket_product";
    }
}
