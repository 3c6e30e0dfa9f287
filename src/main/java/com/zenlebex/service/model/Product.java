/*
 * Models a shop product with prices, currency, state, image, tags and analytics data, and answers
 * the accessors of IProduct. Three constructors fill the fields with different parameter orders
 * and defaults. from() turns a LastSeenProduct's string prices into BigDecimal before calling the
 * full constructor. Fields are public and mutable, and position is set apart from every
 * constructor, starting at 0.
 */
package com.zenlebex.service.model;

import com.zenlebex.models.IProduct;

import formatting.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public final class Product implements IProduct {

    public String id;
    public String globalProductId;
    public String name;
    public String brand;
    public BigDecimal shopPrice;
    public BigDecimal retailPrice;
    public ImageUrl imageUrl;
    public List<String> tags;
    /**
     * Tag value that marks a product as a favorite; isFavorite looks for it in tags.
     */
    public static final String FAVORITES = "favorite";
    public Currency currency;
    public ProductState state;
    public String formattedPrice;
    public String formattedBasePrice;
    public AnalyticsMetadata analytics;

    public int position = 0;

    /**
     * Gives every reference field a non-null default, so isFavorite and hasRetailPrice work on a
     * product made this way.
     */
    public Product() {
        this.id = "";
        this.name = "";
        this.globalProductId = "";
        this.shopPrice = BigDecimal.ZERO;
        this.retailPrice = BigDecimal.ZERO;
        this.currency = CurrencyFormatter.defaultCurrency();
        this.state = ProductState.UNKNOWN;
        this.brand = "";
        this.imageUrl = ImageUrl.EMPTY;
        this.analytics = AnalyticsMetadata.EMPTY;
        this.tags = Collections.emptyList();
        this.formattedPrice = "";
        this.formattedBasePrice = "";
    }

    /**
     * Parameter order here puts globalProductId before name and retailPrice before shopPrice,
     * unlike the full constructor, so arguments must be matched by position with care. Null prices
     * become zero, currency and state get defaults, and analytics becomes EMPTY.
     */
    public Product(
            String id,
            String globalProductId,
            String name,
            String brand,
            BigDecimal retailPrice,
            BigDecimal shopPrice,
            ImageUrl imageUrl,
            List<String> tags
    ) {
        this.id = id;
        this.name = name;
        this.globalProductId = globalProductId;
        this.retailPrice = retailPrice != null ? retailPrice : BigDecimal.ZERO;
        this.shopPrice = shopPrice != null ? shopPrice : BigDecimal.ZERO;
        this.currency = CurrencyFormatter.defaultCurrency();
        this.state = ProductState.UNKNOWN;
        this.brand = brand;
        this.imageUrl = imageUrl;
        this.analytics = AnalyticsMetadata.EMPTY;
        this.tags = tags;
        this.formattedPrice = "";
        this.formattedBasePrice = "";
    }

    public Product(
            String id,
            String name,
            String globalProductId,
            BigDecimal shopPrice,
            Currency currency,
            ProductState state,
            String brand,
            ImageUrl imageUrl,
            BigDecimal retailPrice,
            AnalyticsMetadata analytics,
            String formattedPrice,
            String formattedBasePrice,
            List<String> tags
    ) {
        this.id = id;
        this.name = name;
        this.globalProductId = globalProductId;
        this.shopPrice = shopPrice != null ? shopPrice : BigDecimal.ZERO;
        this.currency = currency;
        this.state = state;
        this.brand = brand;
        this.imageUrl = imageUrl;
        this.retailPrice = retailPrice != null ? retailPrice : BigDecimal.ZERO;
        this.analytics = analytics;
        this.formattedPrice = formattedPrice;
        this.formattedBasePrice = formattedBasePrice;
        this.tags = tags;
    }

    /**
     * Needs tags to be non-null; the no-arg constructor and from() both supply an empty list.
     */
    public boolean isFavorite() {
        return this.tags.contains(FAVORITES);
    }

    /**
     * compareTo ignores scale, so 0.00 counts as zero and gives false, 19.99 gives true, and a
     * negative price gives false.
     */
    public boolean hasRetailPrice() {
        return this.retailPrice.compareTo(BigDecimal.ZERO) > 0;
    }

    public ProductState getState() {
        return state;
    }

    public static Product from(final LastSeenProduct model) {
        final BigDecimal shopPrice;
        BigDecimal retailPrice;

        // An empty price string maps to zero; any other text goes to new BigDecimal, so 12.50
        // parses to 12.50 and non-numeric text throws NumberFormatException.
        if (!model.getCurrentShopPrice().isEmpty()) {
            shopPrice = new BigDecimal(model.getCurrentShopPrice());
        } else {
            shopPrice = BigDecimal.ZERO;
        }
        if (!model.getRetailPrice().isEmpty()) {
            retailPrice = new BigDecimal(model.getRetailPrice());
        } else {
            retailPrice = BigDecimal.ZERO;
        }

        return new Product(
                model.getProductId(),
                model.getName(),
                model.getGlobalProductId(),
                shopPrice,
                CurrencyFormatter.defaultCurrency(),
                ProductState.byName(model.getState()),
                model.getBrand(),
                new ImageUrl(model.getImageUrl()),
                retailPrice,
                AnalyticsMetadata.EMPTY,
                model.getFormattedCurrentShopPrice(),
                model.getFormattedBasePrice(),
                Collections.emptyList()
        );
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public AnalyticsMetadata getAnalytics() {
        return this.analytics;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getBrand() {
        return this.brand;
    }
}
