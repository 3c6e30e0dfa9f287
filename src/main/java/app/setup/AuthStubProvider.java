/*
 * get asks retrofitProvider for the Retrofit instance and returns retrofit.create(AuthStub.class).
 * Because Provider is raw, the result is typed Object.
 */
package app.setup;

import com.zenlebex.repository.remote.auth.AuthStub;

import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AuthStubProvider implements Provider {

    public final NetworkModule networkModule;
    public final Provider<Retrofit> retrofitProvider;

    public AuthStubProvider(NetworkModule module, Provider<Retrofit> retrofit) {
        this.networkModule = module;
        this.retrofitProvider = retrofit;
    }

    @Override
    public final Object get() {
        Retrofit retrofit = retrofitProvider.get();
        // Each get creates a new proxy.
        return (AuthStub) retrofit.create(AuthStub.class);
    }
}
