/*
 * get wraps the stub from userStubProvider in a new AccountRepository on every call, so two gets
 * give two repositories.
 */
package app.setup;

import com.zenlebex.repository.remote.user.UserStub;

import api.mapping.AccountRepository;
import javax.inject.Provider;

public final class UserRepositoryProvider implements Provider {

    public final NetworkModule networkModule;
    public final Provider<UserStub> userStubProvider;

    public UserRepositoryProvider(NetworkModule module, Provider<UserStub> userStub) {
        this.networkModule = module;
        this.userStubProvider = userStub;
    }

    @Override
    public final Object get() {
        return new AccountRepository(userStubProvider.get());
    }
}
