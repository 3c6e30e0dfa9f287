/*
 * get() branches on the constructor index. Index 0 returns the Crashlytics manager singleton, 1 a
 * configured FirebaseRemoteConfig, 2 a Play review manager, and any other index a Gson with the
 * enum adapter factory. Branches 1 and 2 need the module to be an ApplicationHolder. All three
 * static methods end in provideRemoteConfig, so every route to remote config runs the same setup.
 */
package app.setup;

import android.content.Context;

import com.zenlebex.R;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;
import com.google.gson.GsonBuilder;

import app.tracking2.CrashlyticsManager;
import javax.inject.Provider;
import app.basket3.EnumTypeAdapterFactory;

public final class ConfigProvider implements Provider {

    public final int index;
    public final Object module;

    public ConfigProvider(Object module, int index) {
        this.index = index;
        this.module = module;
    }

    /**
     * Works on the process-wide FirebaseRemoteConfig singleton. The settings, defaults and fetch
     * calls are all asynchronous, so the returned instance can still serve default values until
     * the fetch activates.
     */
    public static FirebaseRemoteConfig provideRemoteConfig(ApplicationHolder module) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(RemoteConfigKt.remoteConfigSettings(MinFetchIntervalConfig.INSTANCE));
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The fetched values become active when this task completes; the listener itself takes no
        // action on the result.
        remoteConfig.fetchAndActivate().addOnCompleteListener(task -> { });
        return remoteConfig;
    }

    public static FirebaseRemoteConfig provide(ApplicationHolder module) {
        return provideRemoteConfig(module);
    }

    public static FirebaseRemoteConfig create(ApplicationHolder module) {
        return provideRemoteConfig(module);
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return CrashlyticsManager.INSTANCE;
            case 1:
                return provideRemoteConfig((ApplicationHolder) module);
            case 2:
                {
                    Context application = ((ApplicationHolder) module).application;
                    Context applicationContext = application.getApplicationContext();
                    // Falls back to the Application itself when getApplicationContext() returns
                    // null.
                    Context context = applicationContext != null ? applicationContext : application;
                    return ReviewManagerFactory.create(context);
                }
            default:
                {
                    // This Gson registers only the enum adapter factory. It has none of the Date
                    // or Currency deserializers that RetrofitProvider adds to its own Gson.
                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapterFactory(new EnumTypeAdapterFactory());
                    return builder.create();
                }
        }
    }
}
