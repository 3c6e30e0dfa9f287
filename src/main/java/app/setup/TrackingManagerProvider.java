/*
 * Assembles AnalyticsTracker2 from the Application and seven injected dependencies: an
 * EventTracker, the Firebase-backed AnalyticsTracker, remote config, installations, the account
 * repository, the local user store and the Crashlytics manager. Each get() resolves all seven
 * providers and builds a new tracker, so any reuse depends on how the providers are scoped.
 * TrackingUtilsProvider consumes an AnalyticsTracker2 to build its FacebookPermissionHelper.
 */
package app.setup;

import com.zenlebex.tracking.AnalyticsTracker;
import com.zenlebex.tracking.AnalyticsTracker2;
import com.zenlebex.tracking.EventTracker;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.tracking2.CrashlyticsManager;
import api.mapping.AccountRepository;
import app.localstore.LocalUserStore;
import javax.inject.Provider;

public final class TrackingManagerProvider implements Provider {

    public final ApplicationHolder module;
    public final Provider<EventTracker> googleAnalyticsToolsProvider;
    /**
     * An AnalyticsTracker wraps FirebaseAnalytics together with a LocalUserStore, as
     * DataRepositoryProvider index 0 shows, so this tracker can reach the local user store both
     * directly and through it.
     */
    public final Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider;
    /**
     * If this comes from ConfigProvider, the fetch it starts is asynchronous, so values read while
     * the tracker is being built may still be defaults.
     */
    public final Provider<FirebaseRemoteConfig> remoteConfigProvider;
    public final Provider<FirebaseInstallations> installationsProvider;
    public final Provider<AccountRepository> userServiceProvider;
    public final Provider<LocalUserStore> localRepositoryProvider;
    public final Provider<CrashlyticsManager> crashlyticsManagerProvider;

    public TrackingManagerProvider(ApplicationHolder module, Provider<EventTracker> googleAnalyticsToolsProvider,
                                   Provider<AnalyticsTracker> firebaseAnalyticsTrackerProvider,
                                   Provider<FirebaseRemoteConfig> remoteConfigProvider,
                                   Provider<FirebaseInstallations> installationsProvider, Provider<AccountRepository> userServiceProvider,
                                   Provider<LocalUserStore> localRepositoryProvider, Provider<CrashlyticsManager> crashlyticsManagerProvider) {
        this.module = module;
        this.googleAnalyticsToolsProvider = googleAnalyticsToolsProvider;
        this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.installationsProvider = installationsProvider;
        this.userServiceProvider = userServiceProvider;
        this.localRepositoryProvider = localRepositoryProvider;
        this.crashlyticsManagerProvider = crashlyticsManagerProvider;
    }

    @Override
    public final Object get() {
        // The dependencies are resolved in the order of the constructor's parameters. Any provider
        // that creates singletons on first use therefore runs in this order.
        EventTracker googleAnalyticsTools = googleAnalyticsToolsProvider.get();
        AnalyticsTracker firebaseAnalyticsTracker = firebaseAnalyticsTrackerProvider.get();
        FirebaseRemoteConfig remoteConfig = remoteConfigProvider.get();
        FirebaseInstallations installations = installationsProvider.get();
        AccountRepository userService = userServiceProvider.get();
        LocalUserStore localRepository = localRepositoryProvider.get();
        CrashlyticsManager crashlyticsManager = crashlyticsManagerProvider.get();
        // The holder's Application is passed straight through, with no null check of its own.
        return new AnalyticsTracker2(module.application, googleAnalyticsTools, firebaseAnalyticsTracker,
                remoteConfig, installations, userService, localRepository, crashlyticsManager);
    }
}
