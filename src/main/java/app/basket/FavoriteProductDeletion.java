/*
 * Room adapter that deletes the favorite_product row matched by both userId and productId; bind
 * fills the two placeholders from a FavoriteProductEntry in the same order as the WHERE clause.
 */
package app.basket;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.basket2.FavoriteProductEntry;
import com.zenlebex.repository.local.AppDatabase;

public final class FavoriteProductDeletion extends EntityDeletionOrUpdateAdapter {

    public FavoriteProductDeletion(final AppDatabase database) {
        super(database);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        FavoriteProductEntry favorite = (FavoriteProductEntry) entity;
        String userId = favorite.userId;
        // A null field is bound as SQL NULL, so bindString is not handed null here.
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        String productId = favorite.productId;
        if (productId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, productId);
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `favorite_product` WHERE `userId` = ? AND `productId` = ?";
    }
}
