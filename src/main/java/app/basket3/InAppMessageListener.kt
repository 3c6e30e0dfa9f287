/*
 * Reports Firebase In-App Messaging lifecycle events to analytics. Each of the four callbacks
 * (impression, dismissal, button click and display error) forwards to trackMessageEvent with a
 * fixed event name under the "In-app messaging" category. The clicked action and the error reason
 * are not recorded.
 */
package app.basket3

import com.zenlebex.tracking.AnalyticsTracker2
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDismissListener
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayErrorListener
import com.google.firebase.inappmessaging.FirebaseInAppMessagingImpressionListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

class InAppMessageListener(
    private val trackingUtils: AnalyticsTracker2
) : FirebaseInAppMessagingImpressionListener, FirebaseInAppMessagingClickListener,
    FirebaseInAppMessagingDismissListener,
    FirebaseInAppMessagingDisplayErrorListener {

    override fun impressionDetected(message: InAppMessage) {
        trackMessageEvent(message, "message impression")
    }

    override fun messageDismissed(message: InAppMessage) {
        trackMessageEvent(message, "message dismissed")
    }

    override fun messageClicked(message: InAppMessage, action: Action) {
        trackMessageEvent(message, "message button clicked")
    }

    override fun displayErrorEncountered(
        message: InAppMessage,
        reason: FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason
    ) {
        trackMessageEvent(message, "display error")
    }

    fun trackMessageEvent(message: InAppMessage, eventName: String) {
        // Falls back only on null: it uses the campaign name, then the campaign id, then an empty
        // label when the metadata itself is null. An empty name string is kept as it is.
        val campaignName = message.campaignMetadata?.campaignName ?: message.campaignMetadata?.campaignId ?: ""
        trackingUtils.trackEvent("In-app messaging", eventName, campaignName)
    }
}
