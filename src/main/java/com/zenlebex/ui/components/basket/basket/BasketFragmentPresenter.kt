/*
 * Drives the basket screen: it loads the basket from the remote API, pushes totals, savings and
 * entries to the attached BasketView, and reacts to the view's callbacks for quantity changes,
 * removals and moves to favourites. Each successful remote change is followed by a background
 * update of the local user store and a fresh loadBasket, so the screen redraws from the server's
 * answer. Successful loads also rebuild the CRC32 set of basket items, send cart and checkout-step
 * analytics, and refresh the local basket cache. onSetupRequested must hand in the item set before
 * any load, removal or emptying touches it.
 */
package com.zenlebex.ui.components.basket.basket

import android.os.Bundle
import androidx.core.app.applyBackgroundSchedulers
import androidx.core.app.applyCompletableSchedulers
import androidx.core.app.applySchedulers
import api.mapping.ChangeQuantityResponseExtractor
import app.basket4.BasketListener
import app.basket4.BasketView
import app.basket4.ShippingPromotionRefresh
import app.basket2.LocalBasketEntry
import com.zenlebex.service.model.BasketEntry
import com.zenlebex.service.model.BasketInfo
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductState
import com.zenlebex.tracking.AnalyticsTracker
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.EventTracker
import com.zenlebex.tracking.PurchaseInfo
import com.zenlebex.ui.base.BasePresenter
import app.analytics.params.ScopedParameters
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.inappmessaging.BasketRepository
import app.errorhints.ErrorHintMessages
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import localstore.DeleteLocalEntryCallable
import app.localstore.LocalUserStore
import localstore.UpdateLocalQuantityCallable
import network.ErrorResponseHandler
import formatting.formatAsCurrency as toPriceString
import app.functional.retryOnUnauthorizedSingle as withRetry
import app.rx.functions.BasketManager
import app.basket3.FavoritesStore
import app.basket3.PriceFormatter
import app.basket3.ProductBasketPresenter
import java.util.zip.CRC32
import kotlin.math.abs

/**
 * Implements BasketListener so the view's events arrive here; the view comes from BasePresenter
 * and may be null, so every view call here is a safe call.
 */
