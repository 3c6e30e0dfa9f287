/*
 * Builds a ReminderStore from a SharedPreferences and a Context, fetching each from its provider
 * on every get(). The injected provider decides which preferences file is used.
 * AppServicesProvider and FootnotesProvider each open a different private file.
 */
package app.setup;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;
import app.visibility.ReminderStore;

public final class UserPreferencesProvider implements Provider {

    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<Context> contextProvider;
    public final ApplicationHolder module;

    public UserPreferencesProvider(ApplicationHolder module, Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        SharedPreferences preferences = preferencesProvider.get();
        Context context = contextProvider.get();
        return new ReminderStore(preferences, context);
    }
}
