/*
 * Two factories share one class, chosen by the constructor used. The ApplicationHolder form sets
 * index 0 and builds an AnalyticsTracker from a FirebaseAnalytics and a LocalUserStore. The
 * all-Provider form sets index 1 and builds a LocalUserStore from SharedPreferences, AppDatabase
 * and Gson. In the index-0 form, the second provider is a DataRepositoryProvider, and its result
 * is cast to LocalUserStore, so it must be an index-1 instance.
 */
package app.setup;

import android.content.SharedPreferences;

import com.zenlebex.repository.local.AppDatabase;
import com.zenlebex.tracking.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import javax.inject.Provider;
import app.localstore.LocalUserStore;

public final class DataRepositoryProvider implements Provider {

    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Object module;
    public final int index;

    public DataRepositoryProvider(ApplicationHolder module, Provider firstProvider, DataRepositoryProvider secondProvider) {
        this.index = 0;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public DataRepositoryProvider(Provider provider1, Provider provider2, Provider gsonProvider) {
        this.index = 1;
        this.firstProvider = provider1;
        this.secondProvider = provider2;
        // In this form the module field holds the Gson provider, which get() casts back to
        // Provider.
        this.module = gsonProvider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                {
                    FirebaseAnalytics analytics = (FirebaseAnalytics) firstProvider.get();
                    LocalUserStore localRepository = (LocalUserStore) secondProvider.get();
                    return new AnalyticsTracker(analytics, localRepository);
                }
            default:
                // Each call pulls a fresh value from all three providers, in order: preferences,
                // then database, then Gson.
                return new LocalUserStore((SharedPreferences) firstProvider.get(),
                        (AppDatabase) secondProvider.get(),
                        (Gson) ((Provider) module).get());
        }
    }
}
