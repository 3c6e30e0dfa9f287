/*
 * Index 0 returns the Application and index 1 a NotificationPermissionChecker for it; both need an
 * ApplicationHolder module. Any other index needs a NetworkModule and builds an OkHttpClient. The
 * module is cast according to the index, so a mismatched pairing fails with ClassCastException.
 */
package app.setup;

import android.app.Application;

import app.basket3.NotificationPermissionChecker;
import okhttp3.OkHttpClient;
import javax.inject.Provider;

public final class NetworkProvider implements Provider {

    public final int index;
    public final Object module;

    public NetworkProvider(Object module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                {
                    Application application = ((ApplicationHolder) module).application;
                    if (application == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return application;
                }
            case 1:
                return new NotificationPermissionChecker(((ApplicationHolder) module).application);
            default:
                {
                    NetworkModule networkModule = (NetworkModule) module;
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // The shared client settings go on first and the API interceptor is appended
                    // after them. OkHttp runs application interceptors in the order they were
                    // added.
                    NetworkModule.configureClient(builder);
                    builder.addInterceptor(networkModule.getApiInterceptor());
                    return builder.build();
                }
        }
    }
}
