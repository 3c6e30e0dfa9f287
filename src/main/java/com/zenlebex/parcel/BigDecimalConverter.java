package com.zenlebex.parcel;

import android.os.Parcel;

import java.math.BigDecimal;

import org.parceler.ParcelConverter;

/**
 * Parcels a BigDecimal as its string form, so the scale comes back unchanged ("1.50" stays 1.50).
 */
public class BigDecimalConverter implements ParcelConverter<BigDecimal> {

    @Override
    public void toParcel(BigDecimal input, Parcel parcel) {
        parcel.writeString(input.toString());
    }

    @Override
    public BigDecimal fromParcel(Parcel parcel) {
        return new BigDecimal(parcel.readString());
    }
}
