/*
 * Combines one BasketEntryGroup's id, name and delivery period with a list of entries supplied by
 * the caller.
 */
package com.zenlebex.service.model;

import java.util.List;

public class BasketEntryGroupModel {

    public final String id;

    public final List<BasketEntry> basketEntries;

    public final DeliveryPeriod deliveryPeriod;

    public final String name;

    /**
     * basketEntryGroup must not be null because its fields are read directly. The entry list is
     * stored as passed.
     */
    public BasketEntryGroupModel(BasketEntryGroup basketEntryGroup, List<BasketEntry> basketEntries) {
        this.id = basketEntryGroup.id;
        this.basketEntries = basketEntries;
        this.deliveryPeriod = basketEntryGroup.deliveryPeriod;
        this.name = basketEntryGroup.name;
    }

}
