package app.basket;

import com.zenlebex.repository.local.AppDatabase;

import campaign.a0_2;

/**
 * Sets restorable on one item. Bind restorable first, then userId, then variantId.
 */
public final class UpdateRestorableQuery extends a0_2 {
    public UpdateRestorableQuery(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE local_basket SET restorable=? WHERE userId=? AND variantId=?";
    }
}
