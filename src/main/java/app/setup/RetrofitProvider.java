/*
 * Two chained steps, chosen by index. Index 0 turns an OkHttpClient from the input provider into
 * the API Retrofit. Any other index turns a Retrofit from its input provider into a UserStub. An
 * index-1 instance therefore needs an input that yields Retrofit, such as an index-0 instance; any
 * other input fails at the cast.
 */
package app.setup;

import com.zenlebex.repository.remote.user.UserStub;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Currency;
import java.util.Date;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import app.basket3.EnumTypeAdapterFactory;

public final class RetrofitProvider implements Provider {

    public final int index;
    public final NetworkModule networkModule;
    public final Provider inputProvider;

    public RetrofitProvider(NetworkModule module, Provider input, int index) {
        this.index = index;
        this.networkModule = module;
        this.inputProvider = input;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                {
                    OkHttpClient okHttpClient = (OkHttpClient) inputProvider.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // The base URL ends with a slash, which Retrofit requires whenever the base
                    // URL has path segments.
                    builder.baseUrl("https://api.shop.example/v2.2/");
                    builder.callFactory(okHttpClient);
                    Scheduler scheduler = Schedulers.io();
                    if (scheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    builder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(scheduler));
                    // This Gson is separate from the one ConfigProvider builds. It adds Date and
                    // Currency deserializers to the enum adapter factory, so API bodies can parse
                    // those types.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
                    gsonBuilder.registerTypeAdapter(Currency.class, new CurrencyDeserializer());
                    gsonBuilder.registerTypeAdapterFactory(new EnumTypeAdapterFactory());
                    Gson gson = gsonBuilder.create();
                    // Retrofit tries converters in registration order. This is the only one added,
                    // so every request and response body goes through this Gson.
                    builder.addConverterFactory(GsonConverterFactory.create(gson));
                    return builder.build();
                }
            default:
                {
                    Retrofit apiClient = (Retrofit) inputProvider.get();
                    return (UserStub) apiClient.create(UserStub.class);
                }
        }
    }
}
