/*
 * Presenter for a list of locally stored basket entries that the user can move into the real
 * basket. loadEntries asks the loader for entries, filtered by currentBasketItemsSet, and pushes
 * the result to the view. addToBasket takes one of two paths. When the user is not logged in, it
 * writes the entries to the local store under a size limit and may show a popup once per day. When
 * the user is logged in, it adds the entries remotely, gathers error hints, records the keys of
 * added entries, removes the given rows and reloads. isResumed works as the selection-mode flag.
 * showEmptyState sets it, finishActionMode clears it, and the load, item-change and visibility
 * handlers read it.
 */
package com.zenlebex.ui.components.basket.restore

import androidx.core.app.SchedulerHelper
import app.basket2.LocalBasketEntry
import app.basket3.PriceFormatter
import app.basket3.ProductBasketPresenter
import app.checkout.deps.CheckoutDependencies
import com.zenlebex.R
import com.zenlebex.exceptions.LocalBasketLimitException
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductVariant
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.errorhints.ErrorHintMessages
import app.search.suggestions.SearchViewModel
import app.localstore.LocalUserStore
import app.scroll.putString
import app.remote.ProductRemoteDataSource
import app.inappmessaging.BasketRepository
import app.basket.restore.RestoreBasketPresenter2
import app.basket.restore.RestoreBasketView
import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.CRC32

