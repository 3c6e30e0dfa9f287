/*
 * Holds the full detail record of one product, exposed through IProduct, with its variants,
 * images, shipping targets, analytics and tags. Availability is not stored: each getState call
 * derives it by scanning the variants. The favourite flag lives as a "favorite" entry in the tags
 * list, so isFavorite and setFavorite both read and change that shared list.
 */
package com.zenlebex.service.model;

import com.zenlebex.models.IProduct;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ProductDetails implements IProduct {

  public final        String                     name;
  public final        String                     globalProductId;
  public final        String                     dimension;
  public final        String                     brand;
  public final        List<ImageUrl>             imageUrls;
  public final        DeliveryPeriod             deliveryPeriod;
  public final        List<ShippingTarget>       shippingTargets;
  public final        List<ProductVariant>       variants;
  public final        AnalyticsMetadata          analytics;
  public final        ProductAction              action;
  public final        String                     description;
  public final        List<String>               tags;
  /**
   * Defaults are empty strings and lists, no delivery period and AnalyticsMetadata.EMPTY. Tags get
   * a mutable ArrayList so setFavorite can add to it, unlike the immutable empty lists used for
   * the other collections.
   */
  public ProductDetails() {
    this.name = "";
    this.globalProductId = "";
    this.dimension = "";
    this.brand = "";
    this.imageUrls = Collections.emptyList();
    this.deliveryPeriod = null;
    this.shippingTargets = Collections.emptyList();
    this.variants = Collections.emptyList();
    this.analytics = AnalyticsMetadata.EMPTY;
    this.action = new ProductAction();
    this.description = "";
    this.tags = new ArrayList<>();
  }

  public ProductDetails(
      String name,
      String globalProductId,
      String dimension,
      String brand,
      List<ImageUrl> imageUrls,
      DeliveryPeriod deliveryPeriod,
      List<ShippingTarget> shippingTargets,
      List<ProductVariant> variants,
      AnalyticsMetadata analytics,
      ProductAction action,
      String description,
      List<String> tags) {

    this.name = name;
    this.globalProductId = globalProductId;
    this.dimension = dimension;
    this.brand = brand;
    this.imageUrls = imageUrls;
    this.deliveryPeriod = deliveryPeriod;
    this.shippingTargets = shippingTargets;
    this.variants = variants;
    this.analytics = analytics;
    this.action = action;
    this.description = description;
    // Tags are copied, so setFavorite changes this object's own list and not the caller's; a null
    // list stays null.
    this.tags = tags == null ? null : new ArrayList<>(tags);
  }

  @Override
  public AnalyticsMetadata getAnalytics() {
    return analytics;
  }

  @Override
  public String getBrand() {
    return brand;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public int getPosition() {
    // Position is always 0 for a details record.
    return 0;
  }

  public ProductState getState() {
    return extractAvailabilityFromVariants(variants);
  }

  public boolean isFavorite() {
    return tags.contains("favorite");
  }

  /**
   * The tag is added only when missing, so this method keeps at most one "favorite" entry;
   * clearing removes a single occurrence.
   */
  public void setFavorite(final boolean isFavorite) {
    if (isFavorite) {
      if (!isFavorite()) {
        tags.add("favorite");
      }
    } else {
      tags.remove("favorite");
    }
  }

  /**
   * Picks the best state across the variants. The first AVAILABLE returns at once; otherwise any
   * RESERVED gives RESERVED; otherwise the result is SOLD_OUT, including for an empty collection.
   * Other states such as UNKNOWN count as sold out. Example: SOLD_OUT, RESERVED, SOLD_OUT yields
   * RESERVED, and RESERVED, AVAILABLE yields AVAILABLE.
   */
  public static ProductState extractAvailabilityFromVariants(
      final Collection<ProductVariant> variants) {

    ProductState extractedState = ProductState.SOLD_OUT;

    for (final ProductVariant variant : variants) {
      switch (variant.state) {
        case AVAILABLE:
          return ProductState.AVAILABLE;
        case RESERVED:
          extractedState = ProductState.RESERVED;
          break;
        default:
          break;
      }
    }

    return extractedState;
  }
}
