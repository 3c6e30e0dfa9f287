/*
 * Card model that keeps the PAN ending and a storage id itself and hands the persist flag, brand,
 * holder and expiration date to AbsNewCreditCard.
 */
package com.zenlebex.models;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class WirecardCreditCard extends AbsNewCreditCard {
    public final String panEnding;
    public final String storageId;

    public WirecardCreditCard(boolean persist, String brand, String holder, String panEnding,
            Date expirationDate, String storageId) {
        super(persist, brand, holder, expirationDate);
        this.panEnding = panEnding;
        this.storageId = storageId;
    }

    @Override
    public String getPanEnding() {
        return panEnding;
    }
}
