package app.basket;

import com.zenlebex.repository.local.AppDatabase;

/**
 * Deletes every row in basket_product. There are no arguments to bind.
 */
public final class ClearBasketProductQuery extends y3.a0_2 {

    public ClearBasketProductQuery(final AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM basket_product";
    }
}
