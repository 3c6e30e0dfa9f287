/*
 * On each get(), gathers a ShopRepository, an AccountRepository and an AuthManager from their
 * providers and wraps them in a new CheckoutDependencies. SessionProvider index 0 casts its second
 * provider's value to this type to build a FavoritesStore.
 */
package app.setup;

import com.zenlebex.repository.remote.api.ShopRepository;

import api.mapping.AccountRepository;
import app.auth.AuthManager;
import app.checkout.deps.CheckoutDependencies;
import javax.inject.Provider;

public final class RepositoryProvider implements Provider {

    public final ApplicationHolder module;
    public final Provider<ShopRepository> apiClientProvider;
    public final Provider<AccountRepository> userServiceProvider;
    public final Provider<AuthManager> authServiceProvider;

    public RepositoryProvider(ApplicationHolder module, Provider<ShopRepository> apiClient,
                              Provider<AccountRepository> userService, Provider<AuthManager> authService) {
        this.module = module;
        this.apiClientProvider = apiClient;
        this.userServiceProvider = userService;
        this.authServiceProvider = authService;
    }

    @Override
    public final Object get() {
        // The three providers are resolved in a fixed order, so any work they do on first use
        // happens in that order.
        ShopRepository apiServiceClient = apiClientProvider.get();
        AccountRepository userServiceClient = userServiceProvider.get();
        AuthManager authServiceClient = authServiceProvider.get();
        return new CheckoutDependencies(apiServiceClient, userServiceClient, authServiceClient);
    }
}
