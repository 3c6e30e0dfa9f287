package app.basket;

import com.zenlebex.repository.local.AppDatabase;

public final class UpdateBasketUserIdQuery extends y3.a0_2 {

    public UpdateBasketUserIdQuery(final AppDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Only rows with an empty userId are reassigned. The single argument is the new userId.
        return "UPDATE local_basket SET userId=? WHERE userId=''";
    }
}
