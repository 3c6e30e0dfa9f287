// Stand-in for com.salesforce.marketingcloud.notifications.NotificationManager (Salesforce Marketing
// Cloud SDK), which Maven Central does not serve. A push opens the app with its message's custom keys
// as a Bundle under EXTRA_MESSAGE; extractMessage reads them back.
package com.salesforce.marketingcloud.notifications;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class NotificationManager {

    public static final String EXTRA_MESSAGE = "com.salesforce.marketingcloud.notifications.EXTRA_MESSAGE";

    private NotificationManager() {
    }

    public static NotificationMessage extractMessage(Intent intent) {
        Bundle extra = intent.getBundleExtra(EXTRA_MESSAGE);
        if (extra == null) {
            return null;
        }
        Map<String, String> customKeys = new HashMap<>();
        for (String key : extra.keySet()) {
            String value = extra.getString(key);
            if (value != null) {
                customKeys.put(key, value);
            }
        }
        return new NotificationMessage(customKeys);
    }
}
