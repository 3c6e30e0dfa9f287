/*
 * Shows campaign items in a RecyclerView inside a fragment whose view binding is built by hand,
 * and hands nearly every user action to the presenter through a nullable cast to
 * CampaignTabsActions. injectDependencies creates that presenter. The list adapter is created only
 * in showFootnotes, so showCount, highlightTab, showBadge, setFilterVisible and showFilters need
 * that call to have run first. The presenter answers through the view methods here, which start
 * activities, show dialogs and snackbars, or rebind adapter rows. The loading dialog and the
 * recommended-products adapter are kept between calls as mutable fields.
 */
package com.zenlebex.ui.components.campaigns

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.campaign.benefits.BenefitsDialogFragment
import com.zenlebex.R
import com.zenlebex.models.CampaignItemData
import com.zenlebex.models.FootnotesHolder
import com.zenlebex.service.model.LastViewedProducts
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductSetWithServerTime
import com.zenlebex.service.model.ProductsFilterCriteria
import app.mvp.BaseActivity
import app.mvp.BaseFragment2
import com.zenlebex.ui.common.WebActivity
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.zenlebex.ui.components.product.list.ProductSetActivity
import databinding.FragmentCampaignBinding
import app.di.AppComponent
import app.ui.callbacks.LoadingDialog
import app.scroll.LastVisibleItemListener
import app.scroll.createAppSettingsIntent
import app.scroll.setVisibleIf
import app.scroll.showFragmentDialog
import app.scroll.showSnackbar
import app.favorites2.FavoriteButtonView
import app.glide.ImageLoader
import java.util.Date
import java.util.Locale
import app.setup.ConfigProvider
import notifications.NotificationIssuesProvider
import org.parceler.Parcels
import app.productdetails.RecommendedProductAdapter
import app.remote.NewsletterSubscriptionUseCase
import app.remote.RemoteConfigProvider
import app.visibility.CampaignBannerItem
import app.visibility.ReminderStore
import app.checkout.deps.CheckoutDependencies
import app.basket3.NotificationPermissionChecker
import app.basket3.UriRouter
import app.campaigns.CampaignTabSelectedListener
import app.campaigns.CampaignTabsFragment
import app.campaigns.CampaignsView

/**
 * Serves as the presenter's view contract, as a favorite button view and as the adapter's action
 * listener, so the adapter calls back into this object.
 */
