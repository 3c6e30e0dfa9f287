package app.setup;

import com.zenlebex.repository.remote.api.ApiStub;

import inject.Provider;
import restclient.ApiClient;

public final class ApiStubProvider implements Provider {

    public final NetworkModule networkModule;
    public final Provider<ApiClient> retrofitProvider;

    public ApiStubProvider(NetworkModule module, Provider<ApiClient> retrofit) {
        this.networkModule = module;
        this.retrofitProvider = retrofit;
    }

    @Override
    public final Object get() {
        ApiClient apiClient = retrofitProvider.get();
        // Each call creates a new ApiStub implementation from the client supplied by
        // retrofitProvider.
        return (ApiStub) apiClient.create(ApiStub.class);
    }
}
