/*
 * Interface that card models implement, exposing card details and whether a password is needed. It
 * is marked for Parceler, and its nested ParcelConverter is what CreditCard$$Parcelable uses to
 * write and read the card's data.
 */
package com.zenlebex.models;

import java.util.Date;

import org.parceler.Parcel;

import app.basket3.ParcelerConverter;

@Parcel
public interface CreditCard {
    String getPanEnding();

    String getBrand();

    Date getExpirationDate();

    boolean needsPassword();

    String getHolder();

    /**
     * Adds no members of its own, so all conversion behaviour comes from ParcelerConverter.
     */
    final class ParcelConverter extends ParcelerConverter<CreditCard> {
    }

}
