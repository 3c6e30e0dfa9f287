/*
 * One purchasable variant of a product, such as a size, with its prices, VAT, state and
 * availability. getMaxQuantity combines the availability operator and quantity with the per-order
 * limit to bound how many units can be chosen.
 */
package com.zenlebex.service.model;

import formatting.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProductVariant {

  public final String id;
  public final String size;
  public final int maxCountPerOrder;
  public final ProductAvailability availability;
  public final BigDecimal shopPrice;
  public final Currency currency;
  public final BigDecimal vatInPercent;
  public final ProductState state;
  public final BigDecimal retailPrice;
  public final String formattedPrice;
  public final String formattedBasePrice;
  public final List<VariantFacet> facets;

  /**
   * Defaults are zero prices, the formatter's default currency, UNKNOWN state and availability,
   * and a per-order limit of 0.
   */
  public ProductVariant() {
    this(
        "",
        "",
        0,
        BigDecimal.ZERO,
        CurrencyFormatter.defaultCurrency(),
        BigDecimal.ZERO,
        ProductState.UNKNOWN,
        ProductAvailability.UNKNOWN,
        BigDecimal.ZERO,
        "",
        "",
        Collections.emptyList()
    );
  }

  public ProductVariant(
      String id,
      String size,
      int maxCountPerOrder,
      BigDecimal shopPrice,
      Currency currency,
      BigDecimal vatInPercent,
      ProductState state,
      ProductAvailability availability,
      BigDecimal retailPrice,
      String formattedPrice,
      String formattedBasePrice,
      List<VariantFacet> facets) {

    this.id = id;
    this.size = size;
    this.maxCountPerOrder = maxCountPerOrder;
    this.shopPrice = shopPrice;
    this.currency = currency;
    this.vatInPercent = vatInPercent;
    this.state = state;
    this.availability = availability;
    this.retailPrice = retailPrice;
    this.formattedPrice = formattedPrice;
    this.formattedBasePrice = formattedBasePrice;
    this.facets = facets;
  }

  /**
   * True only for a strictly positive price, so zero counts as no retail price.
   */
  public boolean hasRetailPrice() {
    return retailPrice.compareTo(BigDecimal.ZERO) > 0;
  }

  @Override
  public String toString() {
    // A variant appears as its size text wherever toString is used.
    return size;
  }

  public int getMaxQuantity() {
    return getMaxQuantity(availability.operator, availability.quantity, maxCountPerOrder);
  }

  /**
   * LT gives one less than the available quantity, floored at 0. EQ gives the available quantity
   * exactly. Any other operator leaves the quantity unbounded. The per-order limit then caps the
   * result. Examples: LT 5 with limit 10 gives 4, EQ 5 with limit 3 gives 3, and LT 0 gives 0.
   */
  public static int getMaxQuantity(final ProductAvailability.AvailabilityOperator availabilityOperator,
      final int availableQuantity, final int maxQuantityPerOrder) {
    int maxQuantity;

    switch (availabilityOperator) {
      case LT:
        maxQuantity = Math.max(0, availableQuantity - 1);
        break;

      case EQ:
        maxQuantity = availableQuantity;
        break;

      default:
        maxQuantity = Integer.MAX_VALUE;
        break;
    }

    return Math.min(maxQuantity, maxQuantityPerOrder);
  }
}
