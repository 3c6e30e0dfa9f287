/*
 * Supplies one of three application-level objects, chosen by the constructor index. Index 0 gives
 * the Application itself, 1 gives the FirebaseAnalytics instance for it, and any other index gives
 * a private SharedPreferences file opened from it.
 */
package app.setup;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class AppServicesProvider implements Provider {

    public final int index;
    public final ApplicationHolder module;

    public AppServicesProvider(ApplicationHolder module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                {
                    Application application = module.application;
                    // This branch throws as soon as the injection happens, so a missing
                    // Application never reaches a binding that expects a non-null value.
                    if (application == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return application;
                }
            case 1:
                return FirebaseAnalytics.getInstance(module.application);
            default:
                // Mode 0 is Context.MODE_PRIVATE.
                return module.application.getSharedPreferences("login", 0);
        }
    }
}
