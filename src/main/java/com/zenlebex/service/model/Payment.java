/*
 * Holds an immutable payment outcome: order ids, whether the payment succeeded, a checkout token,
 * error hints and a redirect URL.
 */
package com.zenlebex.service.model;

import android.text.TextUtils;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Payment {

    public final String orderId;
    public final String orderGroupId;

    public final boolean paymentSucceeded;

    public final String checkoutToken;
    public final List<ErrorHint> paymentErrors;
    public final String redirectUrl;

    public Payment(String orderId, String orderGroupId, boolean paymentSucceeded, String checkoutToken, List<ErrorHint> paymentErrors, String redirectUrl) {
        this.orderId = orderId;
        this.orderGroupId = orderGroupId;
        this.paymentSucceeded = paymentSucceeded;
        this.checkoutToken = checkoutToken;
        this.paymentErrors = paymentErrors;
        this.redirectUrl = redirectUrl;
    }

    /**
     * True only when paymentSucceeded is set and both checkoutToken and redirectUrl are null or
     * empty; a succeeded payment that still has a redirectUrl counts as not completed.
     */
    public boolean isOrderCompleted() {
        return TextUtils.isEmpty(checkoutToken) && TextUtils.isEmpty(redirectUrl) && paymentSucceeded;
    }
}
