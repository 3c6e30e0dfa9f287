/*
 * Checks that the in-app messaging events Firebase reports reach the app's event tracker. The test
 * starts the app with consent accepted and calls the last registered impression, click and dismiss
 * listeners directly. It then parses each EventTracker log line into a key-value map and compares
 * the action, label and category of the three hits.
 */
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.CampaignMetadata
import com.google.firebase.inappmessaging.model.InAppMessage
import com.zenlebex.AppHarness
import com.zenlebex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog

@RunWith(AppTestRunner::class)
class InAppMessageTrackingTest {
    @Test
    fun theMessageEventsTheSdkReportsAreTrackedUnderTheCampaign() {
        AppHarness.launchAccepted()
        // Cleared after the launch so that only the three message hits are parsed, not the hit
        // logged for accepting the consent.
        ShadowLog.clear()
        // As the SDK reports a shown, a clicked and a dismissed message to the listeners the app registered.
        val sdk = FirebaseInAppMessaging.getInstance()
        sdk.impressionListeners.last().impressionDetected(InAppMessage(CampaignMetadata("c-1", "Sommer")))
        sdk.clickListeners.last().messageClicked(InAppMessage(CampaignMetadata("c-2", null)), Action())
        sdk.dismissListeners.last().messageDismissed(InAppMessage(null))
        // Each log message becomes a map of its &key=value pairs, where a value runs up to the
        // next comma or closing brace; "&ea=message dismissed" gives ea to "message dismissed".
        val hits = ShadowLog.getLogsForTag("EventTracker").map { log ->
            Regex("&(\\w+)=([^,}]*)").findAll(log.msg).associate { it.groupValues[1] to it.groupValues[2] }
        }
        // The label varies by case: the campaign name where one is set, the campaign id when the
        // name is null, and an empty value when the message has no campaign metadata.
        assertEquals(listOf("message impression" to "Sommer", "message button clicked" to "c-2", "message dismissed" to ""),
            hits.map { it["ea"] to it["el"] })
        assertEquals(setOf("In-app messaging"), hits.map { it["ec"] }.toSet())
    }
}
