/*
 * Handles each emitted UserDetails by storing it on the app object, then, when tracking is on,
 * sending the user id and segment data to the analytics trackers. It then writes derived flags and
 * the details to the local user store. Last, it asks the Marketing Cloud SDK for a ready callback,
 * where a CallbackDispatcher of kind 0 sets the profile id to the subscriber key. Each tracker
 * step runs only if its tracker object is not null.
 */
package app.tracking2;

import android.content.SharedPreferences;

import com.adjust.sdk.criteo.AdjustCriteo;
import com.zenlebex.core.B4FApp;
import com.zenlebex.service.model.UserDetails;
import com.zenlebex.tracking.AdjustTracker;
import com.zenlebex.tracking.AnalyticsTracker2;
import com.zenlebex.tracking.EventTracker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;

import io.reactivex.rxjava3.functions.Consumer;

import app.basket3.DateFormats;

import app.localstore.LocalUserStore;

import app.scroll.PreferencesKt;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserDetailsConsumer implements Consumer {

    private final B4FApp app;
    private final Boolean trackingEnabled;
    private final LocalUserStore userPreferences;

    public UserDetailsConsumer(
            final B4FApp app,
            final Boolean trackingEnabled,
            final LocalUserStore userPreferences) {

        this.app = app;
        this.trackingEnabled = trackingEnabled;
        this.userPreferences = userPreferences;
    }

    @Override
    public final void accept(final Object obj) {
        UserDetails userDetails = (UserDetails) obj;
        app.userDetails = userDetails;
        // The Boolean is auto-unboxed here, so a null trackingEnabled throws NullPointerException.
        if (trackingEnabled) {

            // Analytics & Tracking.
            final AnalyticsTracker2 tracker = B4FApp.getTracker();

            EventTracker googleAnalyticsTracker = tracker.getGoogleAnalyticsTracker();
            if (googleAnalyticsTracker != null) {
                String userId = userDetails.analytics.userId;
                // Putting "&uid" into every tracker map ties later hits from those trackers to
                // this user, not just the hit sent below.
                for (Map<String, String> gaTracker : googleAnalyticsTracker.getTrackers()) {
                    gaTracker.put("&uid", userId);
                }
                HashMap<String, String> hitBuilder = new HashMap<>();
                hitBuilder.put("&t", "screenview");
                hitBuilder.put("&cd8", userId);
                hitBuilder.put("&cd9", userDetails.gender.name());
                Date birthDate = userDetails.birthDate;
                // A missing birth date is sent as "UNKNOWN" rather than being left out or causing
                // a format failure.
                hitBuilder.put("&cd10", birthDate == null ? "UNKNOWN" : DateFormats.FULL_YEAR.format.format(birthDate));
                hitBuilder.put("&cd14", userDetails.segments.customerState);
                hitBuilder.put("&cd15", userDetails.segments.membershipType);
                googleAnalyticsTracker.send(hitBuilder);
            }
            AdjustTracker adjustTracker = tracker.getAdjustTracker();
            if (adjustTracker != null) {
                String userId = userDetails.analytics.userId;
                // A null or empty user id skips the Adjust user-id event entirely, and the stored
                // last id stays unchanged.
                if (userId != null && !userId.equals("")) {
                    SharedPreferences preferences = adjustTracker.getPreferences();
                    // Only report the user id once per change.
                    if (!preferences.getString("lastUserId", "").equals(userId)) {
                        adjustTracker.trackEvent(AdjustTracker.createEvent("YOUR_ADJUST_EVENT_TOKEN", "user_id", userId));
                        // The id is saved only after the event is queued, so the next emission
                        // with the same id sends no event; apply writes the value without
                        // blocking.
                        preferences.edit().putString("lastUserId", userId).apply();
                    }
                }
            }
            // Each Criteo injection below is guarded separately by the Adjust tracker check, so
            // none runs when Adjust is absent.
            if (adjustTracker != null) {
                AdjustCriteo.injectCustomerIdIntoCriteoEvents(userDetails.analytics.userId);
            }
            if (adjustTracker != null) {
                AdjustCriteo.injectHashedEmailIntoCriteoEvents(userDetails.analytics.userId);
            }
            if (adjustTracker != null) {
                AdjustCriteo.injectUserSegmentIntoCriteoEvents(userDetails.segments.customerState);
            }
            if (adjustTracker != null) {
                FirebaseRemoteConfig remoteConfig = tracker.getRemoteConfig();
                // When remote config is unavailable, null is passed as the partner id.
                AdjustCriteo.injectPartnerIdIntoCriteoEvents(remoteConfig != null ? remoteConfig.getString("v390_criteo_partner_id") : null);
            }
        }

        String customerState = userDetails.segments.customerState;
        // The match ignores case, so "new member" also counts; a null state gives false.
        boolean isNewMember = customerState != null && customerState.equalsIgnoreCase("New Member");
        PreferencesKt.putBoolean(userPreferences.preferences, "isNewMember", isNewMember);
        userPreferences.saveUserDetails(userDetails);
        final List<String> newsletterSubscriptions = userDetails.newsletterSubscriptions;
        // A null or empty subscription list both store false.
        final boolean newsletterSubscriptionState = newsletterSubscriptions != null
                && !newsletterSubscriptions.isEmpty();
        PreferencesKt.putBoolean(userPreferences.preferences, "newsletterSubscribeKey", newsletterSubscriptionState);
        // The profile id is set only when the SDK reports ready, after this method has already
        // returned.
        SFMCSdk.requestSdk(new CallbackDispatcher(userDetails, 0));
    }
}
