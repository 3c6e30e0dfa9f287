package app.basket;

import com.zenlebex.repository.local.AppDatabase;

import app.sqlite.e_2;
import app.basket2.LocalBasketEntry;
import campaign.j_2;

/**
 * Binds only userId and variantId from the entry. Its other fields never affect which row is
 * deleted.
 */
public final class BasketItemDeleteAdapter extends j_2 {
    @Override
    public final String b() {
        return "DELETE FROM `local_basket` WHERE `userId` = ? AND `variantId` = ?";
    }

    public BasketItemDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void d(e_2 supportSQLiteStatement, Object obj) {
        LocalBasketEntry localBasketEntry = (LocalBasketEntry) obj;
        String userId = localBasketEntry.userId;
        if (userId == null) {
            supportSQLiteStatement.j0(1);
        } else {
            supportSQLiteStatement.k(1, userId);
        }

        // Position 2 must stay variantId to match the second placeholder in b().
        String variantId = localBasketEntry.variantId;
        if (variantId == null) {
            supportSQLiteStatement.j0(2);
        } else {
            supportSQLiteStatement.k(2, variantId);
        }
    }
}
