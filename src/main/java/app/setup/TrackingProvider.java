/*
 * Index 0 builds an EventTracker and index 1 a ShopConfigLoader, both from the holder's
 * Application. Any other index needs a NetworkModule and builds an OkHttpClient that does not
 * follow redirects.
 */
package app.setup;

import com.zenlebex.tracking.EventTracker;

import okhttp3.OkHttpClient;
import javax.inject.Provider;
import app.remote.ShopConfigLoader;

public final class TrackingProvider implements Provider {

    public final int index;
    public final Object module;

    public TrackingProvider(Object module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new EventTracker(((ApplicationHolder) module).application);
            case 1:
                return new ShopConfigLoader(((ApplicationHolder) module).application);
            default:
                {
                    NetworkModule networkModule = (NetworkModule) module;
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // With redirects turned off, 3xx responses are returned to the caller as they
                    // are, not followed.
                    builder.followRedirects(false);
                    builder.addInterceptor(networkModule.getRequestInterceptor());
                    // Here the shared settings are applied after the request interceptor, which is
                    // the reverse of NetworkProvider's order.
                    NetworkModule.configureClient(builder);
                    return builder.build();
                }
        }
    }
}
