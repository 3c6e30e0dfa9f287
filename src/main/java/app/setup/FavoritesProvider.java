/*
 * Index 0 returns a new FavoritesSession on every call. Any other index returns a
 * FacebookLoginController bound to the holder's Application.
 */
package app.setup;

import com.zenlebex.models.FavoritesSession;

import app.login.FacebookLoginController;
import javax.inject.Provider;

public final class FavoritesProvider implements Provider {

    public final int index;
    public final ApplicationHolder module;

    public FavoritesProvider(ApplicationHolder module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new FavoritesSession();
            default:
                return new FacebookLoginController(module.application);
        }
    }
}
