/*
 * Basket line item built on ProductEntry with an order limit, currency, VAT percentage, retail
 * price, group id and product, variant and global ids. Every field here is mutable, and it is
 * parcelled through BasketEntry$$Parcelable.
 */
package com.zenlebex.service.model;

import java.math.BigDecimal;
import java.util.Currency;

import org.parceler.Parcel;

@Parcel
public class BasketEntry extends ProductEntry {

    /**
     * Primitive int, so it cannot be null; the no-arg constructor leaves it at 0.
     */
    public int maxCountPerOrder;
    public Currency currency;

    public BigDecimal vatInPercent;
    public BigDecimal retailPrice;

    /**
     * in case of multiple basketentry groups, this will be the id of the group.
     */
    public String entryGroupId;

    public String productId;

    public String variantId;

    public String globalProductId;

    /**
     * No-arg constructor leaving this class's object fields null and the limit at 0, with the
     * inherited fields set by ProductEntry's no-arg constructor.
     */
    @SuppressWarnings("unused")
    public BasketEntry() {
    }

    public BasketEntry(String id,
                       String brand,
                       String name,
                       ImageUrl imageUrl,
                       String dimension,
                       String size,
                       Integer quantity,
                       BigDecimal shopPrice,
                       AnalyticsMetadata analytics,
                       int maxCountPerOrder,
                       Currency currency,
                       BigDecimal vatInPercent,
                       BigDecimal retailPrice,
                       String entryGroupId,
                       String productId,
                       String variantId,
                       String globalProductId
    ) {
        // The first nine arguments go to ProductEntry in the same order the parcel wrapper reads
        // them.
        super(id, brand, name, imageUrl, dimension, size, quantity, shopPrice, analytics);
        this.maxCountPerOrder = maxCountPerOrder;
        this.currency = currency;
        this.vatInPercent = vatInPercent;
        this.retailPrice = retailPrice;
        this.entryGroupId = entryGroupId;
        this.productId = productId;
        this.variantId = variantId;
        this.globalProductId = globalProductId;
    }
}
