/*
 * Drives a product's add-to-basket sheet by holding the chosen product, variant and quantity,
 * saving the entry to the local basket and, when logged in, also to the remote basket, then
 * reporting to the attached ProductView. attachView must run first because it sets presenter and
 * userId. loadProduct then stores the product and either fetches details or goes straight to
 * onAddToBasketClicked. All Rx work shares disposables, which dispose clears and nulls, so
 * attachView recreates it. Free-shipping texts come from remote config, keyed on the
 * shippingPromotion that loadShippingPromotion fills.
 */
package app.basket3

import androidx.core.app.SchedulerHelper
import api.mapping.firstResult
import app.basket3.BasketAddResultHandler as LocalBasketSavedHandler
import app.basket3.BasketLimitErrorHandler as LocalBasketErrorHandler
import app.basket3.ProductDetailsHandler as ProductLoadedHandler
import app.basket3.ShowErrorHandler as ProductLoadErrorHandler
import app.basket2.LocalBasketEntry
import app.rx.functions.BasketManager
import app.checkout.deps.CheckoutDependencies
import app.inappmessaging.BasketRepository
import app.inappmessaging.BasketViewModel
import app.inappmessaging.BasketViewModelBase
import app.localstore.LocalUserStore
import app.functional.retryOnUnauthorizedSingle
import app.remote.ProductRemoteDataSource
import app.remote.SizeAdviserUrlLoader
import com.zenlebex.service.model.ImageUrl
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductDetails
import com.zenlebex.service.model.ProductState
import com.zenlebex.service.model.ProductVariant
import com.zenlebex.service.model.ShippingPromotionItem
import com.zenlebex.service.model.ShippingPromotionState
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.zip.CRC32

class ProductBasketPresenter {
    /**
     * Set only by attachView; any view call made before that throws because the property is
     * uninitialized.
     */
    lateinit var presenter: ProductView
    lateinit var basketUseCase: BasketRepository
    lateinit var uploadLocalBasketUseCase: BasketViewModel
    lateinit var saveToLocalBasketUseCase: BasketViewModelBase
    lateinit var productsUseCase: ProductRemoteDataSource
    lateinit var formatUtil: PriceFormatter
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    lateinit var fetchSizeAdviserUrlUseCase: SizeAdviserUrlLoader
    lateinit var trackingUtils: TrackingUtils
    lateinit var cartRepository: BasketManager
    lateinit var localRepository: LocalUserStore
    lateinit var remoteRepository: CheckoutDependencies

    val view: ProductView
        get() = presenter

    val basketStateTracker: BasketManager
        get() = cartRepository

    /**
     * Starts as a default item and is reset by loadShippingPromotion, so both promo texts stay
     * empty until a response with results arrives.
     */
    var shippingPromotion = ShippingPromotionItem()
    lateinit var currentProduct: Product
    lateinit var currentProductDetails: ProductDetails
    lateinit var currentProductSetId: String
    lateinit var userId: String

    /**
     * -1 means nothing is chosen; onAddToBasketClicked only adds when both this and
     * selectedPosition are set.
     */
    var selectedVariantIndex: Int = -1
    /**
     * Zero-based, so the quantity sent to the basket is this value plus one.
     */
    var selectedPosition: Int = -1

    var disposables: CompositeDisposable? = CompositeDisposable()

    /**
     * Set by loadProduct when the details lack a globalProductId; it suppresses
     * showSelectedPosition and changes the tracking list name.
     */
    var isFavorites = false

    val promoButtonText: String
        get() {
            // Any state other than PROMO_ACTIVE, including SHIPPING_FREE, yields an empty button
            // text.
            if (shippingPromotion.state != ShippingPromotionState.PROMO_ACTIVE) {
                return ""
            }
            val missingAmount = formatUtil.formatPrice(shippingPromotion.missingAmount)
            val promoTemplate = firebaseRemoteConfig.getString("android_shippingFree_promoProductsListButton")
            // The remote-config template receives the formatted missing amount as its single
            // format argument.
            return promoTemplate.format(missingAmount)
        }

    val shippingPopupMessage: String
        get() {
            // PROMO_ACTIVE fills the popup template with the missing amount, SHIPPING_FREE uses a
            // fixed message, and any other state gives "".
            return when (shippingPromotion.state) {
                ShippingPromotionState.PROMO_ACTIVE -> {
                    val template = firebaseRemoteConfig.getString("android_shippingFree_popupMessage")
                    val amount = formatUtil.formatPrice(shippingPromotion.missingAmount)
                    template.format(amount)
                }
                ShippingPromotionState.SHIPPING_FREE -> {
                    firebaseRemoteConfig.getString("android_shippingFree_bannerAlreadyFreeMessage")
                }
                else -> ""
            }
        }

    val isRemoteBasketEnabled: Boolean
        get() = remoteRepository.cache.isLoggedIn()

