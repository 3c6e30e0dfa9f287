package app.setup;

import http.HttpClient;
import inject.Provider;
import restclient.ApiClient;
import rxadapter.RxCallAdapterFactory;
import rxcore.Scheduler;
import rxschedulers.SchedulerRegistry;

public final class RetrofitBuilderProvider implements Provider {

    public final NetworkModule networkModule;
    public final Provider<HttpClient> okHttpClientProvider;

    public RetrofitBuilderProvider(NetworkModule module, Provider<HttpClient> okHttpClient) {
        this.networkModule = module;
        this.okHttpClientProvider = okHttpClient;
    }

    @Override
    public final Object get() {
        HttpClient okHttpClient = okHttpClientProvider.get();
        ApiClient.Builder builder = new ApiClient.Builder();
        // Unlike RetrofitProvider, this client adds no converter factory here, and its base URL
        // has no version path.
        builder.baseUrl("https://www.shop.example");
        builder.callFactory = okHttpClient;
        Scheduler scheduler = SchedulerRegistry.background;
        // Fails at build time if no background scheduler has been registered.
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        builder.callAdapterFactories.add(new RxCallAdapterFactory(scheduler));
        return builder.build();
    }
}
