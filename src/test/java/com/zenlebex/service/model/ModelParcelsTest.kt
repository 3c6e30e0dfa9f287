/*
 * Round-trips app models through an Android Parcel with Parceler and checks that fields come back,
 * including nested models, a shared reference and nulls. roundTrip wraps a value, writes it as a
 * Parcelable, rewinds and unwraps what it reads, so each test runs the generated parcel code in
 * both directions. The tests run on a plain Application, so the app's startup does not run.
 */
package com.zenlebex.service.model

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import com.zenlebex.models.payment.AddPaymentOption
import com.zenlebex.models.payment.PaymentType
import com.zenlebex.ui.components.product.details.adviser.SizeAdviser
import com.zenlebex.ui.components.product.details.adviser.SizeAdviserCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.util.Currency

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModelParcelsTest {

    private fun <T> roundTrip(value: T): T {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(Parcels.wrap(value), 0)
            // Writing leaves the position at the end of the data; without the rewind to 0 the read
            // would start past it.
            parcel.setDataPosition(0)
            // The test's class loader lets readParcelable find the generated wrapper class named
            // in the parcel.
            return Parcels.unwrap(parcel.readParcelable<Parcelable>(javaClass.classLoader))
        } finally {
            // finally recycles the parcel even when writing or unwrapping throws.
            parcel.recycle()
        }
    }

    @Test
    fun productWithNestedModelsSurvivesAParcel() {
        val price = BigDecimal("49.90")
        // The same BigDecimal is passed as both shop and retail price, so the assertSame below can
        // test that a shared reference stays shared.
        val product = Product(
            "p1", "Sneaker", "g1", price, Currency.getInstance("CHF"), ProductState.SOLD_OUT, "Zen",
            ImageUrl("https://img.example/{dimension}/p1.jpg"), price,
            AnalyticsMetadata("grp", "item", listOf("Damen", "Schuhe")), "49,90 CHF", "", listOf("favorite")
        )
        // position is set after construction, so the check further down shows that a field outside
        // the constructor is parcelled too.
        product.position = 7

        val back = roundTrip(product)

        assertEquals(listOf("p1", "Sneaker", "g1", "Zen"), listOf(back.id, back.name, back.globalProductId, back.brand))
        assertEquals(price, back.shopPrice)
        // One BigDecimal for both prices is written once and read back as one instance.
        assertSame(back.shopPrice, back.retailPrice)
        assertEquals(Currency.getInstance("CHF"), back.currency)
        assertEquals(ProductState.SOLD_OUT, back.state)
        // forType fills the {dimension} placeholder for the cart image type; the expected URL
        // shows that the template came back whole.
        assertEquals("https://img.example/rc/p1.jpg", back.imageUrl.forType(ImageUrl.TYPE_CART))
        assertEquals(listOf("Damen", "Schuhe"), back.analytics.path)
        assertEquals("item", back.analytics.itemId)
        // The last constructor argument lists favorite, and isFavorite still reads true after the
        // round trip.
        assertEquals(true, back.isFavorite)
        assertEquals(7, back.position)
    }

    @Test
    fun filterCriteriaKeepsEveryFieldAndItsNulls() {
        val criteria = ProductsFilterCriteria(
            productSetId = "set-9", title = "Sale", facets = mutableListOf("color:rot", "size:42"),
            customSorting = "price_asc", searchQuery = null, productsRefererContext = 2, minAmount = 10, maxAmount = 80
        )

        // Compared with ProductsFilterCriteria's equals, so every field, including the facet list,
        // must match after the trip.
        assertEquals(criteria, roundTrip(criteria))
        // A default criteria keeps its nulls as nulls, not as empty lists or zeros.
        val empty = roundTrip(ProductsFilterCriteria())
        assertNull(empty.maxAmount)
        assertNull(empty.facets)
        assertEquals(ProductsFilterCriteria(), empty)
    }

    @Test
    fun paymentCheckoutAndSizeModelsKeepTheirFieldsAndANullOrderGroupStaysNull() {
        val option = roundTrip(AddPaymentOption(PaymentType("CREDITCARD", "https://img.example/cc.png"), "Karte", "Neu", null, "https://pay.example/done", "Hinweis"))
        assertEquals(listOf("CREDITCARD", "https://img.example/cc.png", "Karte", "https://pay.example/done", "Hinweis"),
            listOf(option.type.id, option.type.logoUrl, option.label, option.interceptUrl, option.hint))

        // The nested list of LocalisedApiError and the list of intercept URLs go through the
        // parcel along with the plain strings and the boolean.
        val result = roundTrip(CheckoutResult("o-1", "g-1", true, "tok", listOf(LocalisedApiError("payment.declined", "Abgelehnt", "declined")),
            "https://pay.example/3ds", "tx-1", listOf("https://pay.example/done")))
        assertEquals(listOf("o-1", "g-1", "tok", "https://pay.example/3ds", "tx-1"),
            listOf(result.orderId, result.orderGroupId, result.checkoutToken, result.redirectUrl, result.paymentTransactionId))
        assertEquals(true, result.paymentSucceeded)
        assertEquals("Abgelehnt", result.paymentErrors!!.single().localizedMessage)
        assertEquals(listOf("https://pay.example/done"), result.interceptUrls)

        val category = roundTrip(SizeAdviser(listOf(SizeAdviserCategory(listOf("Damen", "Schuhe"), "/groessen/schuhe")))).categories.single()
        assertEquals(listOf("Damen", "Schuhe"), category.path)
        assertEquals("/groessen/schuhe", category.urlPath)

        val parcel = Parcel.obtain()
        // The generated OrderGroup wrapper is called directly with null, so this checks that a
        // null model is written and read back as null.
        `OrderGroup$$Parcelable`(null).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertNull(`OrderGroup$$Parcelable`.CREATOR.createFromParcel(parcel).parcel)
        parcel.recycle()
    }
}
