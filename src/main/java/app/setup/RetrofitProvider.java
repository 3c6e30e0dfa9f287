package app.setup;

import com.zenlebex.repository.remote.user.UserStub;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Currency;
import java.util.Date;

import gsonconverter.JsonConverterFactory;
import http.HttpClient;
import inject.Provider;
import restclient.ApiClient;
import rxadapter.RxCallAdapterFactory;
import rxcore.Scheduler;
import rxschedulers.SchedulerRegistry;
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
        // Index 0 builds the REST client on top of the HTTP client from inputProvider. Any other
        // index expects a built ApiClient from inputProvider and creates the user stub from it.
        switch (index) {
            case 0:
                {
                    HttpClient okHttpClient = (HttpClient) inputProvider.get();
                    ApiClient.Builder builder = new ApiClient.Builder();
                    // Relative endpoint paths resolve against this base, and the trailing slash
                    // keeps the version segment in the resolved URL.
                    builder.baseUrl("https://api.shop.example/v2.2/");
                    builder.callFactory = okHttpClient;
                    Scheduler scheduler = SchedulerRegistry.background;
                    // Fails at build time if no background scheduler has been registered.
                    if (scheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    builder.callAdapterFactories.add(new RxCallAdapterFactory(scheduler));
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Date and Currency values need custom parsing. Enums go through the same
                    // factory used in the Gson built by ConfigProvider.
                    gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
                    gsonBuilder.registerTypeAdapter(Currency.class, new CurrencyDeserializer());
                    gsonBuilder.registerTypeAdapterFactory(new EnumTypeAdapterFactory());
                    Gson gson = gsonBuilder.create();
                    builder.converterFactories.add(new JsonConverterFactory(gson));
                    return builder.build();
                }
            default:
                {
                    ApiClient apiClient = (ApiClient) inputProvider.get();
                    return (UserStub) apiClient.create(UserStub.class);
                }
        }
    }
}