class RestoreBasketPresenter(
        private val localRepository: LocalUserStore,
        private val remoteRepository: CheckoutDependencies,
        private val firebaseRemoteConfig: FirebaseRemoteConfig,
        private val productMapper: ProductRemoteDataSource,
        private val basketRepository: BasketRepository,
        private val trackingUtils: AnalyticsTracker2,
        private val contextProvider: PriceFormatter,
        private val localBasketDao: SearchViewModel
) : BasePresenter<RestoreBasketPresenter2>(),
        RestoreBasketView {

    /**
     * Gates the onStart calls in loadEntries, the early return in notifyItemChangedAt and the
     * finishActionMode call in onVisibilityChanged.
     */
    private var isResumed = false
    /**
     * Lateinit, so setSelectedItems must run before loadEntries or the logged-in addToBasket path,
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var currentBasketItemsSet: MutableSet<Long>
    /**
     * Assigned only in the load success callback, so notifyItemChangedAt and showRemovedItems with
     * an empty list need at least one finished load.
     */
    private lateinit var localBasketEntries: List<LocalBasketEntry>

    private val loader = ProductBasketPresenter()

    fun loadEntries() {
        if (isResumed) {
            view?.onStart()
        }
        loader.loadBasketItems(
                currentBasketItemsSet,
                { view?.onEditModeToggled() },
                { items ->
                    localBasketEntries = items
                    view?.onItemsLoaded(localBasketEntries)

                    val size = localBasketEntries.size
                    view?.setMoveButtonVisible(size > 0)

                    // With entries present, the view gets the count. With none, onCheckAll runs,
                    // and selection mode is ended on the view side if it was active.
                    if (size > 0) {
                        view?.onMoveToBasket(size)
                    } else {
                        view?.onCheckAll()
                        if (isResumed) {
                            view?.onStart()
                        }
                    }

                    // The entry count is sent as the event value, including when it is zero.
                    trackingUtils.trackEvent("Warenkorb", "Noch verfügbar Tab", "Anzahl Produkte", size.toLong())
                },
                { _ ->
                    view?.onRefresh()
                })
    }

    fun addToBasket(
            entries: List<LocalBasketEntry>,
            positions: List<Int>
    ) {
        if (!remoteRepository.cache.isLoggedIn()) {
            disposable?.add(SchedulerHelper.applySchedulers(localBasketDao.addAllGuestProducts(entries))
                    .subscribe({
                        loadEntries()
                        // Login is checked again because the state can change while the local
                        // write runs asynchronously.
                        if (!remoteRepository.cache.isLoggedIn()) {
                            // the popup is shown at most once a day
                            val oldDate = localRepository.preferences.getString("addToBasketLastShownDate", "") ?: ""
                            val date = Date()
                            val todayDate =
                                    SimpleDateFormat("yyyy-MM-dd").format(date)
                            // Compares yyyy-MM-dd strings built with the device's default locale
                            // and time zone. The stored default of empty never matches, so the
                            // first call shows the popup.
                            if (todayDate != oldDate) {
                                val title = firebaseRemoteConfig.getString("android_add_to_basket_popup_title")
                                view?.onSearchQueryChanged(title)
                                // The date is saved only after the popup is requested, so a
                                // failure before this line lets it show again.
                                PreferenceUtils.putString("addToBasketLastShownDate", localRepository.preferences, todayDate)
                            }
                        }
                    }, { throwable ->
                        if (throwable is LocalBasketLimitException) {
                            view?.onPause()
                        }
                    }))
        } else {
            // Uses the two-argument subscribe: t2 is non-null on failure, otherwise responses
            // holds the result.
            disposable?.add(
                    SchedulerHelper.applySchedulers(basketRepository.addAllByRemote(entries)).subscribe { responses, t2 ->
                        if (t2 != null) {
                            view?.onError(t2)
                        } else {
                            val errors = StringBuilder()
                            var unavailableCount = 0

                            // Responses are matched to entries by index, and getOrNull skips
                            // responses that have no matching entry.
                            responses?.forEachIndexed { index, response ->
                                response.voucherErrorHints.forEach {
                                    errors.append(ErrorHintMessages.messageFor(it.code))
                                    errors.append("\n")
                                }

                                val added = response.addedQuantityOfProductVariant
                                // A null quantity counts as added; only an exact 0 is unavailable.
                                // Example: quantities [2, 0, null] key entries 0 and 2 and give
                                // unavailableCount 1.
                                if (added == null || added != 0) {
                                    entries.getOrNull(index)?.let {
                                        // key of an entry: CRC32 of product id and variant id
                                        val text = it.productId + it.variantId
                                        // crc.value is a Long in 0 to 2^32-1, which fits the Long
                                        // set, and equal product and variant pairs collapse into
                                        // one key.
                                        val crc = CRC32()
                                        crc.update(text.toByteArray(Charsets.UTF_8))
                                        val uniqueKey = crc.value
                                        currentBasketItemsSet.add(uniqueKey)
                                    }
                                } else {
                                    unavailableCount++
                                }
                            }
                            if (unavailableCount > 0) {
                                if (errors.isNotEmpty()) {
                                    // Adds a blank line between the hint messages and the
                                    // unavailability text.
                                    errors.append("\n")
                                }
                                // The count only picks the plural form; no format arguments are
                                // passed.
                                errors.append(contextProvider.context.resources.getQuantityString(
                                        R.plurals.restore_basket_not_available, unavailableCount))
                            }
                            // A warning takes precedence. selectAll runs only for an error-free
                            // call with no positions, as in showRemovedItems.
                            if (errors.isNotEmpty()) {
                                view?.onSearch(errors.toString())
                            } else if (positions.isEmpty()) {
                                view?.selectAll()
                            }
                            // Rows are removed even when a warning was shown.
                            positions.forEach {
                                view?.removeItem(it)
                            }
                            // Reloads so the loader can filter by the keys just added to the set.
                            loadEntries()
                        }
                    })
        }
    }

    override fun setSelectedItems(currentBasketItemsSet: LinkedHashSet<Long>) {
        // Keeps the caller's set by reference, so keys added in addToBasket are visible to the
        // caller.
        this.currentBasketItemsSet = currentBasketItemsSet
    }

    override fun onViewAttached() {
        view?.onBasketUpdated(loader)
        view?.onDetach()
        view?.onEditModeToggled()
        localRepository.subscriberKey
    }

    override fun notifyItemChangedAt(position: Int, entry: LocalBasketEntry) {
        // Taps outside selection mode do nothing.
        if (!isResumed) return

        view?.toggleItemSelection(position)

        val selectedCount = view?.getSelectedCount()
        // With 5 entries, a selected count of 0 or 5 calls onResume, while 3 calls
        // onEnterEditMode. A null count from a missing view goes to the else branch.
        if (selectedCount == 0 || selectedCount == localBasketEntries.size) {
            view?.onResume()
        } else {
            view?.onEnterEditMode()
        }
    }

    override fun refresh() {
        loadEntries()
    }

    override fun showMessage(text: String) {
        trackingUtils.trackEvent("Warenkorb", "Noch verfügbar Tab", text)
    }

    override fun showItemAdded(entry: LocalBasketEntry) {
        val productId = entry.productId
        val variantId = entry.variantId
        val productDetailBasket = entry.productDetails
        var productVariant = ProductVariant()

        // The last variant whose id matches wins. With no match, a default ProductVariant is used.
        productDetailBasket.variants.forEach {
            if (it.id == variantId) {
                productVariant = it
            }
        }

        // productDetails.imageUrls must have at least one element, or the index access throws.
        val product = Product(
                productId,
                productDetailBasket.name,
                productDetailBasket.globalProductId,
                productVariant.shopPrice,
                productVariant.currency,
                productVariant.state,
                productDetailBasket.brand,
                productDetailBasket.imageUrls[0],
                productVariant.retailPrice,
                productDetailBasket.analytics,
                productVariant.formattedPrice,
                productVariant.formattedBasePrice,
                emptyList())
        view?.onProductSelected(product)

        trackingUtils.trackEvent("Ecommerce", "Klick", "Noch verfügbar Tab")
    }

    override fun showItems(localBasketEntries: ArrayList<LocalBasketEntry>) {
        val userKey = localRepository.subscriberKey
        // An empty list deletes every entry for the current user key; otherwise only the listed
        // entries are deleted.
        val deletion = if (localBasketEntries.isEmpty()) {
            localRepository.database.basketEntryDao().deleteAllForUser(userKey)
        } else {
            localRepository.database.basketEntryDao().deleteEntries(localBasketEntries)
        }
        // A successful deletion reloads the list through refresh.
        disposable?.add(SchedulerHelper.applySchedulers(deletion)
                .subscribe({ refresh() }, { }))
    }

    override fun finishActionMode() {
        // Counterpart of showEmptyState: it clears selection mode on both the flag and the view.
        isResumed = false
        view?.setSelectionMode(false)
        view?.onStart()
    }

    override fun showEmptyState() {
        // Enters selection mode; notifyItemChangedAt only acts after this has run.
        isResumed = true
        view?.setSelectionMode(true)
        view?.onResume()
        view?.onRestoreClicked()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Becoming visible reloads; becoming hidden ends selection mode only if it is active.
        if (visible) {
            loadEntries()
        } else if (isResumed) {
            finishActionMode()
        }
    }

    override fun updateItem(position: Int, entry: LocalBasketEntry) {
        // Passing the row position makes addToBasket remove that row after a remote add.
        addToBasket(listOf(entry), listOf(position))
        trackingUtils.trackEvent("Ecommerce", "In den Warenkorb", "Noch verfügbar Tab")
    }

    override fun showRemovedItems(removedItems: ArrayList<LocalBasketEntry>) {
        // An empty list means all loaded entries. With no positions, a clean remote add ends in
        // selectAll.
        val items = if (removedItems.isEmpty()) localBasketEntries else removedItems

        addToBasket(items, emptyList())
    }

    /**
     * Adds the guest entries to the local basket in list order, each marked not restorable. The
     * limit is checked once before the loop: with 3 or more stored entries nothing is added and
     * LocalBasketLimitException is emitted.
     */
    private fun SearchViewModel.addAllGuestProducts(entries: List<LocalBasketEntry>): Single<Unit> =
            Single.create { emitter ->
                val store = this.store ?: localRepository
                try {
                    // The stored count plus the new entries must not exceed 3. Example: 1 stored
                    // plus 2 new gives 3 and passes, while 2 stored plus 2 new gives 4 and fails.
                    if (store.database.storageDao().count() + entries.size > 3) {
                        emitter.onError(LocalBasketLimitException())
                    } else {
                        entries.forEach {
                            // Changes the caller's entry objects before they are stored.
                            it.restorable = false
                            // blockingGet makes each write finish before the next, on whatever
                            // thread subscribes.
                            store.addLocalBasketEntry(it).blockingGet()
                        }
                        emitter.onSuccess(Unit)
                    }
                } catch (exception: Exception) {
                    // tryOnError does not raise a second error if the emitter has already
                    // terminated.
                    emitter.tryOnError(exception)
                }
            }
}

/**
 * Writes one string into the given preferences.
 */
private object PreferenceUtils {
    fun putString(key: String, preferences: SharedPreferences, value: String) = preferences.putString(key, value)
}

/**
 * These one-line mappings give the presenter's calls their meaning on the view interface, for
 * example onPause shows the limit dialog.
 */
private fun RestoreBasketPresenter2.onStart() = finishEditMode()
private fun RestoreBasketPresenter2.onPause() = showLocalBasketLimitDialog()
private fun RestoreBasketPresenter2.onResume() = onExitEditMode()
private fun RestoreBasketPresenter2.onSearch(message: String) = showWarning(message)
