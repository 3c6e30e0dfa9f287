package app.setup;

import android.app.Application;

import appinfo.AppInfo;
import http.HttpClient;
import inject.Provider;

public final class NetworkProvider implements Provider {

    public final int index;
    public final Object module;

    public NetworkProvider(Object module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        // Indices 0 and 1 need module to be an ApplicationHolder, and any other index a
        // NetworkModule. A wrong pairing fails with ClassCastException.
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
                return new AppInfo(((ApplicationHolder) module).application);
            default:
                {
                    NetworkModule networkModule = (NetworkModule) module;
                    HttpClient.Builder builder = new HttpClient.Builder();
                    // The shared client settings go on first, and the API interceptor is appended
                    // after any interceptors they added.
                    NetworkModule.configureClient(builder);
                    builder.interceptors.add(networkModule.apiInterceptor);
                    return new HttpClient(builder);
                }
        }
    }
}
