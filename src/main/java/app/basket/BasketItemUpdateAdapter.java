package app.basket;

import com.zenlebex.repository.local.AppDatabase;

import app.sqlite.e_2;
import app.basket2.LocalBasketEntry;
import campaign.j_2;

/**
 * Binds all 17 columns as new values at positions 1 to 17. It then binds userId and variantId
 * again at 18 and 19 for the WHERE clause.
 */
public final class BasketItemUpdateAdapter extends j_2 {
    @Override
    public final String b() {
        // With UPDATE OR ABORT, a constraint violation stops this statement and undoes its
        // changes. A key that matches no row updates nothing.
        return "UPDATE OR ABORT `local_basket` SET `userId` = ?,`variantId` = ?,`productId` = ?,`globalProductId` = ?,`productSetId` = ?,`name` = ?,`brand` = ?,`size` = ?,`retailPrice` = ?,`shopPrice` = ?,`currency` = ?,`quantity` = ?,`maxCountPerOrder` = ?,`imageUrl` = ?,`orderId` = ?,`restorable` = ?,`timeStamp` = ? WHERE `userId` = ? AND `variantId` = ?";
    }

    public BasketItemUpdateAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void d(e_2 supportSQLiteStatement, Object obj) {
        LocalBasketEntry localBasketEntry = (LocalBasketEntry) obj;
        // Positions 1 to 17 must follow the SET list in b() in the same order.
        String userId = localBasketEntry.userId;
        if (userId == null) {
            supportSQLiteStatement.j0(1);
        } else {
            supportSQLiteStatement.k(1, userId);
        }
        String variantId = localBasketEntry.variantId;
        if (variantId == null) {
            supportSQLiteStatement.j0(2);
        } else {
            supportSQLiteStatement.k(2, variantId);
        }
        String productId = localBasketEntry.productId;
        if (productId == null) {
            supportSQLiteStatement.j0(3);
        } else {
            supportSQLiteStatement.k(3, productId);
        }

        String globalProductId = localBasketEntry.globalProductId;
        if (globalProductId == null) {
            supportSQLiteStatement.j0(4);
        } else {
            supportSQLiteStatement.k(4, globalProductId);
        }
        String productSetId = localBasketEntry.productSetId;
        if (productSetId == null) {
            supportSQLiteStatement.j0(5);
        } else {
            supportSQLiteStatement.k(5, productSetId);
        }

        String name = localBasketEntry.name;
        if (name == null) {
            supportSQLiteStatement.j0(6);
        } else {
            supportSQLiteStatement.k(6, name);
        }

        String brand = localBasketEntry.brand;
        if (brand == null) {
            supportSQLiteStatement.j0(7);
        } else {
            supportSQLiteStatement.k(7, brand);
        }
        String size = localBasketEntry.size;
        if (size == null) {
            supportSQLiteStatement.j0(8);
        } else {
            supportSQLiteStatement.k(8, size);
        }

        String retailPrice = localBasketEntry.retailPrice;
        if (retailPrice == null) {
            supportSQLiteStatement.j0(9);
        } else {
            supportSQLiteStatement.k(9, retailPrice);
        }
        String shopPrice = localBasketEntry.shopPrice;
        if (shopPrice == null) {
            supportSQLiteStatement.j0(10);
        } else {
            supportSQLiteStatement.k(10, shopPrice);
        }
        String currency = localBasketEntry.currency;
        if (currency == null) {
            supportSQLiteStatement.j0(11);
        } else {
            supportSQLiteStatement.k(11, currency);
        }
        // The int fields are widened to long and have no null branch.
        supportSQLiteStatement.N(12, (long) localBasketEntry.quantity);
        supportSQLiteStatement.N(13, (long) localBasketEntry.maxCountPerOrder);
        String imageUrl = localBasketEntry.imageUrl;
        if (imageUrl == null) {
            supportSQLiteStatement.j0(14);
        } else {
            supportSQLiteStatement.k(14, imageUrl);
        }
        String orderId = localBasketEntry.orderId;
        if (orderId == null) {
            supportSQLiteStatement.j0(15);
        } else {
            supportSQLiteStatement.k(15, orderId);
        }
        // restorable is written as 1 or 0.
        supportSQLiteStatement.N(16, localBasketEntry.restorable ? 1 : 0);
        supportSQLiteStatement.N(17, localBasketEntry.timeStamp);
        // Positions 18 and 19 reread the same fields as 1 and 2. The row is matched by its current
        // key, and this adapter cannot move it to a new key.
        String userId2 = localBasketEntry.userId;
        if (userId2 == null) {
            supportSQLiteStatement.j0(18);
        } else {
            supportSQLiteStatement.k(18, userId2);
        }
        String variantId2 = localBasketEntry.variantId;
        if (variantId2 == null) {
            supportSQLiteStatement.j0(19);
        } else {
            supportSQLiteStatement.k(19, variantId2);
        }
    }
}