class CampaignsActivity :
    BaseFragment2(),
    CampaignDataView,
    FavoriteButtonView,
    CampaignAdapter.CampaignActionListener {

    /**
     * Casts the base class binding, so it is valid only after createBinding has returned.
     */
    override val binding get() = super.binding as FragmentCampaignBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in injectDependencies and returned by getPresenter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var campaignPresenter: CampaignPresenter

    /**
     * Assigned in injectDependencies and used by showFootnotes to build the adapter's loader,
     * which is bound to this fragment.
     */
    lateinit var imageLoader: ImageLoader

    /**
     * Kept so that setLoading2(false) dismisses the same dialog that setLoading2(true) showed; it
     * is null while no dialog is up.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Its name decides whether showFootnotes adds the scroll listener, and it is passed to the
     * presenter's onCampaignClicked even when null.
     */
    var campaignItem: CampaignItemData? = null
    /**
     * Read in onResume, so it must be assigned before the first resume or a lateinit error is
     * thrown.
     */
    lateinit var parent: Fragment

    lateinit var adapter: CampaignAdapter
    /**
     * Set in onLastViewedProductsClick so showHeader can refresh that adapter later; until then
     * showHeader does nothing.
     */
    private var recommendedAdapter: RecommendedProductAdapter? = null

    /**
     * Filled in onAttach only when the host context implements the callback; otherwise
     * showTitleText does nothing.
     */
    private var routeCallback: UriRouter.RouteCallback? = null
    private var parentAdded = false
    val tabActions get() = presenter

    /**
     * Like most callbacks below, it uses a safe call on the cast presenter, so a null presenter
     * makes the call a no-op.
     */
    override fun onItemUpdated(position: Int, viewModel: CampaignAdapter.CampaignItem) {
        (presenter as CampaignTabsActions?)?.openFilter(position, viewModel)
    }

    override fun onProductClick(product: Product, placement: String) {
        (presenter as CampaignTabsActions?)?.onProductClicked(product, placement)
    }

    override fun onLastViewedProductsClick(adapter: RecommendedProductAdapter, products: LastViewedProducts) {
        // Stored before the presenter is asked, because the presenter's later call to showHeader
        // refreshes this adapter.
        recommendedAdapter = adapter
        (presenter as CampaignTabsActions?)?.showLastViewed(products)
    }

    /**
     * onSuccess is passed on unchanged, so the caller learns the outcome only if the presenter
     * invokes it.
     */
    override fun onReminderToggle(enabled: Boolean, position: Int, onSuccess: (Boolean) -> Unit) {
        (presenter as CampaignTabsActions?)?.toggleFavorite(enabled, position, onSuccess)
    }

    override fun getPresenter(): CampaignTabsActions = campaignPresenter

    override val rootView: ViewGroup get() = binding.mainContent

    /**
     * Looks up each required child in a fixed order and builds the binding only when all are
     * present. missingId is updated before each lookup, so the exception names the first absent
     * view; for example, if buttonReset exists but errorView does not, the message names
     * errorView.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCampaignBinding {
        val view = inflater.inflate(R.layout.fragment_campaign, container, false)
        // Tracks the view that is looked up, so a missing one can be reported by name
        var missingId = R.id.buttonReset
        val buttonReset = ViewBindings.findChildViewById<View>(view, R.id.buttonReset) as Button?
        if (buttonReset != null) {
            missingId = R.id.errorView
            val errorView = ViewBindings.findChildViewById<View>(view, R.id.errorView) as LinearLayout?
            if (errorView != null) {
                missingId = R.id.errorViewTitle
                // errorViewTitle must exist, but it is not kept in the binding.
                if ((ViewBindings.findChildViewById<View>(view, R.id.errorViewTitle) as TextView?) != null) {
                    // Throws ClassCastException when the inflated root is not a CoordinatorLayout;
                    // the same object is passed as both the root and mainContent.
                    val mainContent = view as CoordinatorLayout
                    missingId = R.id.recyclerViewCampaigns
                    val recyclerViewCampaigns = ViewBindings.findChildViewById<View>(view, R.id.recyclerViewCampaigns) as RecyclerView?
                    if (recyclerViewCampaigns != null) {
                        missingId = R.id.swipeRefreshContainer
                        val swipeRefreshContainer = ViewBindings.findChildViewById<View>(view, R.id.swipeRefreshContainer) as SwipeRefreshLayout?
                        if (swipeRefreshContainer != null) {
                            return FragmentCampaignBinding(
                                mainContent,
                                buttonReset,
                                errorView,
                                mainContent,
                                recyclerViewCampaigns,
                                swipeRefreshContainer
                            )
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun injectDependencies() {
        val appComp = component as AppComponent
        // Builds the presenter and its helpers fresh on every call; the remote config is requested
        // three times, for the presenter and two of its helpers.
        campaignPresenter = CampaignPresenter(
            appComp.trackerSource.get(),
            appComp.createNetworkHelper(),
            appComp.userPreferences.get(),
            RemoteConfigProvider(
                appComp.context.get(),
                appComp.createStorage(),
                appComp.cartRepository.get(),
                ConfigProvider.provideRemoteConfig(appComp.component),
                appComp.createUserPrefs()
            ),
            NotificationIssuesProvider(
                ConfigProvider.provideRemoteConfig(appComp.component),
                appComp.gson.get()
            ),
            NewsletterSubscriptionUseCase(appComp.cartRepository.get()),
            appComp.cartRepository.get(),
            ConfigProvider.provideRemoteConfig(appComp.component),
            appComp.footnotesHolder.get(),
            NotificationPermissionChecker(appComp.application.get()),
            appComp.createStorage()
        )
        imageLoader = appComp.presenterFactory.get()
    }

    override fun showEmptyState() {
        // Starts the system settings screen for the app; requireActivity throws if the fragment is
        // detached.
        startActivity(createAppSettingsIntent(requireActivity()))
    }

    override fun hideEmptyState() {
        // Shows a dialog that has only a positive OK button and no listener.
        showFragmentDialog(
            this,
            positiveButtonRes = R.string.ok
        )
    }

    /**
     * Rebinds only the row at position, so the adapter's item must already hold the new count.
     */
    override fun showCount(position: Int) {
        adapter.notifyItemChanged(position)
    }

    override fun showSection(campaignModel: CampaignBannerItem, invitationLink: String?) {
        // The format arguments are name, start date, end date and invitation link, and they fill
        // R.string.share_campaign_text in that order.
        val shareText = getString(
            R.string.share_campaign_text,
            campaignModel.productSet.name,
            campaignModel.productSet.startDate,
            campaignModel.productSet.endDate,
            invitationLink
        )

        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            type = "text/html"
            data = Uri.parse("mailto:")
            // FLAG_GRANT_READ_URI_PERMISSION: Can be set by the caller, and indicates
            // all of the URIs contained in the clip should be made readable.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // FLAG_ACTIVITY_NEW_TASK: If set, this activity will become the start of a new
            // task on this history stack.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_campaign_subject))
            putExtra(Intent.EXTRA_TEXT, shareText)
        }

        // A null chooser title makes the system show its default title.
        startActivity(Intent.createChooser(emailIntent, null))
    }

    override fun showNoNetwork() {
        // The positive button asks the presenter to handle it through showError; the negative
        // button only closes the dialog.
        showFragmentDialog(
            this,
            titleRes = R.string.campaign_reminder_notification_dialog_title,
            messageRes = R.string.campaign_reminder_notification_dialog_message,
            negativeButtonRes = R.string.cancel,
            positiveButtonRes = R.string.go_to_settings,
            positiveButtonListener = { (presenter as CampaignTabsActions?)?.showError() }
        )
    }

    override fun showTitle(productSetId: String, name: String?) {
        val productSetCriteria = ProductsFilterCriteria(productSetId, name)
        // context may be null here, unlike showProductSetTimed, which uses requireContext.
        ProductSetActivity.Launcher.start(context, productSetCriteria, false, "")
    }

    override fun selectTab(index: Int) {
        (presenter as CampaignTabsActions?)?.selectTab(index)
    }

    override fun showRetry() {
        // Only a target fragment of type CampaignTabsFragment is told to show its empty state; the
        // refresh spinner is stopped in every case.
        val fragment = (targetFragment as? CampaignTabsFragment)
        (fragment?.presenter as CampaignsView?)?.showEmptyState()
        binding.swipeRefreshContainer?.isRefreshing = false
    }

    override fun showDate(startDate: Date, campaignName: String?) {
        // Switches the default locale only while the relative time below is formatted, then
        // restores the previous one.
        val previousLocale = Locale.getDefault()
        Locale.setDefault(Locale.GERMAN)
        val relativeTime = try {
            // SECOND_IN_MILLIS sets the smallest unit and WEEK_IN_MILLIS the cutoff: a start three
            // days ahead reads like "in 3 days", while one beyond a week is shown as an absolute
            // date. The finally block restores the locale even when formatting throws.
            DateUtils.getRelativeDateTimeString(context, startDate.time, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0)
        } finally {
            Locale.setDefault(previousLocale)
        }
        // Throws ClassCastException if the host activity is not a BaseActivity.
        val baseActivity = requireActivity() as BaseActivity
        binding.root.showSnackbar(
            baseActivity.getString(R.string.campaign_start_hint, relativeTime, campaignName)
        )
    }

    override fun onCampaignSelected(position: Int) {
        (presenter as CampaignTabsActions?)?.onTabChanged(position)
    }

    override fun onLastViewedProductsAction(position: Int) {
        (presenter as CampaignTabsActions?)?.clearLastViewed(position)
    }

    /** Shares an upcoming campaign: its headline and the web link the app opens it from. */
    override fun onCampaignClicked(item: CampaignBannerItem) {
        // The link is a fixed path with the product set id appended, and it is sent as plain text
        // after the headline and a newline.
        val link = "https://www.shop.example/l/productset/" + item.productSet.id
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, item.productSet.headline + "\n" + link)
        startActivity(Intent.createChooser(send, null))
    }

    override fun onCampaignClick(position: Int) {
        (presenter as CampaignTabsActions?)?.scrollToTab(position)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host without the callback leaves routeCallback null instead of
        // failing.
        routeCallback = context as? UriRouter.RouteCallback
    }

    override fun onResume() {
        // Read before super.onResume, so the parent's attached state is captured before the base
        // class resumes.
        parentAdded = parent.isAdded
        super.onResume()
    }

    override fun refresh() {
        (presenter as CampaignTabsActions?)?.hideLoading()
    }

    override fun showTitleText(link: String) {
        routeCallback?.accept(link)
    }

    override fun setLoading2(isLoading: Boolean) {
        if (isLoading) {
            // When the fragment has no context, the function returns early and no dialog is
            // created or stored.
            loadingDialog = LoadingDialog(context ?: return, R.string.loading)
            loadingDialog!!.show()
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    override fun setLoading(isLoading: Boolean) {
        (presenter as CampaignTabsActions?)?.setRefreshing(isLoading)
    }

    override fun showProduct(product: Product) {
        // Does nothing when detached; the product is wrapped with Parceler so it can travel in the
        // intent extras.
        activity?.let { hostActivity ->
            hostActivity.startActivityForResult(
                Intent(hostActivity, ProductDetailsActivity::class.java).apply {
                    putExtra("product", Parcels.wrap(product))
                    putExtra("productSetId", "products-available")
                },
                -1,
                null
            )
        }
    }

    override fun setSwipeEnabled(added: Boolean) {
        // The snackbar text is chosen by the flag: the added message for true, the removed message
        // for false.
        binding.mainContent.showSnackbar(
            getString(
                if (added) R.string.favorites_item_added else R.string.favorites_item_removed
            )
        )
    }

    override fun setFilterVisible(visible: Boolean) {
        if (visible) {
            with(adapter) {
                // Removes the first row only when filters become visible and that row has view
                // type 9; any other case changes nothing.
                if (getItemViewType(0) == 9) {
                    items.removeAt(0)
                    notifyItemRemoved(0)
                }
            }
        }
    }

    override fun showFootnotes(
        reminderRegistry: ReminderStore,
        footnotesHolder: FootnotesHolder,
        remoteRepository: CheckoutDependencies
    ) {
        // Each call replaces the adapter and drops the rows it held; this fragment is passed for
        // two constructor parameters, so the adapter's callbacks land here.
        adapter = CampaignAdapter(
            reminderRegistry,
            remoteRepository,
            imageLoader.fromFragment(this),
            footnotesHolder,
            this,
            this
        )
        binding.recyclerViewCampaigns.adapter = adapter
        // A pull to refresh asks the presenter to start refreshing.
        binding.swipeRefreshContainer.setOnRefreshListener {
            (presenter as CampaignTabsActions?)?.setRefreshing(true)
        }
        (presenter as CampaignTabsActions?)?.run {
            onCampaignClicked(campaignItem)
        }
        // Compares the item name with the localized "all" string, so only that list reports its
        // last visible item to CampaignTabSelectedListener while scrolling.
        if (campaignItem?.name == getString(R.string.all)) {
            binding.recyclerViewCampaigns.addOnScrollListener(
                LastVisibleItemListener(
                    CampaignTabSelectedListener(
                        this
                    )
                )
            )
        }
    }

    override fun showSubtitle(url: String) {
        // The positive button first asks the presenter to dismiss filters, then opens url in
        // WebActivity.
        showFragmentDialog(
            this,
            messageRes = R.string.notification_settings_dialog_msg,
            positiveButtonRes = R.string.notification_settings_dialog_positive_button_txt,
            positiveButtonListener = {
                (presenter as CampaignTabsActions?)?.dismissFilters()
                WebActivity.Launcher.launch(requireContext(), url)
            }
        )
    }

    override fun onReminderRequested(campaign: CampaignBannerItem) {
        (presenter as CampaignTabsActions?)?.showBanner(campaign)
    }

    override fun hideFilters() {
        // Shown through childFragmentManager, so the dialog is tied to this fragment's lifecycle
        // and is found under the BenefitsDialog tag.
        BenefitsDialogFragment.newInstance("Kommende").show(childFragmentManager, "BenefitsDialog")
    }

    override fun onProductSetClick(productSet: ProductSetWithServerTime) {
        (presenter as CampaignTabsActions?)?.showProductSet(productSet)
    }

    override fun showProductSetTimed(productSetWithTime: ProductSetWithServerTime) {
        val productSetCriteria = ProductsFilterCriteria(productSetWithTime.id, productSetWithTime.name)
        // requireContext throws if the fragment is detached when the presenter calls this.
        ProductSetActivity.Launcher.start(requireContext(), productSetCriteria, false, "")
    }

    override fun showHeader() {
        // Refreshes the adapter stored by onLastViewedProductsClick; before that call it does
        // nothing.
        recommendedAdapter?.notifyDataSetChanged()
    }

    override fun hideHeader() {
        val progressBar = binding.errorView
        // Shows the error view and wires buttonReset to ask the presenter to refresh again.
        progressBar.setVisibleIf(true)
        binding.buttonReset.setOnClickListener { (presenter as CampaignTabsActions?)?.setRefreshing(true) }
    }

    /**
     * Like showBadge, this only rebinds the row, so the adapter's data must already reflect the
     * change.
     */
    override fun highlightTab(position: Int) = adapter.notifyItemChanged(position)

    override fun showBadge(position: Int) = adapter.notifyItemChanged(position)

    override fun showFilters(items: List<CampaignAdapter.CampaignItem>) {
        val progressBar = binding.errorView
        // Hides the error view before new items arrive, so an earlier error does not stay over the
        // list.
        progressBar.setVisibleIf(false)

        adapter.setItems(items)
        // Redraws the whole list, because setItems replaces every item at once.
        adapter.notifyDataSetChanged()
    }

    override fun showPosition(index: Int) {
        // Asks for confirmation; only Yes clears the last viewed products at index.
        showFragmentDialog(
            this,
            titleRes = R.string.warning_title,
            messageRes = R.string.recently_viewed_products_delete_warning,
            negativeButtonRes = R.string.no,
            positiveButtonRes = R.string.yes,
            positiveButtonListener = { (presenter as CampaignTabsActions?)?.clearLastViewed(index) }
        )
    }

    override fun showMessage(message: String) {
        (presenter as CampaignTabsActions?)?.scrollToTop(message)
    }
}
