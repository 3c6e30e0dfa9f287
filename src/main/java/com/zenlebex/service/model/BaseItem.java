/*
 * Basket and order item with id, brand, name, image, size dimension and size value, plus a mutable
 * flag marking the last item of its group; it is parcelled through its wrapper.
 */
package com.zenlebex.service.model;

import org.parceler.Parcel;

import app.orders.OrderGroupEntry;

@Parcel
public class BaseItem implements OrderGroupEntry {

    public final String id;
    public final String size;
    public final String dimension;
    public final String name;
    public final String brand;
    public final ImageUrl imageUrl;
    /**
     * The only non-final field, a nullable Boolean; the wrapper keeps the null state through a
     * parcel round trip.
     */
    public Boolean isLastItemInGroup;

    /**
     * No-arg constructor filling every string with "" and the image with ImageUrl.EMPTY, and
     * setting the flag to false.
     */
    @SuppressWarnings("unused")
    public BaseItem() {
        id = "";
        size = "";
        dimension = "";
        name = "";
        brand = "";
        imageUrl = ImageUrl.EMPTY;
        isLastItemInGroup = false;
    }

    /**
     * Joins brand, name and size on separate lines with a blank line before the size. For brand
     * "A", name "Shirt", dimension "Size" and size "M" it returns "A\nShirt\n\nSize: M". A null
     * field shows up as "null".
     */
    public String getDescription() {
        return brand + "\n" + name + "\n\n" + dimension + ": " + size;
    }

    public BaseItem(String id,
                    String brand,
                    String name,
                    ImageUrl imageUrl,
                    String dimension,
                    String size,
                    Boolean isLastItemInGroup) {
        this.id = id;
        this.brand = brand;
        this.name = name;
        this.imageUrl = imageUrl;
        this.dimension = dimension;
        this.size = size;
        this.isLastItemInGroup = isLastItemInGroup;
    }
}