    /**
     * Stores the view and the subscriber key, and when logged in subscribes to the upload use case
     * with AttachCallback.
     */
    fun attachView(basketHelperPresenter: ProductView) {
        this.presenter = basketHelperPresenter
        this.userId = localRepository.getSubscriberKey()

        // dispose leaves this null, and a disposed CompositeDisposable would dispose anything
        // added to it at once, so a fresh one is created here.
        if (disposables == null) {
            disposables = CompositeDisposable()
        }

        if (isRemoteBasketEnabled) {
            disposables?.add(
                SchedulerHelper.applySchedulers(uploadLocalBasketUseCase.observeParameter(Unit)).subscribe(AttachCallback(this))
            )
        }
    }

    /**
     * Emits, through onSuccess, the stored basket entries that are absent from
     * currentBasketItemsSet, are still sold and have details; onCall fires on subscription and
     * onError gets any failure.
     */
    fun loadBasketItems(
        currentBasketItemsSet: Set<Long>,
        onCall: () -> Unit,
        onSuccess: (List<LocalBasketEntry>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val basketSingle: Single<List<LocalBasketEntry>> = if (isRemoteBasketEnabled) {
            // The method can run before attachView, so userId is filled here if it is still
            // uninitialized.
            if (!::userId.isInitialized) {
                userId = localRepository.getSubscriberKey()
            }
            localRepository.database.basketDao().getBasketByUser(userId)
        } else {
            // Without a login, entries are read through getBasketLocal instead of by user.
            localRepository.database.basketDao().getBasketLocal("", true)
        }

        // If the DAO does not answer within 150 ms, the timeout error reaches onError and no list
        // is delivered.
        disposables?.add(
            SchedulerHelper.applySchedulers(basketSingle.timeout(150L, TimeUnit.MILLISECONDS))
                .flattenAsObservable(ToIterableMapper)
                // Skip entries whose checksum is already in the current basket
                .filter { basketItem ->
                    !currentBasketItemsSet.contains(
                        CRC32().apply {
                            // The key is the CRC32 of the concatenated IDs, so
                            // currentBasketItemsSet must hold checksums built the same way, e.g.
                            // productId "12" with variantId "3" hashes the bytes of "123".
                            update((basketItem.productId + basketItem.variantId).toByteArray())
                        }.value,
                    )
                }.map { basketItem ->
                    val productDetails = productsUseCase.fetchProductDetails(basketItem.productId, false)
                        .onErrorReturn { ProductDetails() }
                        .blockingGet()
                    // A failed fetch leaves an empty ProductDetails, which the availability filter
                    // below then rejects unless its variants count as AVAILABLE.
                    basketItem.productDetails = productDetails
                    basketItem
                }.filter(BasketItemFilter)
                .filter { basketItem ->
                    ProductDetails.extractAvailabilityFromVariants(basketItem.productDetails.variants) == ProductState.AVAILABLE
                }.toList()
                .doOnSubscribe(ActionCallbackAdapter(onCall))
                .subscribe(ResultHandler(onError, onSuccess)),
        )
    }

    /**
     * Resets the promotion, then loads the free-shipping details and calls onDone whether the
     * request succeeds or fails.
     */
    fun loadShippingPromotion(onDone: () -> Unit) {
        shippingPromotion = ShippingPromotionItem()
        if (localRepository.preferences.getBoolean("isShippingPromotionSessionActive", false)) {
            onDone.invoke()
        }
        disposables?.add(
            SchedulerHelper.applySchedulers(
                remoteRepository.sessionStore.userStub.getShippingFreePromotionDetails()
                    .retryOnUnauthorizedSingle(),
            ).subscribe({ response ->
                if (response != null && response.result.isNotEmpty()) {
                    // Only the first result is kept; a null or empty response keeps the default
                    // item from the reset.
                    shippingPromotion = response.firstResult
                }
                onDone.invoke()
            }, {
                onDone.invoke()
            }),
        )
    }

    /**
     * Cancels all pending work, so no handler touches the view afterwards, and clears the
     * shipping-promotion session flag.
     */
    fun dispose() {
        disposables?.dispose()
        disposables = null
        localRepository.setShippingPromotionSessionActive(false)
    }

    fun onAddToBasketClicked() {
        // A deep-link action bypasses the basket entirely and only opens its URL.
        if (currentProductDetails.action.type == "DEEP_LINK") {
            presenter.openUrl(currentProductDetails.action.url)
        } else if (selectedPosition != -1 && selectedVariantIndex != -1) {
            val variant = currentProductDetails.variants[selectedVariantIndex]
            // For example, selectedPosition 2 adds a quantity of 3.
            val quantity = selectedPosition + 1
            val product = currentProduct
            val productSetId = currentProductSetId
            val userId = localRepository.getSubscriberKey()
            val productId = product.id
            val localBasketEntry = LocalBasketEntry(
                userId = userId,
                variantId = variant.id,
                productId = productId,
                globalProductId = product.globalProductId,
                productSetId = productSetId,
                name = product.name,
                brand = product.brand,
                size = variant.size,
                retailPrice = variant.retailPrice.toString(),
                shopPrice = variant.shopPrice.toString(),
                currency = variant.currency.currencyCode,
                quantity = quantity,
                maxCountPerOrder = variant.maxCountPerOrder,
                imageUrl = product.imageUrl.forType(ImageUrl.TYPE_CART),
            )
            // The local save always happens; its handlers get this presenter and the variant for
            // follow-up view updates.
            disposables?.add(
                SchedulerHelper.applySchedulers(Single.fromCallable { saveToLocalBasketUseCase.call(localBasketEntry) })
                    .subscribe(
                        LocalBasketSavedHandler(this, variant),
                        LocalBasketErrorHandler(this),
                    ),
            )
            // Logged-in users also get a remote add, with the promo banner shown on subscribe and
            // hidden again in doFinally after success, error or disposal.
            if (isRemoteBasketEnabled) {
                disposables?.add(
                    SchedulerHelper.applySchedulers(basketUseCase.addVariantToBasket(variant.id, quantity, ""))
                        .doOnSubscribe(ShowPromoAction(this))
                        .doFinally { presenter.showPromoBanner(false) }
                        .subscribe(
                            AddVariantToBasketHandler(this, variant, quantity),
                            BasketErrorDisplayHandler(this),
                        ),
                )
            }
        } else {
            // Without a chosen size or quantity, size advice is shown instead, with the selected
            // index and the size-adviser URL for the product's analytics path.
            presenter.showSizeAdvice(currentProductDetails, selectedVariantIndex, fetchSizeAdviserUrlUseCase.getSizeAdviserUrl(currentProduct.analytics.path))
        }
    }

    /**
     * Stores the quantity position; the view only shows it when not in favorites mode.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        if (!isFavorites) {
            presenter.showSelectedPosition(position)
        }
    }

    fun loadProduct(
        product: Product,
        productDetails: ProductDetails,
        productSetId: String,
    ) {
        currentProduct = product
        currentProductDetails = productDetails
        currentProductSetId = productSetId

        // Details without a globalProductId start favorites mode with quantity position 0 and a
        // refetch of the details; otherwise the add runs at once with the current selection.
        if (productDetails.globalProductId.isEmpty()) {
            isFavorites = true
            selectPosition(0)

            disposables?.add(
                SchedulerHelper.applySchedulers(productsUseCase.fetchProductDetails(currentProduct.id, true))
                    .subscribe(
                        ProductLoadedHandler(this),
                        ProductLoadErrorHandler(this),
                    ),
            )
        } else {
            onAddToBasketClicked()
        }
    }

    fun trackAddToBasket(variant: ProductVariant, quantity: Int) {
        // The list name separates adds from favorites and from product details in both tracking
        // calls.
        val list = if (isFavorites) "favorites" else "Produktdetails"
        trackingUtils.trackBanner("Ecommerce", "In den Warenkorb", list)
        trackingUtils.trackAddToCart(
            currentProduct,
            variant.size,
            variant.shopPrice.toDouble(),
            quantity,
            list,
        )
    }

    interface ProductView {
        fun showSizeAdvice(
            productDetails: ProductDetails,
            selectedVariantIndex: Int,
            sizeAdviserUrl: String,
        )

        fun showError(e: Throwable)
        fun showVariantLimit(
            minutes: Int,
            seconds: Int,
        )

        fun showQuantity(quantity: Int)
        fun showMessage(
            message: String,
            productId: String = "",
            isAddedToBasket: Boolean = false,
        )

        fun setLoading(show: Boolean)
        fun hideLoading()
        fun showPromoBanner(show: Boolean)
        fun showSelectedPosition(position: Int)
        fun openUrl(url: String)
    }

    fun interface BasketCallback {
        fun attach(basketPresenter: ProductBasketPresenter)
    }

    /**
     * Routes a (result, error) pair: a non-null error goes to onError, otherwise the result is
     * assumed non-null and goes to onSuccess, possibly as an empty list.
     */
    private class ResultHandler(
        private val onError: (Throwable) -> Unit,
        private val onSuccess: (List<LocalBasketEntry>) -> Unit,
    ) : (List<LocalBasketEntry>?, Throwable?) -> Unit {
        override fun invoke(
            result: List<LocalBasketEntry>?,
            error: Throwable?,
        ) {
            if (error != null) {
                onError(error)
            } else {
                onSuccess(result!!)
            }
        }
    }

    /**
     * Lets a plain callback act as a doOnSubscribe hook by ignoring the Disposable.
     */
    private class ActionCallbackAdapter(
        private val onCall: () -> Unit,
    ) : (Disposable) -> Unit {
        override fun invoke(p1: Disposable) {
            onCall()
        }
    }

    private companion object {
        object BasketItemFilter : (LocalBasketEntry) -> Boolean {
            override fun invoke(item: LocalBasketEntry): Boolean {
                // Keeps only entries that carry a global product ID.
                return item.globalProductId.isNotEmpty()
            }
        }

        object ToIterableMapper : (List<LocalBasketEntry>) -> Iterable<LocalBasketEntry> {
            override fun invoke(p1: List<LocalBasketEntry>): Iterable<LocalBasketEntry> {
                // Returns the list itself so flattenAsObservable emits each entry in order.
                return p1
            }
        }
    }
}
