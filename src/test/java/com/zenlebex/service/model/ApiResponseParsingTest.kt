/*
 * Parses a sample variant list with a Gson set up like the app's Retrofit converter. It checks the
 * typed price and currency, the enum mapping, the derived quantity cap and the paging meta. The
 * anonymous TypeToken keeps the generic type ApiResponse<ProductVariant> at runtime, which Gson
 * needs to build ProductVariant objects rather than maps.
 */
package com.zenlebex.service.model

import app.basket3.EnumTypeAdapterFactory
import app.setup.CurrencyDeserializer
import app.setup.DateDeserializer
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal
import java.util.Currency
import java.util.Date

/**
 * Parses with the Gson setup the app's Retrofit uses: Date and Currency deserializers and the enum
 * factory.
 */
class ApiResponseParsingTest {

    /**
     * Each adapter covers its own type: Date, Currency and enums. The lowercase JSON values
     * reserved, lt and eq map to upper-case constants only through the enum factory.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateDeserializer())
        .registerTypeAdapter(Currency::class.java, CurrencyDeserializer())
        .registerTypeAdapterFactory(EnumTypeAdapterFactory())
        .create()

    /**
     * Only v1 carries price, currency and state, so those are checked on the first result alone.
     */
    private val json = """
        {
          "result": [
            {"id": "v1", "size": "38", "maxCountPerOrder": 5, "shopPrice": "19.99", "currency": "EUR",
             "state": "reserved", "availability": {"operator": "lt", "quantity": 3}},
            {"id": "v2", "size": "39", "maxCountPerOrder": 10, "availability": {"operator": "eq", "quantity": 2}},
            {"id": "v3", "size": "40", "maxCountPerOrder": 4, "availability": {"operator": "between", "quantity": 9}}
          ],
          "meta": {"page": {"currentNo": 2, "totalItems": 61, "totalNo": 3}}
        }
    """

    @Test
    fun variantsAndPagingAsTheApiSendsThem() {
        val response: ApiResponse<ProductVariant> =
            gson.fromJson(json, object : TypeToken<ApiResponse<ProductVariant>>() {}.type)

        val first = response.getFirstResult()
        assertEquals(BigDecimal("19.99"), first.shopPrice)
        assertEquals(Currency.getInstance("EUR"), first.currency)
        assertEquals(ProductState.RESERVED, first.state)
        // between has no matching constant, so the factory yields NONE, not null or an exception.
        assertEquals(
            listOf(ProductAvailability.AvailabilityOperator.LT, ProductAvailability.AvailabilityOperator.EQ,
                ProductAvailability.AvailabilityOperator.NONE),
            response.result.map { it.availability.operator }
        )
        // Fewer than 3 left allows 2; exactly 2 allows 2; an unknown operator leaves the per-order cap.
        assertEquals(listOf(2, 2, 4), response.result.map { it.maxQuantity })

        // !! fails the test with a NullPointerException if meta.page was not parsed.
        val page = response.meta.page!!
        assertEquals(61, page.totalItems)
        // The test expects true for currentNo 2 with totalNo 3, which fixes how isLastPage counts
        // pages.
        assertEquals(true, page.isLastPage())
    }
}
