package app.basket;

import com.zenlebex.repository.local.AppDatabase;

import campaign.a0_2;

/**
 * Removes every basket row of one user. The single placeholder takes the userId.
 */
public final class DeleteBasketByUserQuery extends a0_2 {
    public DeleteBasketByUserQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM local_basket WHERE userId=?";
    }
}
