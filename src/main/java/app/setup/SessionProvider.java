/*
 * Index 0 combines a FavoritesSession and a CheckoutDependencies into a FavoritesStore. Any other
 * index combines an AuthStub and a SharedPreferences into an AuthManager. What firstProvider and
 * secondProvider must supply depends on the index, so they have to be wired to match it. get()
 * never reads the module field.
 */
package app.setup;

import android.content.SharedPreferences;

import com.zenlebex.models.FavoritesSession;
import com.zenlebex.repository.remote.auth.AuthStub;

import app.auth.AuthManager;
import app.checkout.deps.CheckoutDependencies;
import javax.inject.Provider;
import app.basket3.FavoritesStore;

public final class SessionProvider implements Provider {

    public final Provider firstProvider;
    public final Provider secondProvider;
    public final int index;
    public final Object module;

    public SessionProvider(Object module, Provider firstProvider, Provider secondProvider, int index) {
        this.index = index;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                {
                    // Both providers are resolved on every call, so each call creates a new store,
                    // even if the inputs are shared.
                    FavoritesSession session = (FavoritesSession) firstProvider.get();
                    CheckoutDependencies remoteRepository = (CheckoutDependencies) secondProvider.get();
                    return new FavoritesStore(session, remoteRepository);
                }
            default:
                {
                    AuthStub stub = (AuthStub) firstProvider.get();
                    SharedPreferences preferences = (SharedPreferences) secondProvider.get();
                    return new AuthManager(stub, preferences);
                }
        }
    }
}
