// Stand-in for com.adjust.sdk.criteo.AdjustCriteo (adjust-android-criteo), which Maven Central does not
// serve. It writes the Criteo values as partner parameters of the Adjust event; the user values given
// once (customer id, hashed e-mail, segment, partner id) go into every event injected after.
package com.adjust.sdk.criteo;

import android.net.Uri;

import com.adjust.sdk.AdjustEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class AdjustCriteo {

    private static String customerId;
    private static String hashedEmail;
    private static String userSegment;
    private static String partnerId;

    private AdjustCriteo() {
    }

    public static void injectCustomerIdIntoCriteoEvents(String customerId) {
        AdjustCriteo.customerId = customerId;
    }

    public static void injectHashedEmailIntoCriteoEvents(String hashedEmail) {
        AdjustCriteo.hashedEmail = hashedEmail;
    }

    public static void injectUserSegmentIntoCriteoEvents(String userSegment) {
        AdjustCriteo.userSegment = userSegment;
    }

    public static void injectPartnerIdIntoCriteoEvents(String partnerId) {
        AdjustCriteo.partnerId = partnerId;
    }

    public static void injectViewProductIntoEvent(AdjustEvent event, String productId) {
        add(event, "criteo_p", productId);
        injectUserValues(event);
    }

    public static void injectViewListingIntoEvent(AdjustEvent event, List<String> productIds) {
        add(event, "criteo_p", new JSONArray(productIds).toString());
        injectUserValues(event);
    }

    public static void injectCartIntoEvent(AdjustEvent event, List<CriteoProduct> products) {
        JSONArray cart = new JSONArray();
        try {
            for (CriteoProduct product : products) {
                cart.put(new JSONObject()
                        .put("i", product.productId)
                        .put("pr", (double) product.price)
                        .put("q", product.quantity));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        add(event, "criteo_p", cart.toString());
        injectUserValues(event);
    }

    public static void injectDeeplinkIntoEvent(AdjustEvent event, Uri url) {
        add(event, "criteo_deeplink", url == null ? null : url.toString());
        injectUserValues(event);
    }

    private static void injectUserValues(AdjustEvent event) {
        add(event, "customer_id", customerId);
        add(event, "criteo_email_hash", hashedEmail);
        add(event, "user_segment", userSegment);
        add(event, "criteo_partner_id", partnerId);
    }

    private static void add(AdjustEvent event, String key, String value) {
        if (value != null) {
            event.addPartnerParameter(key, value);
        }
    }
}
