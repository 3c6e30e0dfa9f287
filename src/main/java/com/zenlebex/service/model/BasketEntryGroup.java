/*
 * Group header with id, name and delivery period, each left null unless something else fills it.
 */
package com.zenlebex.service.model;

@SuppressWarnings("ConstantConditions")
public class BasketEntryGroup {

    public final String id = null;
    public final String name = null;

    public final DeliveryPeriod deliveryPeriod = null;
}
