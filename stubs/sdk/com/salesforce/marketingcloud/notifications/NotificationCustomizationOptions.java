// Stand-in for com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
// (Salesforce Marketing Cloud SDK), which Maven Central does not serve: the small icon of pushes.
package com.salesforce.marketingcloud.notifications;

public final class NotificationCustomizationOptions {

    public final int smallIconResId;

    private NotificationCustomizationOptions(int smallIconResId) {
        this.smallIconResId = smallIconResId;
    }

    public static NotificationCustomizationOptions create(int smallIconResId) {
        return new NotificationCustomizationOptions(smallIconResId);
    }
}
