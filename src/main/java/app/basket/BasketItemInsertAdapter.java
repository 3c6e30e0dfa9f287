package app.basket;

import com.zenlebex.repository.local.AppDatabase;

import app.sqlite.e_2;
import app.basket2.LocalBasketEntry;
import campaign.j_2;

/**
 * Binds one LocalBasketEntry to the INSERT in b(). Positions 1 to 17 follow the column list in b()
 * in the same order.
 */
public final class BasketItemInsertAdapter extends j_2 {
    @Override
    public final String b() {
        // With INSERT OR REPLACE, a row that conflicts with a uniqueness constraint is replaced
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `local_basket` (`userId`,`variantId`,`productId`,`globalProductId`,`productSetId`,`name`,`brand`,`size`,`retailPrice`,`shopPrice`,`currency`,`quantity`,`maxCountPerOrder`,`imageUrl`,`orderId`,`restorable`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public BasketItemInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final void d(e_2 supportSQLiteStatement, Object obj) {
        LocalBasketEntry localBasketEntry = (LocalBasketEntry) obj;
        String userId = localBasketEntry.userId;
        // Null and non-null strings go through different calls. A new string column needs both
        // branches.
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
        // The int fields are widened to long and need no null branch, because primitives cannot be
        // null.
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
        // restorable is stored as 1 or 0, which matches the != 0 test used when reading rows back.
        supportSQLiteStatement.N(16, localBasketEntry.restorable ? 1 : 0);
        supportSQLiteStatement.N(17, localBasketEntry.timeStamp);
    }
}
