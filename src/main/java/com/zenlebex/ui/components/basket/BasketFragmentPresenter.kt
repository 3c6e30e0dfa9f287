/*
 * Presents the shopping basket screen: it fetches the basket through BasketUseCase, fills the
 * fragment's expandable list and summary, and reacts to quantity changes, removals and a shipping
 * promotion banner. Every remote call is added to compositeDisposable and, on success, updates the
 * view, the tracking calls and a shared set of CRC32 item keys. Each successful loadBasket stores
 * basketInfo, starts BasketCountdown, writes entries to LocalRepository and then triggers
 * loadShippingPromotion, which adds or removes the list's header and footer. The refreshPending
 * flag controls whether a basket load with conversion tracking reports the basket again.
 * setCurrentBasketItems must run before loadBasket, removeItem or clearBasket touch the item-key
 * set.
 */
package com.zenlebex.ui.components.basket

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.criteo.AdjustCriteo
import com.adjust.sdk.criteo.CriteoProduct
import com.zenlebex.R
import com.zenlebex.models.BasketResponse
import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.BasketCost
import com.zenlebex.service.model.BasketEntry
import com.zenlebex.service.model.BasketEntryGroup
import com.zenlebex.service.model.BasketEntryGroupModel
import com.zenlebex.service.model.BasketInfo
import com.zenlebex.service.model.ChangeQuantityOfBasketEntryResponse
import com.zenlebex.service.model.ErrorHint
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.service.model.ShippingPromotionItem
import com.zenlebex.service.model.ShippingPromotionState
import com.zenlebex.tracking.PurchaseInfo
import com.zenlebex.ui.base.BasePresenter
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.zenlebex.ui.components.product.list.ProductSetActivity
import com.zenlebex.widget.B4FTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import shop.core.adapter.BasketAdapter
import shop.core.data.local.LocalRepository
import shop.core.data.local.entity.BasketItemEntity
import shop.core.dialog.AlertDialogFragment
import shop.core.errors.errorCodeStringResStringTemplate
import shop.core.network.ErrorHandler
import shop.core.network.SchedulerTransformers
import shop.core.timer.BasketCountdown
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import shop.core.ui.components.basket.BasketChildClickListener
import shop.core.ui.components.basket.BasketFragment
import shop.core.ui.components.basket.BasketPresenter
import shop.core.ui.components.basket.BasketView
import shop.core.ui.components.basket.DeleteItemListener
import shop.core.ui.components.basket.ShippingPromotionConsumer
import shop.core.usecase.BasketUseCase
import shop.core.util.FormatUtil
import support.extensions.applySchedulers
import support.extensions.display
import support.extensions.formatPrice
import support.extensions.getColorCompat
import support.extensions.show
import unnamed.BasketClickListener
import java.util.ArrayList
import java.util.LinkedList
import java.util.zip.CRC32

/**
 * Each UI step recasts view to BasketFragment? and skips its block when no view is attached, so
 * results arriving after detachment change no UI but still run tracking and repository writes.
 */
