/*
 * Builds a ShopRepository on every get() call. It takes an ApiStub and a SharedPreferences from
 * the injected providers. The NetworkModule is kept in a field, but get() does not use it.
 */
package app.setup;

import android.content.SharedPreferences;

import com.zenlebex.repository.remote.api.ShopRepository;
import com.zenlebex.repository.remote.api.ApiStub;

import javax.inject.Provider;

public final class ApiRepositoryProvider implements Provider {

    public final NetworkModule networkModule;
    public final Provider<ApiStub> apiStubProvider;
    public final Provider<SharedPreferences> preferencesProvider;

    public ApiRepositoryProvider(NetworkModule module, Provider<ApiStub> apiStub, Provider<SharedPreferences> preferences) {
        this.networkModule = module;
        this.apiStubProvider = apiStub;
        this.preferencesProvider = preferences;
    }

    @Override
    public final Object get() {
        ApiStub stub = apiStubProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        // Each call makes a new repository. Whether the stub and preferences are shared between
        // repositories depends on how their providers are scoped.
        return new ShopRepository(preferences, stub);
    }
}
