/*
 * Card model backed by a RawCreditCard. Brand, expiration date, holder and PAN ending are read
 * from the raw card's fields on each call, so a null raw card makes those getters throw.
 */
package com.zenlebex.models;

import com.zenlebex.service.model.RawCreditCard;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class SavedCreditCard implements CreditCard {
    public final RawCreditCard creditCard;

    public SavedCreditCard(RawCreditCard creditCard) {
        this.creditCard = creditCard;
    }

    @Override
    public boolean needsPassword() {
        // True for every saved card, whatever the raw card holds.
        return true;
    }

    @Override
    public String getBrand() {
        return creditCard.cardType;
    }

    @Override
    public Date getExpirationDate() {
        return creditCard.expirationDate;
    }

    @Override
    public String getHolder() {
        return creditCard.cardHolder;
    }

    @Override
    public String getPanEnding() {
        return creditCard.cardNoEnding;
    }
}
