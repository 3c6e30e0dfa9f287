package app.setup;

import android.content.Context;

import com.zenlebex.repository.local.AppDatabase;

import app.rx.functions.BasketManager;
import app.glide.ImageLoader;
import inject.Provider;
import persistence.LocalDatabase;

/**
 * One class serves three bindings, chosen by index, and the type of module depends on that index.
 */
public final class AppProvider implements Provider {

    public final int index;
    public final Object module;

    public AppProvider(Object module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        // Indices 0 and 1 ignore module. Any other index casts it to DatabaseModule.
        switch (index) {
            case 0:
                return BasketManager.Companion.getInstance();
            case 1:
                return new ImageLoader();
            default:
                {
                    Context applicationContext = ((DatabaseModule) module).context.getApplicationContext();
                    // The application context is used so the database does not hold a
                    // shorter-lived context.
                    LocalDatabase.Builder builder = new LocalDatabase.Builder<>(applicationContext, AppDatabase.class, "b4f.db");
                    // All four migrations are registered so an existing database file can be
                    // upgraded from older schema versions.
                    builder.addMigrations(DatabaseModule.firstMigration, DatabaseModule.secondMigration,
                            DatabaseModule.thirdMigration, DatabaseModule.fourthMigration);
                    return (AppDatabase) builder.build();
                }
        }
    }
}
