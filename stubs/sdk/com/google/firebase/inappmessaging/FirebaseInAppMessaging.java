// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (firebase-inappmessaging),
// which Maven Central does not serve. It keeps the registered listeners; it has no campaigns, so a
// triggered event matches none and nothing is shown.
package com.google.firebase.inappmessaging;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseInAppMessaging {

    private static FirebaseInAppMessaging instance;

    /**
     * The listeners are only collected and nothing in this stub calls them, unlike Firebase, which
     * calls them when a message is clicked, shown, dismissed or fails to display.
     */
    final List<FirebaseInAppMessagingClickListener> clickListeners = new CopyOnWriteArrayList<>();
    final List<FirebaseInAppMessagingImpressionListener> impressionListeners = new CopyOnWriteArrayList<>();
    final List<FirebaseInAppMessagingDismissListener> dismissListeners = new CopyOnWriteArrayList<>();
    final List<FirebaseInAppMessagingDisplayErrorListener> displayErrorListeners = new CopyOnWriteArrayList<>();

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public void addClickListener(FirebaseInAppMessagingClickListener listener) {
        clickListeners.add(listener);
    }

    public void addImpressionListener(FirebaseInAppMessagingImpressionListener listener) {
        impressionListeners.add(listener);
    }

    public void addDismissListener(FirebaseInAppMessagingDismissListener listener) {
        dismissListeners.add(listener);
    }

    public void addDisplayErrorListener(FirebaseInAppMessagingDisplayErrorListener listener) {
        displayErrorListeners.add(listener);
    }

    public void triggerEvent(String eventName) {
        Log.d("FIAM.Headless", "Event " + eventName + " matches no campaign, nothing to display");
    }
}