class BasketFragmentPresenter(
    val repository: LocalUserStore,
    val favouritesHelper: FavoritesStore,
    val basketService: BasketRepository,
    val basketStateTracker: BasketManager,
    val trackingUtils: AnalyticsTracker2,
    val firebaseRemoteConfig: FirebaseRemoteConfig,
    val shippingPromoFormatter: PriceFormatter
) : BasePresenter<BasketView>(), BasketListener {

    /**
     * Subscriber key that local quantity updates and deletions are written for; it stays empty
     * until onViewAttached copies it from the repository.
     */
    var userId = ""

    /**
     * Keys of the items known in the basket, one CRC32 value per product and variant. The set is
     * the caller's own object from onSetupRequested, so changes here are visible to the caller,
     * and touching it before that call throws UninitializedPropertyAccessException.
     */
    lateinit var currentBasketItemsSet: MutableSet<Long>
    /**
     * Last basket the server returned; only a successful loadBasket assigns it.
     */
    lateinit var basketInfo: BasketInfo

    val basketHelper = ProductBasketPresenter()
    /**
     * Stops loadBasket(true) from sending the checkout step more than once; loadBasket(true) sets
     * it and onTrackingToggled clears or sets it.
     */
    var purchaseTracked = false

    override fun onEntryChanged(entry: BasketEntry, quantity: Int) {
        // Nothing is sent when the presenter's disposable is null; otherwise the subscription is
        // added to that composite.
        disposable?.let { compositeDisposable ->
                basketService.dataSource.basketApi.service.changeQuantityOfBasketEntry(entry.id, quantity)
                    .map(ChangeQuantityResponseExtractor)
                    .withRetry()
                    .onErrorResumeNext(ErrorResponseHandler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { response ->
                        val quantityDiff = entry.quantity - response.basketEntry.quantity
                        // quantityDiff is the old local amount minus the server's new amount; for
                        // example 2 locally and 5 from the server give -3, so absValue is 3 and
                        // addToCart is true. An unchanged amount skips all tracking.
                        if (quantityDiff != 0) {
                            val absValue = abs(quantityDiff)
                            val addToCart = entry.quantity < response.basketEntry.quantity

                            trackingUtils.gaTracker?.apply {
                                val builder = hashMapOf<String, String?>("&t" to "event")

                                // The product fields go under the &pr1 prefix with the changed
                                // amount rather than the full quantity, and &pa marks add or
                                // remove.
                                builder.putAll(EventTracker.createProduct(entry, absValue).withPrefix("&pr1"))
                                builder["&pa"] = if (addToCart) "add" else "remove"
                                builder["&ec"] = "Ecommerce"
                                builder["&ea"] = "Warenkorb-Menge ändern"
                                builder["&el"] = if (addToCart) "Menge erhöhen" else "Menge verringern"
                                send(builder)
                            }

                            trackingUtils.firebaseTracker?.apply {
                                val label = if (addToCart) "Menge erhöhen" else "Menge verringern"
                                val eventName = if (addToCart) "add_to_cart" else "remove_from_cart"
                                // the tracked item carries the changed amount as its quantity
                                val originalQuantity = entry.quantity
                                // entry is mutated so the item bundle and value carry only the
                                // changed amount, e.g. a price of 4.50 with absValue 3 logs 13.50;
                                // the restore below must run afterwards or entry keeps the
                                // difference.
                                entry.quantity = absValue
                                logEventWithBuyerData(
                                    Bundle().apply {
                                        putParcelableArrayList("items", arrayListOf(AnalyticsTracker.toProductEntryBundle(entry)))
                                        putString("currency", entry.currency.currencyCode)
                                        putDouble("value", (entry.shopPrice.toDouble() * entry.quantity))
                                        putString("label", label)
                                    },
                                    eventName
                                )
                                entry.quantity = originalQuantity
                            }
                        }
                    }
                    .subscribe({ response ->
                        val sb = StringBuilder()
                        // The server may grant fewer items than asked; asking for 5 and getting 3
                        // adds the mismatch text, and each voucher error then follows on its own
                        // line.
                        val resultQuantity = response.basketEntry.quantity

                        if (resultQuantity < quantity) {
                            sb.append(shippingPromoFormatter.quantityMismatchMessage(quantity, resultQuantity))
                        }
                        for (error in response.voucherErrors) {
                            sb.append("\n")
                            sb.append(ErrorHintMessages.messageFor(error.code))
                        }
                        // All collected text goes into one dialog, shown only when there is any.
                        if (sb.isNotEmpty()) {
                            view?.showMessageDialog(sb.toString())
                        }
                        // The local update runs in the background with no error handling, and the
                        // reload below does not wait for it.
                        Completable.fromCallable(UpdateLocalQuantityCallable(repository, userId, entry.variantId, resultQuantity))
                            .applyBackgroundSchedulers()
                            .subscribe()
                        loadBasket(false)
                    }, { view?.showError(it) })
                    .also { compositeDisposable.add(it) }
        }
    }

    /**
     * Builds a Product from the entry's fields, with state UNKNOWN and empty trailing fields,
     * opens its details in the view and sends a click event; the basket entry itself is not
     * changed here.
     */
    override fun onEntryDeleted(entry: BasketEntry) {
        view?.run {
            val product = Product(
                entry.productId,
                entry.name,
                entry.globalProductId,
                entry.shopPrice,
                entry.currency,
                ProductState.UNKNOWN,
                entry.brand,
                entry.imageUrl,
                entry.retailPrice,
                entry.analytics,
                "",
                "",
                emptyList()
            )
            openProductDetails(product)
        }
        trackingUtils.trackSystemEvent("Ecommerce", "Klick", "Warenkorb-Tab")
    }

    /**
     * true reloads the basket with checkout tracking; false flips purchaseTracked, because the
     * else branch is reached only with false and an unset flag.
     */
    override fun onTrackingToggled(sessionActivity: Boolean) {
        when {
            sessionActivity -> {
                loadBasket(true)
            }
            sessionActivity == false && purchaseTracked -> purchaseTracked = false
            else -> purchaseTracked = true
        }
    }

    /**
     * Keeps the given set by reference; this must happen before loadBasket, onEntryMoved or
     * onBasketEmptied use it.
     */
    override fun onSetupRequested(currentBasketItemsSet: LinkedHashSet<Long>) {
        this.currentBasketItemsSet = currentBasketItemsSet
    }

    override fun onBasketEmptied() {
        view?.showEmptyState()
        view?.setSummaryVisible(false)
        // Clearing the keys here means the next successful load starts from an empty set.
        currentBasketItemsSet.clear()
    }

    /**
     * Attaches basketHelper when the view also implements the helper's callback, then shows the
     * loading state; userId is set only from this point on.
     */
    override fun onViewAttached() {
        if (view is ProductBasketPresenter.BasketCallback) {
            (view as ProductBasketPresenter.BasketCallback).attach(basketHelper)
        }
        view?.run {
            initViews()
            showLoadingState()
        }
        userId = repository.subscriberKey
    }

    /**
     * A product already in favourites is moved at once. Otherwise it is added remotely first,
     * recorded in the local session and moved only on success, so a failed add leaves the entry in
     * the basket; with null helper disposables nothing happens in that case.
     */
    override fun onEntryQuantityChanged(basketEntry: BasketEntry, groupIndex: Int, entryIndex: Int) {
        val globalProductId = basketEntry.globalProductId
        if (favouritesHelper.favouriteIds.contains(globalProductId)) {
            view?.showMovedToFavorites()
            onEntryMoved(basketEntry, groupIndex, entryIndex)
        } else {
            val onSuccess: () -> Unit = {
                view?.showMovedToFavorites()
                onEntryMoved(basketEntry, groupIndex, entryIndex)
            }

            val throwable: (Throwable) -> Unit = {
                view?.showError(it)
            }

            favouritesHelper.disposables?.let { disposables ->
                favouritesHelper.dataStore.sessionStore.addFavorite(globalProductId)
                    .applyCompletableSchedulers()
                    .subscribe(
                        {
                            favouritesHelper.favouriteIds.add(globalProductId)
                            onSuccess()
                        },
                        { throwable(it) }
                    )
                    .also { disposables.add(it) }
            }
        }
    }

    /**
     * Deletes the entry on the server; on success the view removes it at the given group and entry
     * index, and the state tracker is reset only when that removal returns true.
     */
    override fun onEntryMoved(basketEntry: BasketEntry, groupIndex: Int, entryIndex: Int) {
        disposable?.let { compositeDisposable ->
            basketService.dataSource.basketApi.service.deleteBasketEntry(basketEntry.id)
                .withRetry()
                .onErrorResumeNext(ErrorResponseHandler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val success = view?.removeEntry(groupIndex, entryIndex)
                        if (success == true) {
                            basketStateTracker.reset()
                        }
                        trackingUtils.firebaseTracker?.apply {
                            // The removal event carries the entry's full quantity, e.g. 2 items at
                            // 4.50 give a value of 9.00.
                            logEventWithBuyerData(
                                Bundle().apply {
                                    putParcelableArrayList("items", arrayListOf(AnalyticsTracker.toProductEntryBundle(basketEntry)))
                                    putString("currency", basketEntry.currency.currencyCode)
                                    putDouble("value", (basketEntry.shopPrice.toDouble() * basketEntry.quantity))
                                    putString("label", "Produkt entfernen")
                                },
                                "remove_from_cart"
                            )
                        }
                        // Recomputes the same CRC32 key that loadBasket stores, so the removed
                        // item's key leaves the set.
                        val crc = CRC32()
                        crc.update((basketEntry.productId + basketEntry.variantId).toByteArray(Charsets.UTF_8))
                        currentBasketItemsSet.remove(crc.value)

                        // Same background pattern as the quantity update: the local delete is not
                        // awaited and its errors are ignored.
                        Completable.fromCallable(DeleteLocalEntryCallable(repository, userId, basketEntry.variantId))
                            .applyBackgroundSchedulers()
                            .subscribe()
                        loadBasket(false)
                    },
                    { view?.showError(it) }
                )
                .also { compositeDisposable.add(it) }
        }
    }

    override fun onRefresh() {
        loadBasket(false)
    }

    override fun onBasketCleared() {
        view?.openCheckout()
    }

    /**
     * On error the view shows the empty-restore state; otherwise everything is redrawn from the
     * response. trackCheckout chooses between sending the checkout step once per purchaseTracked
     * cycle or on every load.
     */
    fun loadBasket(trackCheckout: Boolean) {
        disposable?.let { compositeDisposable ->
            basketService.dataSource.basketApi.loadBasket()
                .applySchedulers()
                .subscribe(
                    { response, error ->
                        if (error != null) {
                            view?.showEmptyRestoreState()
                        } else {
                            // response is non-null whenever error is null, because the BiConsumer
                            // form of Single.subscribe passes exactly one of the two.
                            val basketInfo = response!!.basketInfo
                            val timeLeft = response.timeLeft
                            this.basketInfo = basketInfo
                            // hasItems holds the number of entry groups; zero takes the empty
                            // branch at the end.
                            val hasItems = basketInfo.basketEntryGroups.size
                            view?.setSummaryVisible(hasItems > 0)

                            if (hasItems > 0) {

                                val costs = this.basketInfo.costs
                                view?.setSavingsTitleVisible(costs.hasSavings())
                                if (costs.hasSavings()) {
                                    view?.showSavings(costs.savings.toPriceString(costs.currency), true)
                                } else {
                                    view?.showSavings(null, false)
                                }
                                view?.setTotal(costs.totalCosts.toPriceString(costs.currency))
                                view?.showBasket(basketInfo, hasItems)
                                basketStateTracker.update(basketInfo, timeLeft)

                                // remember each item by the CRC32 of its product and variant id
                                this.basketInfo.basketEntries
                                    .forEach { entry ->
                                        val hash = entry.productId + entry.variantId
                                        // Keys are only added in this loop, so a key stays in the
                                        // set until onEntryMoved or onBasketEmptied removes it.
                                        val crc = CRC32()
                                        crc.update(hash.toByteArray(Charsets.UTF_8))
                                        currentBasketItemsSet.add(crc.value)
                                    }

                                trackingUtils.trackCart(this.basketInfo)

                                // With trackCheckout the step is sent only while purchaseTracked
                                // is false, then the flag is set so repeated loads with true stay
                                // silent; without it the step is sent on every load.
                                if (trackCheckout) {
                                    if (!purchaseTracked) {
                                        PurchaseInfo(basketInfo, null)
                                            .run {
                                                trackingUtils.gaTracker?.sendCheckoutStep(this, 1)
                                                trackingUtils.firebaseTracker?.logCheckoutStep(this, 1)
                                            }
                                    }
                                    purchaseTracked = true
                                } else {
                                    PurchaseInfo(basketInfo, null)
                                        .run {
                                            trackingUtils.gaTracker?.sendCheckoutStep(this, 1)
                                            trackingUtils.firebaseTracker?.logCheckoutStep(this, 1)
                                        }
                                }
                                basketHelper.loadShippingPromotion(ShippingPromotionRefresh(this))

                                // fill data for local cache
                                val subscriberKey = repository.subscriberKey
                                // Cache rows use the repository's subscriber key read at this
                                // moment rather than userId, and each insert ignores both its
                                // result and its error.
                                basketInfo.basketEntries
                                    .forEach { basketEntry ->
                                        LocalBasketEntry(
                                            userId = subscriberKey,
                                            variantId = basketEntry.variantId,
                                            productId = basketEntry.productId,
                                            globalProductId = basketEntry.globalProductId,
                                            productSetId = basketEntry.entryGroupId,
                                            name = basketEntry.name,
                                            brand = basketEntry.brand,
                                            size = basketEntry.size,
                                            retailPrice = basketEntry.retailPrice.toString(),
                                            shopPrice = basketEntry.shopPrice.toString(),
                                            currency = basketEntry.currency.currencyCode,
                                            maxCountPerOrder = basketEntry.maxCountPerOrder,
                                            quantity = basketEntry.quantity,
                                            imageUrl = basketEntry.imageUrl.forType("rc")
                                        ).run {
                                            // Each insert subscription joins the presenter's
                                            // composite and is skipped when it is null.
                                            disposable?.let { compositeDisposable ->
                                                repository.database.basketEntryDao().insert(this)
                                                    .applySchedulers()
                                                    .subscribe({}, {})
                                                    .also { compositeDisposable.add(it) }
                                            }
                                        }
                                    }
                            } else {
                                // An empty basket resets the state tracker, shows the empty state
                                // and marks the shipping promotion session inactive.
                                basketStateTracker.reset()
                                view?.showEmptyState()
                                repository.setShippingPromotionSessionActive(false)
                            }
                        }
                    }
                )
                .also { compositeDisposable.add(it) }
        }
    }

    /**
     * This creates a new composite for the helper, which onStop disposes again.
     */
    override fun onStart() {
        basketHelper.disposables = CompositeDisposable()
    }

    override fun onStop() {
        basketHelper.dispose()
    }

    /**
     * After the promotion event, String.format fills the first format specifier of the remote
     * config value with the formatted missing amount; a value with no specifier is returned
     * unchanged.
     */
    override fun onProceedClicked() {
        trackingUtils.gaTracker?.trackPromotion(
            "Werbemittel",
            ScopedParameters().apply {
                put("id", "Versandkostenfrei")
                put("nm", "Versandkostenfrei-Promo")
                put("ps", "Warenkorb")
            }
        )
        val promotionUrl = String.format(
            firebaseRemoteConfig.getString("android_shippingFree_promoProductsListButton"),
            shippingPromoFormatter.formatPrice(basketHelper.shippingPromotion.missingAmount)
        )
        view?.openProductSet(promotionUrl, basketHelper.shippingPromotion)
    }
}

/**
 * Private aliases mapping the names used above onto members of the shown types.
 */
private val FavoritesStore.favouriteIds get() = favoritesSession
/**
 * Marking a favourite stores the id with the value true in the session.
 */
private fun com.zenlebex.models.FavoritesSession.add(globalProductId: String) = set(globalProductId, true)
private fun LocalUserStore.setShippingPromotionSessionActive(isActive: Boolean) = setShippingPromotionSessionIsActive(isActive)
private fun PriceFormatter.formatPrice(value: java.math.BigDecimal) = PriceFormatter.formatPrice(value)
private val BasketRepository.dataSource get() = remoteRepository.sessionStore
/**
 * basketApi is the repository itself, so basketService.dataSource.basketApi.service resolves to
 * remoteRepository.sessionStore.userStub.
 */
private val api.mapping.AccountRepository.basketApi get() = this
private val api.mapping.AccountRepository.service get() = userStub
/**
 * Nullable: when tracker is null, onEntryQuantityChanged does nothing for products not yet in
 * favourites.
 */
private val FavoritesStore.disposables: CompositeDisposable? get() = tracker
