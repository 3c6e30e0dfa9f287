/*
 * Pairs a shipping and a billing address, both starting as the shared AddressWrapper.EMPTY
 * instance.
 */
package com.zenlebex.service.model;

public class AddressRecommendationForBasket {

    public final AddressWrapper shippingAddress = AddressWrapper.EMPTY;

    public final AddressWrapper billingAddress = shippingAddress;
}
