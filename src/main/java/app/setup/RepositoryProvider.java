package app.setup;

import com.zenlebex.repository.remote.api.ApiServiceClient;

import auth.AuthServiceClient;
import inject.Provider;
import remote.RemoteRepository;
import users.UserServiceClient;

/**
 * Each call builds a new RemoteRepository from the API, user and auth clients, fetched in that
 * order from their providers.
 */
public final class RepositoryProvider implements Provider {

    public final ApplicationHolder module;
    public final Provider<ApiServiceClient> apiClientProvider;
    public final Provider<UserServiceClient> userServiceProvider;
    public final Provider<AuthServiceClient> authServiceProvider;

    public RepositoryProvider(ApplicationHolder module, Provider<ApiServiceClient> apiClient,
                              Provider<UserServiceClient> userService, Provider<AuthServiceClient> authService) {
        this.module = module;
        this.apiClientProvider = apiClient;
        this.userServiceProvider = userService;
        this.authServiceProvider = authService;
    }

    @Override
    public final Object get() {
        ApiServiceClient apiServiceClient = apiClientProvider.get();
        UserServiceClient userServiceClient = userServiceProvider.get();
        AuthServiceClient authServiceClient = authServiceProvider.get();
        // The argument order must match the RemoteRepository constructor: API client, then user
        // client, then auth client.
        return new RemoteRepository(apiServiceClient, userServiceClient, authServiceClient);
    }
}
