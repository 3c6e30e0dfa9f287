package app.basket;

import com.zenlebex.repository.local.AppDatabase;

import campaign.a0_2;

/**
 * Sets quantity on one item. Bind quantity, userId, then variantId.
 */
public final class UpdateQuantityQuery extends a0_2 {
    public UpdateQuantityQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE local_basket SET quantity=? WHERE userId=? AND variantId=?";
    }
}
