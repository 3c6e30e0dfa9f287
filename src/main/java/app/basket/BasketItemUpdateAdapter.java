/*
 * Turns a basket entry into a full-row UPDATE of local_basket that finds its row by userId and
 * variantId. bind fills the seventeen SET placeholders in the order of createQuery's column list.
 * It then binds userId and variantId again for the WHERE clause, so one entry supplies both the
 * new values and the key of the row to change.
 */
package app.basket;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenlebex.repository.local.AppDatabase;

import app.basket2.LocalBasketEntry;

public final class BasketItemUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its own changes. An
        // entry whose key matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `local_basket` SET `userId` = ?,`variantId` = ?,`productId` = ?,`globalProductId` = ?,`productSetId` = ?,`name` = ?,`brand` = ?,`size` = ?,`retailPrice` = ?,`shopPrice` = ?,`currency` = ?,`quantity` = ?,`maxCountPerOrder` = ?,`imageUrl` = ?,`orderId` = ?,`restorable` = ?,`timeStamp` = ? WHERE `userId` = ? AND `variantId` = ?";
    }

    public BasketItemUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        LocalBasketEntry localBasketEntry = (LocalBasketEntry) obj;
        // Positions 1 to 11 are text columns: null is bound as SQL NULL and any other value as a
        // string.
        String userId = localBasketEntry.userId;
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
        String productId = localBasketEntry.productId;
        if (productId == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, productId);
        }

        String globalProductId = localBasketEntry.globalProductId;
        if (globalProductId == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, globalProductId);
        }
        String productSetId = localBasketEntry.productSetId;
        if (productSetId == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, productSetId);
        }

        String name = localBasketEntry.name;
        if (name == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, name);
        }

        String brand = localBasketEntry.brand;
        if (brand == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, brand);
        }
        String size = localBasketEntry.size;
        if (size == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, size);
        }

        String retailPrice = localBasketEntry.retailPrice;
        if (retailPrice == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, retailPrice);
        }
        String shopPrice = localBasketEntry.shopPrice;
        if (shopPrice == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, shopPrice);
        }
        String currency = localBasketEntry.currency;
        if (currency == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, currency);
        }
        // The int counts are widened to long for binding, so a maxCountPerOrder of 5 is bound as
        // 5L.
        supportSQLiteStatement.bindLong(12, (long) localBasketEntry.quantity);
        supportSQLiteStatement.bindLong(13, (long) localBasketEntry.maxCountPerOrder);
        String imageUrl = localBasketEntry.imageUrl;
        if (imageUrl == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindString(14, imageUrl);
        }
        String orderId = localBasketEntry.orderId;
        if (orderId == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, orderId);
        }
        // restorable is written as 1 or 0 because SQLite has no boolean type.
        supportSQLiteStatement.bindLong(16, localBasketEntry.restorable ? 1 : 0);
        // timeStamp is bound unchanged at position 17, the last SET column.
        supportSQLiteStatement.bindLong(17, localBasketEntry.timeStamp);
        // Positions 18 and 19 read the same key fields as positions 1 and 2. So the key columns
        // are rewritten with the values they already hold, and only the other fifteen columns can
        // actually change. For example, an entry with userId "u1" and variantId "v9" updates only
        // the row where userId='u1' AND variantId='v9'.
        String userId2 = localBasketEntry.userId;
        if (userId2 == null) {
            supportSQLiteStatement.bindNull(18);
        } else {
            supportSQLiteStatement.bindString(18, userId2);
        }
        String variantId2 = localBasketEntry.variantId;
        // A null variantId binds NULL here, and a WHERE comparison with NULL never matches, so
        // nothing is updated.
        if (variantId2 == null) {
            supportSQLiteStatement.bindNull(19);
        } else {
            supportSQLiteStatement.bindString(19, variantId2);
        }
    }
}
