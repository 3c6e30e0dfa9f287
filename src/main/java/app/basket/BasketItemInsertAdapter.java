/*
 * Turns each basket entry into one INSERT OR REPLACE covering all seventeen local_basket columns,
 * and Room runs it for each entity given to its insert methods. bind fills the placeholders in the
 * same order as the column list in createQuery. A column added to or moved in one of them must be
 * changed in the other as well.
 */
package app.basket;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenlebex.repository.local.AppDatabase;

import app.basket2.LocalBasketEntry;

public final class BasketItemInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // With OR REPLACE, an insert that clashes with an existing row on a unique or primary key
        // deletes that row and writes the new one, instead of failing. So inserting an entry whose
        // key already exists overwrites every stored field of it.
        return "INSERT OR REPLACE INTO `local_basket` (`userId`,`variantId`,`productId`,`globalProductId`,`productSetId`,`name`,`brand`,`size`,`retailPrice`,`shopPrice`,`currency`,`quantity`,`maxCountPerOrder`,`imageUrl`,`orderId`,`restorable`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public BasketItemInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        LocalBasketEntry localBasketEntry = (LocalBasketEntry) obj;
        String userId = localBasketEntry.userId;
        // Every text field follows the same pattern. A null value is bound as SQL NULL, and any
        // other value is bound as text at the 1-based position of its column in the column list.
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
        // quantity and maxCountPerOrder are widened to long because the statement binds integers
        // only as 64-bit values. For example, a quantity of 3 is bound as 3L.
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
        // SQLite has no boolean type, so restorable is stored as 1 for true and 0 for false. The
        // readers in this package turn any nonzero value back into true.
        supportSQLiteStatement.bindLong(16, localBasketEntry.restorable ? 1 : 0);
        // timeStamp is already a long and is bound unchanged as the seventeenth and last argument.
        supportSQLiteStatement.bindLong(17, localBasketEntry.timeStamp);
    }
}
