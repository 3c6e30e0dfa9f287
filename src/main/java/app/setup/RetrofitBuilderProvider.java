/*
 * Builds a Retrofit for the web host. It uses the injected OkHttpClient as its call factory and
 * adds RxJava 3 call adapters. It registers no converter factory, so services made from it are
 * limited to Retrofit's built-in body types.
 */
package app.setup;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public final class RetrofitBuilderProvider implements Provider {

    public final NetworkModule networkModule;
    public final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitBuilderProvider(NetworkModule module, Provider<OkHttpClient> okHttpClient) {
        this.networkModule = module;
        this.okHttpClientProvider = okHttpClient;
    }

    @Override
    public final Object get() {
        OkHttpClient okHttpClient = okHttpClientProvider.get();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://www.shop.example");
        builder.callFactory(okHttpClient);
        Scheduler scheduler = Schedulers.io();
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // createWithScheduler subscribes each call on the IO scheduler, so requests run off the
        // subscribing thread.
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(scheduler));
        return builder.build();
    }
}