class BasketFragmentPresenter(
        private val localRepository: LocalRepository,
        private val basketUseCase: BasketUseCase,
        private val trackingUtils: TrackingUtils,
        private val firebaseRemoteConfig: FirebaseRemoteConfig,
        private val formatUtil: FormatUtil
) : BasePresenter<BasketView>(), BasketPresenter {

    /**
     * Replaced on every successful loadBasket; reading it before the first success throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var basketInfo: BasketInfo
    /**
     * Holds a reference to the caller's set, so adding, removing or clearing keys here also
     * changes the set the hosting activity passed in.
     */
    private lateinit var currentBasketItemsSet: MutableSet<Long>
    /**
     * Stays null until a promotion response with at least one result arrives;
     * openShippingPromoProducts does nothing while it is null.
     */
    private var shippingPromotionItem: ShippingPromotionItem? = null

    /**
     * When true, loadBasket(true) skips trackBasket, so a conversion is reported once until the
     * flag is cleared again.
     */
    private var refreshPending: Boolean = false

    /**
     * Builds the adapter and listeners and then switches the screen to its loading state: summary
     * and list hidden, state layout shown with the progress bar and without the empty view.
     */
    override fun setupViews() {
        trackingUtils.trackScreen("Warenkorb")

        (view as BasketFragment?)?.let {
            it.setHasOptionsMenu(true)
            // The two click listeners are told apart only by the number passed in, here 12 for the
            // checkout button and 11 for the promotion header.
            it.requireView().findViewById<Button>(R.id.basket_toCheckout).setOnClickListener(BasketClickListener(12, it))
            it.adapter = BasketAdapter(it.activity, it.imageLoader.create(it), it, R.layout.basket_item_view)
            it.requireView().findViewById<ExpandableListView>(R.id.cartList).setAdapter(it.adapter)
            it.requireView().findViewById<ExpandableListView>(R.id.cartList).setOnChildClickListener(BasketChildClickListener(it))
            // Feeds the activity's item-key set back through the fragment's presenter, which fills
            // currentBasketItemsSet before any basket load uses it.
            it.basketPresenter?.setCurrentBasketItems((it.activity as BasketActivity).getCurrentBasketItems())
            if (it.view != null) {
                BottomSheetBehavior.from(it.requireView().findViewById<ConstraintLayout>(R.id.basket_summary))
            }
            // Header and footer are inflated with attachToRoot false and are only attached to the
            // list later, by loadShippingPromotion, depending on the promotion state.
            it.headerView = it.layoutInflater.inflate(R.layout.shipping_promo_basket_header, it.requireView().findViewById<ExpandableListView>(R.id.cartList), false)
            it.headerView.findViewById<ConstraintLayout>(R.id.mainContainer).setOnClickListener(BasketClickListener(11, it))
            it.footerView = it.layoutInflater.inflate(R.layout.shipping_promo_basket_footer, it.requireView().findViewById<ExpandableListView>(R.id.cartList), false)
        }

        (view as BasketFragment?)?.let {
            it.requireView().findViewById<ConstraintLayout>(R.id.basket_summary)?.show(visibility = false)
            it.requireView().findViewById<ExpandableListView>(R.id.cartList)?.show(visibility = false)
            it.requireView().findViewById<RelativeLayout>(R.id.stateLayout)?.show(visibility = true)
            it.requireView().findViewById<RelativeLayout>(R.id.stateLayout).findViewById<ProgressBar>(R.id.progressView)?.show(visibility = true)
            it.requireView().findViewById<RelativeLayout>(R.id.stateLayout).findViewById<LinearLayout>(R.id.emptyView)?.show(visibility = false)
        }
    }

    /**
     * Shows the empty state, hides the summary and empties the shared item-key set, which the
     * activity sees as well.
     */
    override fun clearBasket() {
        (view as BasketFragment?)?.let {
            it.showEmptyState()
        }
        (view as BasketFragment?)?.let {
            it.requireView().findViewById<ConstraintLayout>(R.id.basket_summary)?.display(visibility = false)
        }
        currentBasketItemsSet.clear()
    }

    /**
     * Only acts when the fragment is hosted by a BasketActivity; in any other host the call does
     * nothing.
     */
    override fun navigateBack() {
        (view as BasketFragment?)?.let {
            if (it.activity is BasketActivity) {
                (it.activity as BasketActivity).goBack()
            }
        }
    }

    /**
     * A true argument always leaves the flag true; a false argument flips it, clearing a set flag
     * but setting a clear one. Example: flag false, setRefreshPending(false) makes it true.
     */
    fun setRefreshPending(state: Boolean) {
        if (refreshPending && !state) {
            refreshPending = false
        } else {
            refreshPending = true
        }

    }

    /**
     * On failure shows the error state; on success renders groups, costs and savings, restarts the
     * countdown, records item keys and local entries, tracks the cart and finally loads the
     * shipping promotion.
     */
    fun loadBasket(showConversion: Boolean) {
        compositeDisposable?.add(basketUseCase.getBasket().applySchedulers().subscribe { basketResponse: BasketResponse, throwable: Throwable? ->
            if (throwable != null) {
                (view as BasketFragment?)?.let {
                    // Error state: the state layout stays visible with the progress bar hidden and
                    // the empty view showing the empty-basket title over a general error message.
                    it.requireView().findViewById<ConstraintLayout>(R.id.basket_summary)?.show(visibility = false)
                    it.requireView().findViewById<ExpandableListView>(R.id.cartList)?.show(visibility = false)
                    it.requireView().findViewById<RelativeLayout>(R.id.stateLayout)?.show(visibility = true)
                    it.requireView().findViewById<RelativeLayout>(R.id.stateLayout).findViewById<ProgressBar>(R.id.progressView)?.show(visibility = false)
                    it.requireView().findViewById<RelativeLayout>(R.id.stateLayout).findViewById<LinearLayout>(R.id.emptyView).show(visibility = true)
                    it.requireView().findViewById<RelativeLayout>(R.id.stateLayout).findViewById<TextView>(R.id.emptyViewTitle).text = it.getString(R.string.restore_basket_empty_title)
                    it.requireView().findViewById<RelativeLayout>(R.id.stateLayout).findViewById<TextView>(R.id.emptyViewSubTitle).text = it.getString(R.string.error_general_message)
                }
            } else {
                val basketInfo: BasketInfo = basketResponse.basketInfo
                val timeLeft: Long = basketResponse.timeLeft

                this.basketInfo = basketInfo
                // The group count, not the entry count, decides between content and empty state; a
                // basket whose entries have no groups is treated as empty.
                val size = basketInfo.basketEntryGroups.size

                (view as BasketFragment?)?.showBasketContent(show = size > 0)
                if (size > 0) {
                    val costs: BasketCost = this.basketInfo.costs
                    (view as BasketFragment?)?.let { baskViewInner ->
                        baskViewInner.requireView().findViewById<TextView>(R.id.basket_savingsTitle)?.takeIf { v -> v != null }?.display(visibility = costs.hasSavings())
                    }

                    if (costs.hasSavings()) {
                        (view as BasketFragment?)?.let { basketViewInner ->
                            basketViewInner.showSavings(formatPrice(costs.savings, costs.currency), true)
                        }
                    } else {
                        (view as BasketFragment?)?.showSavings(null, false)
                    }

                    (view as BasketFragment?)?.let {
                        // The summary total uses the subtotal costs formatted with the basket's
                        // currency.
                        val finalPrice: String = formatPrice(costs.subTotalCosts, costs.currency)
                        it.requireView().findViewById<TextView>(R.id.basket_sumTotal)?.text = finalPrice
                        it.requireView().findViewById<TextView>(R.id.basket_sumTotal)?.takeIf { v -> v != null }?.display(visibility = true)
                    }

                    (view as BasketFragment?)?.let {
                        it.requireView().findViewById<RelativeLayout>(R.id.stateLayout)?.show(visibility = false)
                        it.requireView().findViewById<ConstraintLayout>(R.id.basket_summary)?.show(visibility = true)
                        it.requireView().findViewById<ExpandableListView>(R.id.cartList)?.show(visibility = true)

                        val baskAdapter = it.adapter
                        val basketEntries: List<BasketEntry> = basketInfo.basketEntries
                        val groups: List<BasketEntryGroup> = basketInfo.basketEntryGroups
                        baskAdapter.costs = basketInfo.costs
                        // The adapter's groups are rebuilt from scratch on each load, so positions
                        // used later by removeItem refer to this list.
                        baskAdapter.groups = ArrayList()
                        // every group gets the entries whose group id matches, ignoring case
                        for (group in groups) {
                            val groupEntries: MutableList<BasketEntry> = ArrayList()
                            for (entry in basketEntries) {
                                // An entry whose group id matches no group is left out of the
                                // list; the loop costs groups times entries comparisons.
                                if (group.id.equals(entry.entryGroupId, ignoreCase = true)) {
                                    groupEntries.add(entry)
                                }
                            }
                            baskAdapter.groups.add(BasketEntryGroupModel(group, groupEntries))
                        }
                        // notifyDataSetInvalidated makes the list drop and rebuild its views from
                        // the new groups.
                        baskAdapter.notifyDataSetInvalidated()

                        // Expands every group; size equals the number of groups just added to the
                        // adapter.
                        for (i in 0 until size) {
                            it.requireView().findViewById<ExpandableListView>(R.id.cartList)?.expandGroup(i)
                        }
                    }

                    // Restarts the shared countdown from the time left reported with this basket
                    // response.
                    BasketCountdown.getInstance().start(basketInfo, timeLeft)

                    // Each entry's key goes into the shared set and the entry is also written
                    // locally with quantity 1, whatever its real quantity.
                    for (basketEntry in this.basketInfo.basketEntries) {
                        // basket items are keyed by the CRC32 of product id and variant id
                        val keyString: String = basketEntry.productId + basketEntry.variantId
                        val crc = CRC32()

                        crc.update(keyString.toByteArray())
                        val keyLong: Long = crc.value

                        currentBasketItemsSet.add(keyLong)

                        this@BasketFragmentPresenter.addProductToCart(basketEntry.productId, basketEntry.variantId, 1)
                    }

                    // Only when an Adjust tracker exists: the basket goes into one event as a list
                    // of Criteo products, one per entry, built from its shop price as Float, its
                    // quantity as Int and its global product id.
                    val tracker = trackingUtils.adjustTracker
                    tracker?.let {
                        val event = AdjustEvent("22a7fu")
                        val criteoProducts: MutableList<CriteoProduct> = LinkedList()
                        for (sentProduct in this.basketInfo.basketEntries) {
                            criteoProducts.add(CriteoProduct(sentProduct.shopPrice.toFloat(), sentProduct.quantity.toInt(), sentProduct.globalProductId))
                        }

                        AdjustCriteo.injectCartIntoEvent(event, criteoProducts)
                        it.adjust.trackEvent(event)
                    }

                    // With conversion tracking the basket is reported only while refreshPending is
                    // false, and the flag is then set. Example: first call reports and sets true;
                    // a second loadBasket(true) reports nothing until the flag is cleared.
                    if (showConversion) {
                        if (!refreshPending) {
                            trackingUtils.trackBasket(PurchaseInfo(basketInfo, null))
                        }
                        setRefreshPending(true)
                    } else {
                        trackingUtils.trackBasket(PurchaseInfo(basketInfo, null))
                    }

                    // The promotion is requested only after a non-empty basket has been shown.
                    loadShippingPromotion()

                } else {
                    (view as BasketFragment?)?.let {
                        it.showEmptyState()
                    }
                    // An empty basket also tells the local repository that no items remain.
                    localRepository.setBasketHasItems(false)
                }
            }
        })
    }

    fun loadShippingPromotion() {
        // Only the first promotion result is used; a null or empty response, or a failed request,
        // leaves the header, footer and stored item unchanged.
        compositeDisposable?.add(basketUseCase.getShippingPromotion().applySchedulers().subscribe(Consumer { t: ApiResponse<*>? ->
            if (t != null && t.result.isNotEmpty()) {

                // The first result is cast to ShippingPromotionItem and stored for
                // openShippingPromoProducts.
                val firstResult = t.firstResult as ShippingPromotionItem
                shippingPromotionItem = firstResult

                (view as BasketFragment?)?.let {
                    // The footer is removed on every result and re-added only in the PROMO_ACTIVE
                    // branch, so the other states leave no footer.
                    it.requireView().findViewById<ExpandableListView>(R.id.cartList).removeFooterView(it.footerView)
                }
                when (firstResult.state) {
                    ShippingPromotionState.PROMO_ACTIVE -> {

                        // Both remote config texts are format strings that receive the formatted
                        // missing amount, e.g. a missing amount formatted as "12,50" fills their
                        // placeholder.
                        val shippingMessage: String = firebaseRemoteConfig.getString("android_shippingFree_bannerActiveMessage")
                        var shippingFooterMessage: String = firebaseRemoteConfig.getString("android_shippingFree_promoProductsListButton")
                        // The first legal hint becomes the footer text; with no hints the footer
                        // gets an empty text.
                        val returnPolicy: String = if (firstResult.legalHints.isNotEmpty()) {
                            firstResult.legalHints[0] as String
                        } else {
                            ""
                        }

                        val briefToolbarMessage: String = formatUtil.formatAmount(firstResult.missingAmount)
                        val messageActualized = String.format(shippingMessage, briefToolbarMessage)
                        val messageButtonActualized = String.format(shippingFooterMessage, briefToolbarMessage)

                        (view as BasketFragment?)?.let {
                            val exView = it.requireView().findViewById<ExpandableListView>(R.id.cartList)
                            // The header is added only when the list has none, so repeated loads
                            // keep a single header while its content is updated.
                            if (exView.headerViewsCount == 0) {
                                it.requireView().findViewById<ExpandableListView>(R.id.cartList)
                                        .addHeaderView(it.headerView)
                            }
                            // In the active state the header is clickable, azure, and shows both
                            // the banner message and the button text with the missing amount.
                            it.headerView.isClickable = true
                            it.headerView.setBackgroundColor(getColorCompat(it.context!!, R.color.azure))
                            it.headerView.findViewById<B4FTextView>(R.id.txtMissingAmount).show(visibility = true)
                            it.headerView.findViewById<TextView>(R.id.txtShippingInfo).text = messageActualized
                            it.headerView.findViewById<TextView>(R.id.txtMissingAmount).text = messageButtonActualized
                        }

                        (view as BasketFragment?)?.let { it1 ->
                            val exView = it1.requireView().findViewById<ExpandableListView>(R.id.cartList)
                            if (exView.footerViewsCount == 0) {
                                // The hint is parsed as HTML, with the legacy mode flag from API
                                // 24 on and the older one-argument call below that.
                                it1.footerView.findViewById<TextView>(R.id.txtBasketFooter).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Html.fromHtml(returnPolicy, Html.FROM_HTML_MODE_LEGACY)
                                } else {
                                    Html.fromHtml(returnPolicy)
                                }

                                // LinkMovementMethod makes links in the parsed hint respond to
                                // taps.
                                it1.footerView.findViewById<TextView>(R.id.txtBasketFooter).movementMethod = LinkMovementMethod.getInstance()
                                it1.requireView().findViewById<ExpandableListView>(R.id.cartList)
                                        .addFooterView(it1.footerView)
                            }
                        }
                        trackingUtils.trackShippingPromotion()
                    }
                    // When shipping is already free the header stays but is not clickable, turns
                    // green and hides the missing-amount line.
                    ShippingPromotionState.SHIPPING_FREE -> {


                        val shippingMessage: String = firebaseRemoteConfig.getString("android_shippingFree_bannerAlreadyFreeMessage")


                        (view as BasketFragment?)?.let {
                            val exView = it.requireView().findViewById<ExpandableListView>(R.id.cartList)
                            if (exView.headerViewsCount == 0) {
                                it.requireView().findViewById<ExpandableListView>(R.id.cartList)
                                        .addHeaderView(it.headerView)
                            }
                            it.headerView.isClickable = false
                            it.headerView.setBackgroundColor(getColorCompat(it.context!!, R.color.mid_green))
                            it.headerView.findViewById<B4FTextView>(R.id.txtMissingAmount).show(visibility = false)
                            it.headerView.findViewById<TextView>(R.id.txtShippingInfo).text = shippingMessage
                        }
                        trackingUtils.trackShippingPromotion()

                    }
                    // When unavailable both header and footer end up removed, the footer by the
                    // removal above.
                    ShippingPromotionState.UNAVAILABLE -> {
                        (view as BasketFragment?)?.let {
                            it.requireView().findViewById<ExpandableListView>(R.id.cartList).removeHeaderView(it.headerView)
                        }
                    }
                    else -> {
                    }
                }
            }


        }, Consumer { }))
    }

    /**
     * Opens a product set filtered by the promotion's product set id, with a title built from the
     * missing amount and that amount as the maximum price.
     */
    override fun openShippingPromoProducts() {
        // Runs only once a promotion has been loaded, regardless of its state.
        shippingPromotionItem?.let {
            trackingUtils.promotionTracker?.let { tracker ->
                val params = h1.f.a.d.a.n.c()
                // Parameter keys and values are passed through as given to the promotion tracker.
                params.a("id", "Versandkostenfrei")
                params.a("nm", "Versandkostenfrei-Promo")
                params.a("ps", "Warenkorb")
                tracker.trackPromotion("Werbemittel", params)
            }

            val criteriaOriginalText: String = firebaseRemoteConfig.getString("android_shippingFree_promoProductsListButton")
            // maxPrice is the missing amount converted with toInt, which drops any fractional part
            // if the amount is a floating value.
            val messageTitle: String = String.format(criteriaOriginalText, formatUtil.formatAmount(it.missingAmount))
            (view as BasketFragment?)?.let { baskView ->
                ProductSetActivity.start(baskView.context, ProductsFilterCriteria(it.productSetId,
                        messageTitle, sortBy = it.sortBy, maxPrice = it.missingAmount.toInt()))
            }
        }
    }

    /**
     * Reloads without conversion tracking, so refreshPending is neither read nor changed.
     */
    override fun refreshBasket() {
        loadBasket(false)
    }

    /**
     * With tracking it loads the basket; without it, the flag toggles like
     * setRefreshPending(false): true becomes false and false becomes true, and no load happens.
     */
    override fun requestBasketRefresh(trackConversion: Boolean) {
        if (trackConversion) {
            loadBasket(true)
        } else {
            if (refreshPending && !trackConversion) {
                refreshPending = false
            } else {
                refreshPending = true
            }
        }
    }

    /**
     * Stores the reference itself, not a copy; later key changes are visible to the caller.
     */
    override fun setCurrentBasketItems(basketItems: MutableSet<Long>) {
        currentBasketItemsSet = basketItems
    }

    /**
     * Sends the new quantity; the server's returned quantity may differ, and the difference drives
     * both tracking and the error message.
     */
    override fun changeQuantity(basketEntry: BasketEntry, newQuantity: Int) {
        compositeDisposable?.add(basketUseCase.changeQuantity(basketEntry.id, newQuantity)
                .compose(SchedulerTransformers.singleTransformer)
                .doOnSuccess { response: ChangeQuantityOfBasketEntryResponse ->
                    val diff: Int = basketEntry.quantity.toInt() - response.basketEntry.quantity.toInt()
                    // Example: old quantity 2, returned 5 gives diff -3, so 3 units are tracked as
                    // an increase; returned 2 gives diff 0 and nothing is tracked.
                    if (diff != 0) {
                        trackingUtils.trackQuantityChange(basketEntry, Math.abs(diff), basketEntry.quantity.toInt() < response.basketEntry.quantity.toInt())
                    }
                }
                .subscribe({ response: ChangeQuantityOfBasketEntryResponse ->
                    val errors = StringBuilder()
                    val returnQuantity: Int = response.basketEntry.quantity.toInt()
                    // Example: asking for 5 but getting 3 adds a missing-quantity message for
                    // those two numbers.
                    if (returnQuantity < newQuantity) {
                        errors.append(formatUtil.formatMissingQuantity(returnQuantity, newQuantity))
                    }

                    // Each voucher error is prefixed with a newline, so without a quantity message
                    // the text starts with a line break.
                    for (error: ErrorHint in response.voucherErrors) {
                        errors.append("\n")
                        errors.append(errorCodeStringResStringTemplate(error.code))
                    }

                    if (errors.isNotEmpty()) {
                        (view as BasketFragment?)?.let {
                            // The dialog is shown only while the fragment is added, which keeps
                            // fragmentManager available.
                            if (it.isAdded) {
                                val errorDialog = AlertDialogFragment.builder()
                                errorDialog.args.putString("message", errors.toString())
                                errorDialog.setPositiveButton(R.string.ok)
                                errorDialog.build().show(it.fragmentManager!!, "errorVoucher")
                            }
                        }
                    }
                    // The basket is reloaded after every successful change, whether or not errors
                    // were shown.
                    loadBasket(false)
                }, Consumer { t: Throwable ->
                    (view as BasketFragment?)?.let { ErrorHandler(it.activity).handle(t) }
                }))
    }

    /**
     * Removes the entry on the server, then mirrors the change in the adapter before reloading the
     * whole basket.
     */
    override fun removeItem(basketEntry: BasketEntry, groupPosition: Int, childPosition: Int) {
        compositeDisposable?.add(basketUseCase.removeBasketEntry(basketEntry.id).compose(SchedulerTransformers.singleTransformer)
                .doOnSuccess { t: ApiResponse<*>? -> trackingUtils.trackQuantityChange(basketEntry, basketEntry.quantity.toInt(), false) }
                .subscribe({ t: ApiResponse<*>? ->

                    (view as BasketFragment?)?.let {
                        val adapter = it.adapter
                        // groupPosition and childPosition must still index the adapter's current
                        // groups; a group with a single entry is removed whole instead of leaving
                        // it empty.
                        if (adapter.groups[groupPosition].basketEntries.size == 1) {
                            adapter.groups.removeAt(groupPosition)
                        } else {
                            adapter.groups[groupPosition].basketEntries.removeAt(childPosition)
                        }
                        adapter.notifyDataSetChanged()
                        // With no groups left the shared countdown is stopped.
                        if (adapter.groups.isEmpty()) {
                            BasketCountdown.getInstance().stop()
                        }
                    }

                    this@BasketFragmentPresenter.addProductToCart(basketEntry.productId, basketEntry.variantId, 1)
                    trackingUtils.firebaseTracker?.let { firebaseTracker ->
                        val itemBundle = firebaseTracker.toItemBundle(basketEntry)
                        val params = Bundle()
                        params.putParcelableArrayList("items", arrayListOf(itemBundle))
                        params.putString("category", "Ecommerce")
                        params.putString("action", "Warenkorb-Menge \u00e4ndern")
                        params.putString("label", "Produkt entfernen")
                        firebaseTracker.firebaseAnalytics.logEvent("remove_from_cart", params)
                    }
                    // Removes the same CRC32 key built in loadBasket, product id followed by
                    // variant id.
                    currentBasketItemsSet.remove(CRC32().apply {
                        val keyString: String = basketEntry.productId + basketEntry.variantId
                        update(keyString.toByteArray())
                    }.value)

                    // Reloading rebuilds the adapter, replacing the local edit above with server
                    // data.
                    loadBasket(false)
                }, Consumer { t: Throwable ->
                    (view as BasketFragment?)?.let {
                        ErrorHandler(it.activity).handle(t)
                    }
                }))
    }

    /**
     * Asks for confirmation; the DeleteItemListener receives the entry and both positions and
     * handles the answer.
     */
    override fun confirmDeleteItem(basketEntry: BasketEntry, position: Int, groupPosition: Int) {
        (view as BasketFragment?)?.let {
            val alertDialog = AlertDialogFragment.builder()
            alertDialog.setMessage(it.getString(R.string.delete_item_question))
            alertDialog.setPositiveButton(R.string.remove)
            alertDialog.setNegativeButton(R.string.cancel)

            val basketDialog: AlertDialogFragment = alertDialog.build()
            basketDialog.listener = DeleteItemListener(it, basketEntry, position, groupPosition)
            basketDialog.show(it.fragmentManager!!, "dialogDeleteItemFromBasket")
        }
    }

    /**
     * Tracking of the product click happens even when no view is attached.
     */
    override fun openProductDetails(basketEntry: BasketEntry) {
        (view as BasketFragment?)?.let {
            val product: Product = basketUseCase.toProduct(basketEntry)
            ProductDetailsActivity.start(it.context!!, product, "")
        }
        trackingUtils.trackProductClick()
    }

    /**
     * Inserts the item locally, then reads all stored items and hands them to
     * ShippingPromotionConsumer with this presenter; both chains run on the io scheduler and
     * deliver on the main thread.
     */
    fun addProductToCart(productId: String, variantId: String, quantity: Int) {
        localRepository.insert(BasketItemEntity(productId, variantId, quantity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

        localRepository.getBasketItems().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShippingPromotionConsumer(this))
    }
}
