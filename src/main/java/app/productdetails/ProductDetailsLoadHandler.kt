/*
 * Acts as the callback that takes loaded ProductDetails and applies them to a
 * ProductDetailsPresenter. It first sets the brand name and starts the brand product load, then
 * rebuilds presenter.product from the details and the first variant. It then sends view tracking
 * to whichever trackers are present and records the favorite state. Next it takes either the
 * deep-link path or the normal path, and the normal path also picks a variant and updates the
 * basket. Finally it renders delivery, price, shipping and availability on presenter.view; each
 * view call is skipped while the view is null.
 */
package app.productdetails

import android.os.Bundle

import com.adjust.sdk.criteo.AdjustCriteo
import com.zenlebex.R
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductAvailability
import com.zenlebex.service.model.ProductDetails
import com.zenlebex.service.model.ProductState
import com.zenlebex.service.model.ProductVariant
import com.zenlebex.service.model.ShippingTarget
import com.zenlebex.tracking.AdjustTracker
import com.zenlebex.tracking.AnalyticsTracker
import com.zenlebex.ui.components.product.details.ProductDetailsPresenter

import app.basket3.ShippingCostLabel
import app.basket3.ShippingCountryLabel

import formatting.CurrencyFormatter

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class ProductDetailsLoadHandler(val presenter: ProductDetailsPresenter) :
    (ProductDetails) -> Unit {
    override fun invoke(productDetails: ProductDetails) {
        if (productDetails.variants.isNotEmpty()) {
            // only the first facet of the first variant is looked at
            val facet = productDetails.variants[0].facets.firstOrNull()
            // When variants exist but the first facet is missing or is not named "Marke",
            // brandName keeps its previous value.
            if (facet != null && facet.facetName == "Marke") {
                presenter.brandName = facet.facetValue
            }
        } else {
            // Without variants, the brand name comes from the details themselves.
            presenter.brandName = productDetails.brand
        }
        presenter.loadBrandProducts(true)

        if (productDetails.variants.size > 0) {
            val plp = productDetails.variants.let {
                return@let if (it.size > 0) {
                    it[0]
                } else {
                    ProductVariant()
                }
            }
            // The id is kept from the current product, the price, currency and state come from the
            // first variant, and the remaining fields come from the details. The formatted price
            // passed in here is overwritten on the next line.
            val updatedProduct = Product(
                presenter.product.id,
                productDetails.name,
                productDetails.globalProductId,
                plp.shopPrice,
                plp.currency,
                plp.state,
                productDetails.brand,
                productDetails.imageUrls[0],
                plp.retailPrice,
                productDetails.analytics,
                plp.formattedPrice,
                plp.formattedBasePrice,
                emptyList()
            )
            // the previously known formatted price is kept
            updatedProduct.formattedPrice = presenter.product.formattedPrice
            presenter.product = updatedProduct
        }

        // This is read after the possible replacement, so tracking uses the rebuilt product when
        // variants exist and the earlier product otherwise.
        val product = presenter.product
        val tracker = presenter.tracker
        val analyticsTracker = tracker.gaTracker
        if (analyticsTracker != null) {
            // Describes a screenview hit carrying one product at index 1, with product action
            // "detail" and the price sent as the BigDecimal's string form.
            val hitBuilder = HashMap<String, String?>()
            hitBuilder["&t"] = "screenview"
            hitBuilder["&pr1id"] = product.globalProductId
            hitBuilder["&pr1nm"] = product.name
            hitBuilder["&pr1br"] = product.brand
            hitBuilder["&pr1pr"] = product.shopPrice.toString()
            hitBuilder["&pa"] = "detail"
            analyticsTracker.send(hitBuilder)
        }
        val adjustTracker = tracker.adjustTracker
        if (adjustTracker != null) {
            val globalProductId = product.globalProductId
            // Tags the event with the global product id, and the currency partner parameter is
            // always "EUR" whatever the product's currency.
            val event = AdjustTracker.createEvent("ADJUST_EVENT_TOKEN", "product_id", globalProductId)
            event.addPartnerParameter("fb_currency", "EUR")
            AdjustCriteo.injectViewProductIntoEvent(event, globalProductId)
            adjustTracker.trackEvent(event)
        }
        val firebaseTracker = tracker.firebaseTracker
        if (firebaseTracker != null) {
            // Logs a view_item event whose "items" list holds this single product's bundle.
            val itemBundle = AnalyticsTracker.toItemBundle(product)
            val params = Bundle()
            params.putParcelableArrayList("items", arrayListOf(itemBundle))
            firebaseTracker.firebaseAnalytics.logEvent("view_item", params)
        }

        presenter.productDetails = productDetails
        val productId = presenter.product.globalProductId
        val isFavorite = productDetails.isFavorite
        // The favorites session is keyed by the product's global id, so later favorite lookups see
        // the flag from these details.
        presenter.favoritesSession.set(productId, isFavorite)
        val actionType = productDetails.action.type
        // The literal is on the left, so a null action type simply yields false.
        val isDeepLink = "DEEP_LINK" == actionType
        var message = ""
        val formatter = presenter.priceFormatter

        // The deep-link path shows a "ranging from" price notice and a size guide or checkout
        // hint. It does no variant selection, basket update or state handling.
        if (isDeepLink) {
            presenter.view?.showAvailability(message, false)
            presenter.view?.showEmptyState()
            presenter.view?.showPriceNotice(
                formatter.context.getString(
                    R.string.price_ranging_from,
                    CurrencyFormatter.format(
                        presenter.product.shopPrice,
                        presenter.product.currency
                    )
                ), true
            )
            if (productDetails.action.url.isNullOrEmpty()) {
                presenter.view?.showSizeGuide()
            } else {
                presenter.view?.showCheckoutHint()
            }
        } else {
            val availability = productDetails.dimension
            // Locale.ROOT keeps the uppercasing independent of the device language, so "one size"
            // always becomes "ONE SIZE".
            val oneSize = availability.uppercase(Locale.ROOT)
            if (oneSize == "ONE SIZE") {
                presenter.view?.showAvailability(oneSize, true)
                presenter.view?.showOneSizeLabel()
            }
            presenter.view?.showEmptyState()
            presenter.view?.showPriceNotice(
                formatter.context.getString(
                    R.string.price_with_hint,
                    CurrencyFormatter.format(
                        presenter.product.shopPrice,
                        presenter.product.currency
                    )
                ), true
            )
            presenter.view?.showDeliveryInfo(presenter.product.formattedBasePrice)

            // This is true when there are no variants or when the first variant's size is "ONE
            // SIZE" in any letter case.
            presenter.sizeAdviserShown = if (productDetails.variants.isNotEmpty()) {
                "ONE SIZE".equals(productDetails.variants[0].size, ignoreCase = true)
            } else {
                true
            }

            // A single one-size variant is preselected at index 0. Otherwise a non-empty
            // defaultSize picks the first variant with exactly that size, for example sizes S, M,
            // L with default "M" give index 1. No match yields -1 and leaves the quantity
            // unchanged.
            if (productDetails.variants.size == 1 && presenter.sizeAdviserShown) {
                presenter.selectedVariantIndex = 0
                presenter.selectedQuantity = 0
            } else if (presenter.defaultSize.isNotEmpty()) {
                presenter.selectedVariantIndex = productDetails.variants.indexOfFirst {
                    it.size == presenter.defaultSize
                }
                if (presenter.selectedVariantIndex >= 0) {
                    presenter.selectedQuantity = 0
                }
            }
            val selectedVariant = presenter.selectedVariantIndex
            val basket = presenter.basket
            // The basket receives the index even when it is -1 or carried over from an earlier
            // selection.
            basket.selectedVariantIndex = selectedVariant
            if (basket.isFavorites) {
                basket.onAddToBasketClicked()
            } else {
                basket.presenter.showQuantity(selectedVariant)
            }
            basket.selectPosition(presenter.selectedQuantity)
            // Sold-out and reserved products hide the retry button without calling showContent,
            // and every other state shows the content.
            when (productDetails.state) {
                ProductState.SOLD_OUT -> {
                    presenter.view?.hideRetryButton()
                    presenter.view?.dismissSizeAdviser()
                }
                ProductState.RESERVED -> {
                    presenter.view?.hideRetryButton()
                    presenter.view?.hideProgress()
                }
                else -> {
                    presenter.view?.showContent()
                }
            }
        }
        presenter.view?.showProductId(presenter.product.globalProductId)
        presenter.view?.showSubtitle(productDetails.brand, productDetails.name)
        presenter.view?.showDescription(productDetails.description)

        // Lieferzeitraum
        val period = productDetails.deliveryPeriod
        // The non-null assertion makes this throw if the formatter has no remote config.
        val prefix = formatter.remoteConfig!!
            .getString("android_delivery_period_freetext_prefix")
        // Free text wins and is prefixed. Without text and without an end date the period is
        // empty. With an end date it is formatted as day.month.year, either as prefix plus end or
        // as a start–end range when a start exists.
        val deliveryPeriod = if (period.text.isNullOrEmpty().not()) {
            formatter.context
                .getString(
                    R.string.delivery_until,
                    "$prefix${period.text}"
                )
        } else if (period.end == null) {
            ""
        } else {
            val outputPattern = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)
            val deliveryPeriodEnd = outputPattern.format(period.end)
            val start = period.start
            if (start == null) {
                prefix + " " + deliveryPeriodEnd
            } else {
                formatter.context.getString(
                    R.string.delivery_period,
                    outputPattern.format(start),
                    deliveryPeriodEnd
                )
            }
        }
        val hint = productDetails.deliveryPeriod.hint
        // A missing hint or free text is passed to the view as an empty string.
        if (hint == null) {
            message = ""
        } else {
            message = hint
        }
        var text = ""
        val freeText = productDetails.deliveryPeriod.text
        if (freeText != null) {
            text = freeText
        }
        presenter.view?.showBrandInfo(deliveryPeriod, text, message)
        presenter.view?.showImages(productDetails.imageUrls)
        // The formatted retail price is passed together with a flag from hasRetailPrice, so the
        // view can decide whether to show it.
        presenter.view?.showRetailPrice(
            presenter.priceFormatter.formatRetailPrice(
                (presenter.product.retailPrice), presenter.product.currency
            ), presenter.product.hasRetailPrice()
        )


        // Zeige die Angabe "Versand nach ..."
        val context = presenter.priceFormatter.context
        // The separator is the localized "and" with a space on each side, used to join country
        // labels.
        val separator = " " + context.getString(R.string.und) + " "
        val nonStandardCosts = productDetails
            .shippingTargets
            .filter { target: ShippingTarget -> !target.isStandardShippingCost() }
        var shippingTitle = ""
        if (nonStandardCosts.isNotEmpty()) {
            val freeShippingCostLabels = nonStandardCosts
                .filter { target: ShippingTarget -> target.costs.compareTo(BigDecimal.ZERO) == 0 }
                .joinToString(separator, transform = ShippingCountryLabel(presenter.priceFormatter))
            val notes: MutableList<String> = ArrayList()
            if (freeShippingCostLabels.isNotEmpty()) {
                notes.add(
                    context.getString(
                        R.string.shipping_free_format,
                        freeShippingCostLabels
                    )
                )
            }
            // Only strictly positive costs get a cost label. Negative costs fall into neither
            // note.
            val valueShippingCosts = nonStandardCosts
                .filter { target: ShippingTarget ->
                    target.costs.compareTo(
                        BigDecimal.ZERO
                    ) > 0
                }
            if (valueShippingCosts.isNotEmpty()) {
                notes.add(
                    context.getString(
                        R.string.note_shipping_costs_target_format,
                        valueShippingCosts
                            .joinToString(separator, transform = ShippingCostLabel(presenter.priceFormatter))
                    )
                )
            }

            // Blank notes are dropped, so the title holds the free note, the cost note, or both
            // joined by a space.
            shippingTitle = notes
                .filter { s: String -> s.isNotBlank() }
                .joinToString(separator = " ")
        }
        presenter.view?.showTitle(shippingTitle)

        // Swiping is turned off as soon as any shipping target's country is AT.
        val optedOut = productDetails.shippingTargets.any { it.country == Address.Country.AT }
        presenter.view?.setSwipeEnabled(optedOut.not())

        // Checken ob ein Produkt nicht mehr lieferbar ist
        val unavailableVariants = productDetails.variants
            .filter { v: ProductVariant ->
                v.availability.operator ==
                        ProductAvailability.AvailabilityOperator.LT ||
                        v.availability.operator == ProductAvailability.AvailabilityOperator.EQ ||
                        v.state == ProductState.SOLD_OUT
            }
        // The wishlist hint needs every variant to be unavailable and the product to be neither
        // sold out nor reserved. With no variants, 0 equals 0, so the hint also shows unless the
        // state rules it out; every other case calls showLoading.
        if (unavailableVariants.size == productDetails.variants.size && productDetails.state != ProductState.SOLD_OUT && productDetails.state != ProductState.RESERVED) {
            presenter.view?.showWishlistHint()
        } else {
            presenter.view?.showLoading()
        }
    }
}
