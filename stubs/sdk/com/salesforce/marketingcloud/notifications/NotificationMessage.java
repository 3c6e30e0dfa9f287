// Stand-in for com.salesforce.marketingcloud.notifications.NotificationMessage (Salesforce Marketing
// Cloud SDK), which Maven Central does not serve: a push message with its custom keys.
package com.salesforce.marketingcloud.notifications;

import java.util.Collections;
import java.util.Map;

public final class NotificationMessage {

    private final Map<String, String> customKeys;

    public NotificationMessage(Map<String, String> customKeys) {
        this.customKeys = Collections.unmodifiableMap(customKeys);
    }

    public Map<String, String> customKeys() {
        return customKeys;
    }
}
