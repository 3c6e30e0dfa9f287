/*
 * Wraps the AnalyticsTracker2 from its provider in a new FacebookPermissionHelper on each get().
 * The ApplicationHolder is stored but not read.
 */
package app.setup;

import com.zenlebex.tracking.AnalyticsTracker2;

import app.login.FacebookPermissionHelper;
import javax.inject.Provider;

public final class TrackingUtilsProvider implements Provider {

    public final Provider<AnalyticsTracker2> trackingUtilsProvider;
    public final ApplicationHolder module;

    public TrackingUtilsProvider(ApplicationHolder module, Provider<AnalyticsTracker2> trackingUtils) {
        this.module = module;
        this.trackingUtilsProvider = trackingUtils;
    }

    @Override
    public final Object get() {
        // Because the tracker is resolved on every call, the helper gets whatever instance the
        // bound provider returns at that moment.
        AnalyticsTracker2 trackingUtils = trackingUtilsProvider.get();
        return new FacebookPermissionHelper(trackingUtils);
    }
}
