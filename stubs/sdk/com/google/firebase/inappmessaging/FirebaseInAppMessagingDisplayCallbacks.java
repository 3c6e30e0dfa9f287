// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
// (firebase-inappmessaging), which Maven Central does not serve: only its error reasons.
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplayCallbacks {

    enum InAppMessagingErrorReason {
        UNSPECIFIED_RENDER_ERROR,
        IMAGE_FETCH_ERROR,
        IMAGE_DISPLAY_ERROR,
        IMAGE_UNSUPPORTED_FORMAT
    }
}
