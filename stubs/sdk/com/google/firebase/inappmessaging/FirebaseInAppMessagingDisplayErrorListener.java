// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayErrorListener
// (firebase-inappmessaging), which Maven Central does not serve.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDisplayErrorListener {
    void displayErrorEncountered(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason reason);
}
