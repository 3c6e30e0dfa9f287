/*
 * Describes one shipped parcel: carrier and tracking data, shipping date, the items it holds, its
 * number and an order state string. The private no-arg constructor fills in empty strings, an
 * empty list and the current time, and leaves parcelNumber null. The public constructor stores
 * every argument as given.
 */
package com.zenlebex.service.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcel;

import app.orders.OrderGroupEntry;

@Parcel
public class ParcelInfo implements OrderGroupEntry {
    public final String trackingUrl;
    public final String trackingId;
    public final String carrier;
    public final Date shippingDate;
    public final List<BaseItem> parcelItems;
    public String orderState;
    public Integer parcelNumber;

    private ParcelInfo() {
        this.trackingUrl = "";
        this.trackingId = "";
        this.carrier = "";
        this.shippingDate = Calendar.getInstance().getTime();
        this.parcelItems = Collections.emptyList();
        this.orderState = "";
    }

    /**
     * Renders the date as two-digit day, two-digit month and four-digit year joined by dots, so
     * the fifth of March shows as 05.03 followed by the year. Creating the formatter per call
     * avoids sharing a SimpleDateFormat, which is not thread-safe.
     */
    public String getFormattedShippingDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
        return sdf.format(this.shippingDate);
    }

    public ParcelInfo(Date shippingDate, String carrier, String trackingId, String trackingUrl, List<BaseItem> parcelItems, Integer parcelNumber, String orderState) {
        this.shippingDate = shippingDate;
        this.carrier = carrier;
        this.trackingId = trackingId;
        this.trackingUrl = trackingUrl;
        this.parcelItems = parcelItems;
        this.parcelNumber = parcelNumber;
        this.orderState = orderState;
    }
}
