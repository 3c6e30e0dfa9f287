package app.basket;

import com.zenlebex.repository.local.AppDatabase;

import campaign.a0_2;

/**
 * Sets orderId on one item. Bind orderId, userId, then variantId.
 */
public final class UpdateOrderIdQuery extends a0_2 {
    public UpdateOrderIdQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE local_basket SET orderId=? WHERE userId=? AND variantId=?";
    }
}
