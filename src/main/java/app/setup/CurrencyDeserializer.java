/*
 * A Gson deserializer that reads the JSON element as a string and returns whatever
 * CurrencyFormatter.parse makes of it. RetrofitProvider registers it for Currency.
 */
package app.setup;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import formatting.CurrencyFormatter;

public final class CurrencyDeserializer implements JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) {
        final String currency = jsonElement.getAsString();
        return CurrencyFormatter.parse(currency);
    }
}
