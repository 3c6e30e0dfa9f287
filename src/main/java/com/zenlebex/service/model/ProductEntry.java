/*
 * A product line that adds a shop price, a quantity and analytics to BaseItem's fields. The
 * @Parcel annotation lets ProductEntry$$Parcelable carry it through parcels.
 */
package com.zenlebex.service.model;

import formatting.CurrencyFormatter;

import java.math.BigDecimal;

import org.parceler.Parcel;

@Parcel
public class ProductEntry extends BaseItem {

  public final AnalyticsMetadata analytics;
  public final BigDecimal shopPrice;

  /**
   * Defaults to 1 when the no-arg constructor is used; the full constructor can set it to null.
   */
  public Integer quantity = 1;

  public ProductEntry() {
    this.analytics = AnalyticsMetadata.EMPTY;
    shopPrice = BigDecimal.ZERO;
  }

  public ProductEntry(
      String id, String brand, String name, ImageUrl imageUrl, String dimension, String size,
      Integer quantity, BigDecimal shopPrice, AnalyticsMetadata analytics) {
    super(id, brand, name, imageUrl, dimension, size, Boolean.FALSE);
    this.quantity = quantity;
    this.shopPrice = shopPrice;
    this.analytics = analytics;
  }

  public String getShopPriceString() {
    return CurrencyFormatter.format(shopPrice);
  }

}
