package app.basket;

import com.zenlebex.repository.local.AppDatabase;

import campaign.a0_2;

/**
 * Bind userId first, then orderId. A row with a NULL orderId never matches orderId=?.
 */
public final class DeleteBasketByUserOrderQuery extends a0_2 {
    public DeleteBasketByUserOrderQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM local_basket WHERE userId=? AND orderId=?";
    }
}
