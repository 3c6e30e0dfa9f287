/*
 * Turns the Retrofit instance from the injected provider into an ApiStub implementation, calling
 * create() again on each get().
 */
package app.setup;

import com.zenlebex.repository.remote.api.ApiStub;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiStubProvider implements Provider {

    public final NetworkModule networkModule;
    public final Provider<Retrofit> retrofitProvider;

    public ApiStubProvider(NetworkModule module, Provider<Retrofit> retrofit) {
        this.networkModule = module;
        this.retrofitProvider = retrofit;
    }

    @Override
    public final Object get() {
        Retrofit apiClient = retrofitProvider.get();
        // Retrofit.create returns a proxy that implements the ApiStub interface, so the cast only
        // narrows the static type.
        return (ApiStub) apiClient.create(ApiStub.class);
    }
}
