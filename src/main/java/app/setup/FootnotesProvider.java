/*
 * Chooses by constructor index. Index 0 creates a new UriRouter, 1 returns the FootnotesHolder
 * singleton, and any other index opens a private SharedPreferences file from the holder's
 * Application.
 */
package app.setup;

import com.zenlebex.models.FootnotesHolder;

import javax.inject.Provider;
import app.basket3.UriRouter;

public final class FootnotesProvider implements Provider {

    public final int index;
    public final ApplicationHolder module;

    public FootnotesProvider(ApplicationHolder module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new UriRouter();
            case 1:
                {
                    FootnotesHolder instance = FootnotesHolder.Companion.getINSTANCE();
                    // A null singleton fails here with the standard provider message, so it never
                    // reaches consumers that expect a non-null holder.
                    if (instance == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return instance;
                }
            default:
                return module.application.getSharedPreferences("preferences", 0);
        }
    }
}
