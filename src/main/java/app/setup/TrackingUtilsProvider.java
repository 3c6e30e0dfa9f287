package app.setup;

import com.zenlebex.tracking.TrackingUtils;

import app.login.FacebookPermissionHelper;
import inject.Provider;

public final class TrackingUtilsProvider implements Provider {

    public final Provider<TrackingUtils> trackingUtilsProvider;
    public final ApplicationHolder module;

    public TrackingUtilsProvider(ApplicationHolder module, Provider<TrackingUtils> trackingUtils) {
        this.module = module;
        this.trackingUtilsProvider = trackingUtils;
    }

    @Override
    public final Object get() {
        // Each call wraps the TrackingUtils from the provider in a new FacebookPermissionHelper.
        TrackingUtils trackingUtils = trackingUtilsProvider.get();
        return new FacebookPermissionHelper(trackingUtils);
    }
}
