/*
 * Binds a basket entry's userId and variantId into a Room delete statement, so the row that
 * matches both is removed. The entry's other fields play no part in the delete.
 */
package app.basket;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenlebex.repository.local.AppDatabase;

import app.basket2.LocalBasketEntry;

public final class BasketItemDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `local_basket` WHERE `userId` = ? AND `variantId` = ?";
    }

    public BasketItemDeleteAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        LocalBasketEntry localBasketEntry = (LocalBasketEntry) obj;
        String userId = localBasketEntry.userId;
        // A null key is bound as SQL NULL. A comparison with NULL is never true in SQL, so such an
        // entry deletes no row.
        if (userId == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, userId);
        }

        String variantId = localBasketEntry.variantId;
        if (variantId == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, variantId);
        }
    }
}
