// Stand-in for com.adjust.sdk.criteo.CriteoProduct (adjust-android-criteo), which Maven Central does not
// serve: one basket line of a Criteo cart event.
package com.adjust.sdk.criteo;

public final class CriteoProduct {

    public final float price;
    public final int quantity;
    public final String productId;

    public CriteoProduct(float price, int quantity, String productId) {
        this.price = price;
        this.quantity = quantity;
        this.productId = productId;
    }
}
