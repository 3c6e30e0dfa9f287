/*
 * Shows the shopping basket as an expandable list of entry groups, with a bottom-sheet summary of
 * savings and total, a promo header, a message banner header and a legal-hint footer. A presenter
 * built in injectDependencies drives the screen through the BasketView methods. User and basket
 * events go back to that presenter, cast to BasketListener. initViews inflates the header, footer
 * and banner and creates the adapter, so imageLoader must already be injected. The fragment
 * listens to the shared BasketManager only between onResume and onPause.
 */
package app.basket4

import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.zenlebex.R
import com.zenlebex.service.model.BasketEntry
import com.zenlebex.service.model.BasketEntryGroup
import com.zenlebex.service.model.BasketEntryGroupModel
import com.zenlebex.service.model.BasketInfo
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.service.model.ShippingPromotionItem
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.common.views.StatusView
import com.zenlebex.ui.components.basket.BasketActivity
import com.zenlebex.ui.components.basket.basket.BasketFragmentPresenter
import com.zenlebex.ui.components.checkout.CheckoutActivity
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.zenlebex.ui.components.product.list.ProductSetActivity
import com.zenlebex.widget.B4FTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton

import app.account.LegalMenuClickListener
import app.mvp.BaseFragment2
import app.basket.ui.CheckoutIntentExtras
import app.basket3.ProductBasketPresenter
import app.basket6.BasketAdapter
import app.binding.BasketFragmentBinding
import app.binding.BasketSummaryBinding
import app.binding.BrandedTextPairBinding
import app.binding.BrandedTextViewBinding
import app.binding.FrameLayoutChildBinding
import app.binding.PromotionBinding
import app.binding.StatusBinding
import app.di.AppComponent
import app.error.ApiErrorHandler
import app.glide.ImageLoader
import app.rx.functions.BasketEntryListener
import app.rx.functions.BasketManager
import app.rx.functions.BasketManagerListener
import app.scroll.ViewClickDispatcher
import app.scroll.setBoldHighlightedText
import app.scroll.setGoneOrInvisible
import app.scroll.setVisibleIf
import app.scroll.setVisibleOrGone
import app.scroll.showFragmentDialog
import app.scroll.showSnackbar
import app.setup.ConfigProvider

/**
 * Acts as the basket view, as the receiver of entry and basket-manager events, and as the callback
 * that lets the basket helper be injected from the app component.
 */
class BasketFragment : BaseFragment2(),
    BasketView, BasketEntryListener, BasketManagerListener,
    ProductBasketPresenter.BasketCallback {

    companion object {
        /**
         * Compared with the list's footer count in showLegalHint, so zero here means no footer has
         * been added yet.
         */
        const val NO_POSITION = 0
    }

    lateinit var basketFragmentPresenter: BasketFragmentPresenter

    lateinit var imageLoader: ImageLoader

    /**
     * Holds the grouped entries that cartList displays; showBasket rebuilds its groupModels and
     * removeEntry edits them in place.
     */
    private lateinit var adapter: BasketAdapter
    /**
     * Set in initViews and cleared in onDestroyView, so the non-null assertions on it only hold
     * while the view exists.
     */
    private var headerBinding: FrameLayoutChildBinding? = null
    private var footerBinding: BrandedTextPairBinding? = null
    /**
     * The same footer and header views are kept so they can be removed and added back to the list
     * repeatedly.
     */
    private lateinit var footerView: View
    private lateinit var headerView: View
    private var messageBannerBinding: BrandedTextViewBinding? = null
    override val binding get() = super.binding as BasketFragmentBinding

    override fun showSavings(text: String?, visibility: Boolean) {
        binding.basketSummaryLayout.basketSavings.text = text
        binding.basketSummaryLayout.basketSavings.setVisibleOrGone(visibility)
    }

    override fun showBasket(info: BasketInfo, totalItems: Int) {
        binding.stateLayout.statusView.showRetry()
        binding.basketSummaryLayout.basketSummary.setVisibleIf(true)
        binding.cartList.setVisibleIf(true)
        // Discards the previous groups, so each call rebuilds the whole list from info instead of
        // merging.
        adapter.groupModels = ArrayList()
        val basketEntries = info.basketEntries
        val basketEntryGroups: List<BasketEntryGroup> = info.basketEntryGroups
        // Buckets entries by entryGroupId in group order. For example, groups g1 and g2 with
        // entries e1(g1), e2(g2) and e3(g1) become g1:[e1, e3] and g2:[e2]. An entry whose group
        // id matches no group is not shown.
        for (entryGroup in basketEntryGroups) {
            val temp: MutableList<BasketEntry> = ArrayList()
            for (entry in basketEntries) {
                if (entryGroup.id == entry.entryGroupId) temp.add(entry)
            }
            adapter.groupModels.add(BasketEntryGroupModel(entryGroup, temp))
        }
        adapter.notifyDataSetInvalidated()

        // expand all groups
        for (i in 0 until totalItems) {
            binding.cartList.expandGroup(i)
        }
    }

    override fun attach(basketHelper: ProductBasketPresenter) {
        appComponent().inject(basketHelper)
    }

    /**
     * The nullable cast skips the call when no presenter is attached, and throws
     * ClassCastException if the presenter is not a BasketListener; the other forwarding methods
     * behave the same way.
     */
    override fun onQuantityChanged(basketEntry: BasketEntry, quantity: Int) {
        (basePresenter as BasketListener?)?.onEntryChanged(basketEntry, quantity)
    }

    override fun hideFooter() {
        // Removes the footer that showLegalHint added; once it is removed, the footer count
        // returns to zero, so a later showLegalHint adds the footer again.
        binding.cartList.removeFooterView(footerView)
    }

    override fun showMessageDialog(msg: String) {
        // Returns early when the fragment is not attached, because the dialog needs the fragment's
        // host.
        if (!isAdded) return
        showFragmentDialog(
            this,
            message = msg,
            positiveButtonRes = R.string.ok
        )
    }

    fun onRefresh() {
        (basePresenter as BasketListener?)?.onRefresh()
    }

    override fun showMovedToFavorites() {
        view?.showSnackbar(getString(R.string.basket_item_moved_to_favorites))
    }

    override fun showPromoBanner(
        shippingPromotionDescription: String,
        buttonText: String
    ) {
        // The promo header is added only while it is not in the list. Later calls just update its
        // text and button.
        if (headerView.parent == null) {
            binding.cartList.addHeaderView(headerView)
        }
        // The message text is always replaced; only the button's visibility depends on whether
        // buttonText is empty.
        headerBinding!!.promoBannerLayout.message.text = shippingPromotionDescription
        if (buttonText.isNotEmpty()) {
            headerBinding!!.promoBannerLayout.promotionAction.run {
                setVisibleOrGone(true)
                text = buttonText
                setOnClickListener(LegalMenuClickListener(this@BasketFragment, 1))
            }
        } else {
            headerBinding!!.promoBannerLayout.promotionAction.setGoneOrInvisible(true)
        }
    }

    override fun onCleared() {
        (basePresenter as BasketListener?)?.onBasketEmptied()
    }

    override fun onEntryRemoved(basketEntry: BasketEntry) {
        (basePresenter as BasketListener?)?.onEntryDeleted(basketEntry)
    }

    override fun setSavingsTitleVisible(visible: Boolean) {
        binding.basketSummaryLayout.basketSavingsTitle.setVisibleOrGone(visible)
    }

    override fun getTrackingScreen(): ScreenName {
        return ScreenName.BASKET
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.fragment_basket, container, false)
        // id and summaryId record the ID being looked up at each level, so whichever exception is
        // thrown names the first required view that was missing.
        var id = R.id.basketSummaryLayout
        val summaryView = ViewBindings.findChildViewById<View>(view, R.id.basketSummaryLayout)
        if (summaryView != null) {
            var summaryId = R.id.basket_savings
            val basketSavings = ViewBindings.findChildViewById<View>(summaryView, R.id.basket_savings) as TextView?
            if (basketSavings != null) {
                summaryId = R.id.basket_savingsTitle
                val basketSavingsTitle = ViewBindings.findChildViewById<View>(summaryView, R.id.basket_savingsTitle) as TextView?
                if (basketSavingsTitle != null) {
                    summaryId = R.id.basket_sumTotal
                    val basketSumTotal = ViewBindings.findChildViewById<View>(summaryView, R.id.basket_sumTotal) as TextView?
                    if (basketSumTotal != null) {
                        summaryId = R.id.basket_sumTotalTitle
                        if ((ViewBindings.findChildViewById<View>(summaryView, R.id.basket_sumTotalTitle) as TextView?) != null) {
                            val basketSummary = summaryView as ConstraintLayout
                            summaryId = R.id.basket_toCheckout
                            val basketToCheckout =
                                ViewBindings.findChildViewById<View>(summaryView, R.id.basket_toCheckout) as MaterialButton?
                            if (basketToCheckout != null) {
                                // basketSummary is passed twice, once as the binding's root and
                                // once as the summary field.
                                val summaryBinding = BasketSummaryBinding(
                                    basketSummary,
                                    basketSavings,
                                    basketSavingsTitle,
                                    basketSumTotal,
                                    basketSummary,
                                    basketToCheckout
                                )
                                id = R.id.cartList
                                val cartList = ViewBindings.findChildViewById<View>(view, R.id.cartList) as ExpandableListView?
                                if (cartList != null) {
                                    id = R.id.stateLayout
                                    val stateLayout = ViewBindings.findChildViewById<View>(view, R.id.stateLayout)
                                    if (stateLayout != null) {
                                        val statusView = stateLayout as StatusView
                                        val statusBinding = StatusBinding(statusView, statusView)
                                        return BasketFragmentBinding(
                                            view as CoordinatorLayout,
                                            summaryBinding,
                                            cartList,
                                            statusBinding
                                        )
                                    }
                                }
                                // Reached when cartList or stateLayout is missing; id then holds
                                // the ID of the missing view.
                                throw NullPointerException(
                                    "Missing required view with ID: " + view.resources.getResourceName(id)
                                )
                            }
                        }
                    }
                }
            }
            // Reached when any required view inside the summary layout is missing, with summaryId
            // naming it.
            throw NullPointerException(
                "Missing required view with ID: " + summaryView.resources.getResourceName(summaryId)
            )
        }
        // Reached only when the summary layout itself is missing from the fragment layout.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    override fun onEntryMoved(
        basketEntry: BasketEntry, oldQuantity: Int, newQuantity: Int
    ) {
        (basePresenter as BasketListener?)?.onEntryQuantityChanged(
            basketEntry, oldQuantity, newQuantity
        )
    }

    override fun getPresenter(): BasketFragmentPresenter {
        return basketFragmentPresenter
    }

    /**
     * Builds the presenter by hand from the app component's stores and helpers. It must run before
     * initViews, which reads the lateinit imageLoader.
     */
    override fun injectDependencies() {
        appComponent().let {
            basketFragmentPresenter = BasketFragmentPresenter(
                it.createStorage(),
                it.favoritesStore.get(),
                it.createOrderRepository(),
                it.legalStore.get(),
                it.trackerSource.get(),
                ConfigProvider.provideRemoteConfig(it.appModule),
                it.createNetworkHelper()
            )
            it.trackerSource.get()
            imageLoader = it.presenterFactory.get()
            it.footnotesHolder.get()
        }
    }

    override fun openProductDetails(product: Product) {
        ProductDetailsActivity.Launcher.start(
            requireContext(),
            product,
            "",
            ""
        )
    }

    override fun initViews() {
        // Enables the options menu so onCreateOptionsMenu can inflate the basket menu.
        setHasOptionsMenu(true)
        // Header, footer and banner are inflated against cartList but not attached, so they get
        // list layout params and can be added as list headers or footers later.
        val headerRoot = LayoutInflater.from(binding.cartList.context)
            .inflate(R.layout.item_basket_header, binding.cartList, false)
        val headerLayout = headerRoot as FrameLayout
        // Fails fast when the header layout has no promo banner, naming the missing ID.
        val promoBannerView = ViewBindings.findChildViewById<View>(headerRoot, R.id.promoBannerLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    headerRoot.resources.getResourceName(R.id.promoBannerLayout)
            )
        headerBinding = FrameLayoutChildBinding(headerLayout, PromotionBinding.bind(promoBannerView))
        headerView = headerRoot
        val footerRoot = LayoutInflater.from(binding.cartList.context)
            .inflate(R.layout.item_basket_footnotes, binding.cartList, false)
            ?: throw NullPointerException("rootView")
        val footerText = footerRoot as B4FTextView
        footerBinding = BrandedTextPairBinding(footerText, footerText)
        footerView = footerRoot
        val bannerRoot = LayoutInflater.from(binding.cartList.context)
            .inflate(R.layout.item_message_banner_box, binding.cartList, false)
            ?: throw NullPointerException("rootView")
        messageBannerBinding = BrandedTextViewBinding(bannerRoot as B4FTextView)
        binding.basketSummaryLayout.basketToCheckout.setOnClickListener(
            ViewClickDispatcher(
                this,
                2
            )
        )
        val context = requireContext()
        // The adapter uses the image loader that injectDependencies set, bound to this fragment.
        adapter = BasketAdapter(
            context,
            imageLoader.fromFragment(this),
            this,
            childFragmentManager
        )
        binding.cartList.setAdapter(adapter)
        binding.cartList.setOnChildClickListener(BasketChildClickListener(this))
        // The message banner is added as a header here, before any promo header that
        // showPromoBanner adds.
        binding.cartList.addHeaderView(messageBannerBinding!!.root)
        // Hands the host activity's listener set to the presenter; the cast assumes the host is a
        // BasketActivity and throws otherwise.
        if (basePresenter != null) {
            (basePresenter as BasketListener?)?.onSetupRequested(
                (activity as BasketActivity).listeners
            )
        }
        if (view != null) {
            BottomSheetBehavior.from(binding.basketSummaryLayout.basketSummary)
        }
    }


    override fun openProductSet(title: String, shippingPromotion: ShippingPromotionItem) {
        // Builds the product-set filter from the promotion's set id, sort order and missing amount
        // (converted with toInt); the other slots are null or zero.
        val criteria = ProductsFilterCriteria(
            shippingPromotion.productSetId, title,
            null, shippingPromotion.sortBy, null, 0,
            (shippingPromotion.missingAmount.toInt()), null
        )
        ProductSetActivity.Launcher.start(
            context,
            criteria,
            false,
            ""
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_basket_timer, menu)
    }

    override fun onDestroyView() {
        headerBinding = null
        footerBinding = null
        super.onDestroyView()
    }

    /**
     * Unregisters from the shared manager so events stop reaching the fragment once it is paused.
     */
    override fun onPause() {
        super.onPause()
        BasketManager.getInstance().removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        val basketManager = BasketManager.getInstance()
        // The add runs while holding the manager's lock; the listener stays registered only until
        // the matching onPause.
        synchronized(basketManager) {
            basketManager.listeners.add(this)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The summary sheet starts fully expanded with a peek height of zero, so in the collapsed
        // state nothing of it shows.
        val bottomSheetBehavior =
            BottomSheetBehavior.from(binding.basketSummaryLayout.basketSummary)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.peekHeight = 0
    }


    override fun onEntryUpdated(
        basketEntry: BasketEntry,
        oldQuantity: Int,
        newQuantity: Int
    ) {
        (basePresenter as BasketListener?)?.onEntryMoved(basketEntry, oldQuantity, newQuantity)
    }

    override fun setTotal(total: String) {
        // Looks up the title by ID on the fragment's view instead of through the binding, and
        // resets it to the bold highlighted label on each call.
        requireView().findViewById<TextView>(R.id.basket_sumTotalTitle).setBoldHighlightedText(getString(R.string.total_incl_vat_and_shipping))
        binding.basketSummaryLayout.basketSumTotal.text = total
        binding.basketSummaryLayout.basketSumTotal.setVisibleOrGone(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val delay = 200
        // The refresh runs 200 ms later. The conditions are checked when it runs, so a fragment
        // detached in the meantime does not trigger a refresh.
        Handler().postDelayed({
            if (isVisibleToUser && isAdded
                && basePresenter != null
            ) {
                (basePresenter as BasketListener?)?.onRefresh()
            }
        }, delay.toLong())
    }

    override fun setSummaryVisible(visible: Boolean) {
        binding.basketSummaryLayout.basketSummary.setVisibleOrGone(visible)
    }

    override fun showLoadingState() {
        binding.basketSummaryLayout.basketSummary.setVisibleIf(false)
        binding.cartList.setVisibleIf(false)
        binding.stateLayout.statusView.showLoading()
    }

    override fun showLegalHint(legalHint: String) {
        // Only adds the footer while the list has none. Once it is shown, later calls leave the
        // existing text unchanged until hideFooter removes it.
        if (binding.cartList.footerViewsCount == NO_POSITION) {
            // On API 24 and above, HtmlCompat with legacy mode is used; older versions fall back
            // to Html.fromHtml.
            footerBinding!!.footer.text = if (Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.N
            ) HtmlCompat.fromHtml(
                legalHint, HtmlCompat.FROM_HTML_MODE_LEGACY
            ) else Html.fromHtml(legalHint)
            // Makes the links in the legal hint clickable.
            footerBinding!!.footer.movementMethod = LinkMovementMethod.getInstance()
            binding.cartList.addFooterView(footerView)
        }
    }

    override fun showEmptyRestoreState() {
        binding.basketSummaryLayout.basketSummary.setVisibleIf(false)
        binding.cartList.setVisibleIf(false)
        binding.stateLayout.statusView.setContent(
            R.string.restore_basket_empty_title,
            R.string.error_general_message
        )
    }

    override fun showEmptyState() {
        binding.basketSummaryLayout.basketSummary.setVisibleIf(false)
        binding.cartList.setVisibleIf(false)
        binding.stateLayout.statusView.setContent(
            R.string.basket_empty_title,
            R.string.basket_empty_subtitle
        )
    }

    override fun removeEntry(groupPosition: Int, childPosition: Int): Boolean {
        // When the group has one entry, the whole group is removed; otherwise only that child is.
        // For example, with groups A(2 entries) and B(1 entry), removeEntry(1, 0) drops B and
        // returns false.
        if (adapter.groupModels.get(groupPosition).basketEntries.size == 1) {
            adapter.groupModels.removeAt(groupPosition)
        } else {
            adapter.groupModels.get(groupPosition).basketEntries.removeAt(childPosition)
        }
        adapter.notifyDataSetChanged()
        // True when the basket list is now empty.
        return adapter.groupModels.size == 0
    }

    override fun showError(t: Throwable) {
        ApiErrorHandler(activity).accept(t)
    }

    override fun openCheckout() {
        (activity as? BasketActivity)?.let {
            val intent = Intent(it, CheckoutActivity::class.java)
            CheckoutIntentExtras.invoke(intent)
            it.startActivityForResult(intent, 1, null)
        }
    }

    override fun hideHeader() {
        // Removes the promo header that showPromoBanner added.
        binding.cartList.removeHeaderView(headerView)
    }
}
