/*
 * Runs the favorites screen: a grid of favorites with a status overlay, pull-to-refresh, a toolbar
 * menu, an action mode for multi-selection, and a welcome child fragment in place of the list when
 * the basket button is off. injectDependencies builds the FavoritesPresenter, which drives the
 * fragment through the FavoritesView callbacks, while adapter clicks, refresh, menu items and
 * dialog buttons are forwarded back to it. setAddToBasketEnabled creates the adapter, menu and
 * request fragment, so the methods that use those lateinit fields need it to have run first. The
 * adapter's checkedItems is the shared selection state read by the action-mode title, removal and
 * clearing.
 */
package app.favorites

import tabs.TabFragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenlebex.R
import com.zenlebex.models.FootnotesHolder
import com.zenlebex.service.model.Favorite
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductDetails
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.common.views.StatusView
import com.zenlebex.ui.components.favorites.FavoritesPresenter
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.zenlebex.ui.components.product.details.ProductDetailsActivity.RequestFragment
import com.zenlebex.views.BasketStateView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.basket3.ErrorMessageFormatter
import app.basket3.ProductBasketPresenter
import app.basket.reservation.BasketReservationDialog
import app.binding.FavoritesBinding
import app.binding.StatusBinding
import app.binding.ToolbarBinding
import app.binding.TwoConstraintLayoutBinding
import app.ui.callbacks.LoadingDialog
import app.scroll.addChildFragment
import app.scroll.setVisibleIf
import app.scroll.setVisibleOrGone
import app.scroll.showFragmentDialog
import app.scroll.showSnackbar
import app.error.ApiErrorHandler
import app.account.LegalMenuClickListener
import app.di.AppComponent
import app.glide.ImageLoader
import app.sheets.LocalBasketLimitDialog
import onboarding.welcome.WelcomeFragment
import variantselector.VariantSelectorFragment
import app.mvp.BaseFragment2

class FavoritesFragment : BaseFragment2(),
    FavoritesView,
    Toolbar.OnMenuItemClickListener,
    ProductBasketPresenter.BasketCallback,
    TabFragment {

    companion object {
        /**
         * Used as the container view id when adding requestFragment, so that fragment is added
         * without a view.
         */
        const val DEFAULT_POSITION = 0
    }

    // region bindings
    override val binding get() = super.binding as FavoritesBinding
    /**
     * The cast throws ClassCastException if appComponent() returns any other type.
     */
    private val appComponent get() = this.appComponent() as AppComponent

    /**
     * Read only in setAddToBasketEnabled, so it must be set before that call to get the back
     * arrow.
     */
    var isRootScreen = false
    private val isBackEnabled get() = isRootScreen

    // endregion
    // region dependencies
    private lateinit var footnotesHolder: FootnotesHolder
    /**
     * Created only in the showBasketButton branch of setAddToBasketEnabled; any adapter-based
     * callback before that throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FavoritesAdapter
    private lateinit var imageLoader: ImageLoader
    private lateinit var requestFragment: RequestFragment
    private lateinit var favoritesPresenter: FavoritesPresenter
    /**
     * Assigned when the toolbar menu is inflated; setEmptyVisible checks isInitialized because it
     * can run earlier.
     */
    private lateinit var favoritesMenu: Menu

    // endregion
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set by hideContent and finished in showSelectionMode; stays null if no activity was attached
     * when the action mode was started.
     */
    private var actionMode: ActionMode? = null

    /**
     * Flips the selection of one position: an unchecked position is stored as true, and a checked
     * one is deleted, so checkedItems only holds checked positions.
     */
    override fun showItemRemoved(position: Int) {
        val isChecked: Boolean = !adapter.checkedItems[position]
        if (isChecked) {
            adapter.checkedItems.put(position, isChecked)
        } else {
            adapter.checkedItems.delete(position)
        }
        adapter.notifyItemChanged(position)
        // With two checked items the action-mode title is formatted with 2; when the last one is
        // unchecked, the presenter is told instead.
        val size = adapter.checkedItems.size()
        if (size == 0) {
            (presenter as FavoritesPresenter?)?.hideLoading()
        } else {
            actionMode?.title = getString(R.string.action_mode_select_items_count, size)
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Position items.size is the row after the last favorite, which the span lookup gives the
        // full width.
        adapter.notifyItemChanged(adapter.items.size)
    }

    override fun showFavoriteList(favorites: MutableList<Favorite>) {
        // With 20 items shown and 10 new ones, positions 20 to 29 are reported as inserted, so
        // existing rows are not rebound.
        val startPosition = adapter.items.size
        adapter.items.addAll(favorites)
        adapter.notifyItemRangeInserted(startPosition, favorites.size)
    }

    /**
     * Starts the multi-selection action mode; its delete and destroy events both go back to the
     * presenter.
     */
    override fun hideContent() {
        val callback = FavoritesActionModeCallback(
            onDelete = { (presenter as FavoritesPresenter?)?.showErrorMessage() },
            onDestroy = { (presenter as FavoritesPresenter?)?.hideLoading() }
        )
        actionMode = this@FavoritesFragment.activity?.startActionMode(callback)
    }

    override fun showShippingInfo(basketHelper: ProductBasketPresenter) {
        BasketReservationDialog().apply {
            this.basketHelper = basketHelper
        }.show(childFragmentManager, "AddToBasketFragment")
    }

    /**
     * Only stops the pull-to-refresh spinner.
     */
    override fun showTooltip() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun attach(basketHelper: ProductBasketPresenter) {
        appComponent.inject(basketHelper)
    }

    /**
     * Shows the variant selector; the target fragment with request code 1 is requestFragment,
     * which passes the chosen result on to the presenter.
     */
    override fun showProductDetails(
        details: ProductDetails,
        position: Int,
        sizeAdviserUrl: String
    ) {
        val variants = details.variants
        VariantSelectorFragment().apply {
            this.variants = variants
            selectedPosition = position
            sizeChartTitle = sizeAdviserUrl
            setTargetFragment(requestFragment, 1)
        }.show(childFragmentManager, "QuantitySelector")
    }

    /**
     * Empties the whole item list, not just the checks, and redraws every row.
     */
    override fun clearSelection() {
        adapter.items.clear()
        adapter.notifyDataSetChanged()
    }

    override fun setItemFavorite(position: Int, checked: Boolean) {
        // Only one row is marked at a time; -1 marks none, so setItemFavorite(4, false) clears the
        // mark and redraws row 4.
        adapter.addToBasketPosition = if (checked) position else -1
        adapter.notifyItemChanged(position)
    }

    /**
     * Always hides the list; the overlay shows if any flag is set, and the flags are applied in
     * the order loading, empty, error.
     */
    override fun setButtonsEnabled(isLoading: Boolean, showNoData: Boolean, showError: Boolean) {
        binding.recyclerViewFavorites.setVisibleIf(false)
        val stateLayout = binding.stateLayout.root
        stateLayout.setVisibleIf(isLoading || showNoData || showError)
        val statusView = binding.stateLayout.statusView
        if (isLoading) {
            statusView.showLoading()
        }
        if (showNoData) {
            statusView.setContent(
                R.string.favorites_empty_title,
                R.string.favorites_empty_subtitle1,
                R.string.favorites_empty_subtitle2
            )
        }
        if (showError) {
            // The retry action on the error view calls the presenter's showEmptyState.
            statusView.showError { (presenter as FavoritesPresenter?)?.showEmptyState() }
        }
    }

    override fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            // Without a context no dialog is shown and loadingDialog keeps its old value.
            if (context == null) return
            LoadingDialog(context as Context, R.string.loading).also {
                loadingDialog = it
            }.show()
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    override fun setEmptyVisible(visible: Boolean) {
        // The menu is only there after setAddToBasketEnabled has inflated it.
        if (::favoritesMenu.isInitialized) {
            val menuDeleteAll = favoritesMenu.findItem(R.id.menuDeleteAll)
            menuDeleteAll?.isVisible = visible
        }
    }

    override fun getTrackingScreen() = ScreenName.FAVORITES

    /**
     * Builds the binding by hand: missingId and missingChildId are set to each id just before it
     * is looked up, so the exception names the first view that is missing.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FavoritesBinding {
        val view = inflater.inflate(R.layout.fragment_favorites, container, false)
        // Look up every required child view; a missing one fails with its resource name
        var missingId = R.id.app_bar_layout
        val appBarLayout = ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout) as AppBarLayout?
        if (appBarLayout != null) {
            missingId = R.id.layoutFavoritesOpen
            val layoutFavoritesOpen = ViewBindings.findChildViewById<View>(view, R.id.layoutFavoritesOpen)
            if (layoutFavoritesOpen != null) {
                var missingChildId = R.id.badgeFavorites
                if (ViewBindings.findChildViewById<View>(layoutFavoritesOpen, R.id.badgeFavorites) as ImageView? != null) {
                    missingChildId = R.id.flWelcomeContainer
                    if (ViewBindings.findChildViewById<View>(layoutFavoritesOpen, R.id.flWelcomeContainer) as FrameLayout? != null) {
                        // Cast before txtViewLoginRegister is checked; this layout is both root
                        // and field of its binding.
                        val openAppFavoritesScreen = layoutFavoritesOpen as ConstraintLayout
                        if (ViewBindings.findChildViewById<View>(layoutFavoritesOpen, R.id.txtViewLoginRegister) as TextView? != null) {
                            val favoritesOpenBinding =
                                TwoConstraintLayoutBinding(openAppFavoritesScreen, openAppFavoritesScreen)
                            // The root must be a LinearLayout; it is passed both as the binding
                            // root and as mainContent.
                            val mainContent = view as LinearLayout
                            missingId = R.id.recyclerViewFavorites
                            val recyclerViewFavorites =
                                ViewBindings.findChildViewById<View>(view, R.id.recyclerViewFavorites) as RecyclerView?
                            if (recyclerViewFavorites != null) {
                                missingId = R.id.stateLayout
                                val stateLayout = ViewBindings.findChildViewById<View>(view, R.id.stateLayout)
                                if (stateLayout != null) {
                                    val statusView = stateLayout as StatusView
                                    val statusBinding = StatusBinding(statusView, statusView)
                                    missingId = R.id.swipeRefreshLayout
                                    val swipeRefreshLayout =
                                        ViewBindings.findChildViewById<View>(view, R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                                    if (swipeRefreshLayout != null) {
                                        missingId = R.id.toolbarLayout
                                        val toolbarLayout = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
                                        if (toolbarLayout != null) {
                                            val toolbar = toolbarLayout as MaterialToolbar
                                            val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                                            return FavoritesBinding(
                                                mainContent,
                                                appBarLayout,
                                                favoritesOpenBinding,
                                                mainContent,
                                                recyclerViewFavorites,
                                                statusBinding,
                                                swipeRefreshLayout,
                                                toolbarBinding
                                            )
                                        }
                                    }
                                }
                            }
                            // Reached when the list, the status view, the refresh layout or the
                            // toolbar is missing; missingId still holds that view's id.
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(missingId)
                            )
                        }
                        // Reached only when txtViewLoginRegister is missing, so that id is
                        // reported through the throw below.
                        missingChildId = R.id.txtViewLoginRegister
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " +
                        layoutFavoritesOpen.resources.getResourceName(missingChildId)
                )
            }
        }
        // Reached when the app bar or layoutFavoritesOpen is missing.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Returns the lateinit presenter, so it is only valid once injectDependencies has run.
     */
    override fun getPresenter() = favoritesPresenter

    /**
     * Each dependency is taken from its provider on the app component; the presenter is built from
     * the session, cart repository, tracker and error formatter.
     */
    override fun injectDependencies() {
        val appComponent = appComponent

        val cartInteractor = appComponent.cartRepository.get()
        val tracker = appComponent.trackerSource.get()
        val errorHandler = ErrorMessageFormatter<Any>(appComponent.application.get())
        val favoritesSession = appComponent.favoritesSession.get()

        favoritesPresenter = FavoritesPresenter(
            favoritesSession,
            cartInteractor,
            tracker,
            errorHandler
        )

        footnotesHolder = appComponent.footnotesHolder.get()
        imageLoader = appComponent.presenterFactory.get()
    }

    /**
     * Opens the product details screen, passing empty strings for both extra arguments.
     */
    override fun showProduct(product: Product) {
        ProductDetailsActivity.Launcher.start(
            activity,
            product, "", ""
        )
    }

    /**
     * Sets up the app bar, title, menu and basket icon each time; the flag then picks between the
     * welcome fragment and the favorites grid.
     */
    override fun setAddToBasketEnabled(showBasketButton: Boolean) {
        binding.appBarLayout.setVisibleOrGone(true)
        val toolbar1: Toolbar = binding.toolbarLayout.toolbarActionbar
        toolbar1.setTitle(R.string.navigation_favorites)
        toolbar1.inflateMenu(R.menu.menu_favorites)
        toolbar1.setOnMenuItemClickListener(this)
        val menuItem = toolbar1.menu
        favoritesMenu = menuItem
        BasketStateView.MenuBasketBinder.bindMenuItem(
            menuItem,
            requireActivity()
        )
        if (isBackEnabled) {
            toolbar1.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar1.setNavigationOnClickListener(LegalMenuClickListener(this, 5))
        }
        // In this branch the adapter and requestFragment are never assigned.
        if (!showBasketButton) {
            val contentLayout = binding.layoutFavoritesOpen.openAppFavoritesScreen
            contentLayout.setVisibleIf(true)
            binding.recyclerViewFavorites.setVisibleIf(false)
            WelcomeFragment().apply {
                loginLocation = "Favoriten-Screen"
                fragmentLocation = "Favoriten-Screen"
            }.also {
                addChildFragment(this, it, R.id.flWelcomeContainer, "")
            }
        } else {
            val imageLoaderRequester = imageLoader.fromFragment(this)
            // The three callbacks forward item inserts, removals and changes with their positions
            // to the presenter.
            adapter = FavoritesAdapter(imageLoaderRequester, { position, favorite ->
                (presenter as FavoritesPresenter?)?.onItemInserted(
                    position,
                    favorite
                )
            }, { position ->
                (presenter as FavoritesPresenter?)?.onItemRemoved(
                    position
                )
            }, { position, favorite ->
                (presenter as FavoritesPresenter?)?.onItemChanged(
                    position,
                    favorite
                )
            }, footnotesHolder)
            binding.recyclerViewFavorites.adapter = adapter
            val layoutManager1 = binding.recyclerViewFavorites.layoutManager as GridLayoutManager
            // With spanCount 2 and 6 items, positions 0 to 5 take one span each and position 6
            // takes the whole row.
            layoutManager1.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (position == adapter.items.size) layoutManager1.spanCount else 1
            })
            binding.swipeRefreshLayout.setOnRefreshListener { (presenter as FavoritesPresenter?)?.onRefreshRequested() }
            val fragmentManager = childFragmentManager
            // requestFragment receives selector results and forwards them to the same presenter;
            // a restored one is reused.
            requestFragment = fragmentManager.findFragmentByTag("TAG") as RequestFragment?
                ?: RequestFragment().also {
                    // Added under the tag "TAG", which lets findFragmentByTag find it again after
                    // the fragment is recreated; commit runs asynchronously.
                    val backStackRecord = fragmentManager.beginTransaction()
                    backStackRecord.add(
                        DEFAULT_POSITION,
                        it,
                        "TAG"
                    )
                    backStackRecord.commit()
                }
            // Set on both paths, so a reused instance also forwards to the current presenter.
            requestFragment.presenter = favoritesPresenter
        }
    }

    /**
     * Ends the action mode and clears every check, then redraws all rows.
     */
    override fun showSelectionMode() {
        actionMode?.finish()
        adapter.checkedItems.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Hands the currently selected favorites to the presenter.
     */
    override fun hideSelectionMode() {
        (presenter as FavoritesPresenter?)?.showFavorites(adapter.getSelectedFavorites())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the screen drops any selection; the adapter check covers the welcome-screen case.
        if (hidden && ::adapter.isInitialized) {
            showSelectionMode()
        }
    }

    /**
     * Only menuDeleteAll reaches the presenter, but every click is reported as handled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menuDeleteAll) {
            (presenter as FavoritesPresenter?)?.onRetry()
        }
        return true
    }

    override fun showError(throwable: Throwable) {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        ApiErrorHandler(requireActivity()).accept(throwable)
    }

    /**
     * Asks for confirmation; only the positive button calls the presenter, and cancel has no
     * listener.
     */
    override fun showNetworkError() {
        showFragmentDialog(
            this,
            titleRes = R.string.warning_title,
            messageRes = R.string.favorites_delete_all_warning_message,
            positiveButtonRes = R.string.delete,
            positiveButtonListener = { (presenter as FavoritesPresenter?)?.showLoading() },
            negativeButtonRes = R.string.cancel
        )
    }

    /**
     * Removes the selected favorites from the list, clears the checks and redraws every row.
     */
    override fun showRetry() {
        adapter.items.removeAll(adapter.getSelectedFavorites().toList())
        adapter.checkedItems.clear()
        adapter.notifyDataSetChanged()
    }

    override fun showMessage(message: String?) {
        // Opens the message as a URI with ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if no app handles it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(message)))
    }

    /**
     * Replaces the whole list, swaps the overlay for the grid and stops the refresh spinner.
     */
    override fun updateFavorites(favorites: MutableList<Favorite>) {
        binding.stateLayout.root.setVisibleIf(false)
        binding.recyclerViewFavorites.setVisibleIf(true)
        adapter.setItems(favorites)
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun closeScreen() {
        activity?.finish()
    }

    override fun hideFavorites() {
        // Shows the product-added text in a snackbar on the main content.
        binding.mainContent.showSnackbar(getString(R.string.product_added))
    }

    /**
     * Shows the local basket limit sheet in the child fragment manager.
     */
    override fun showContent() {
        LocalBasketLimitDialog()
            .apply { loginLocation = "Produktdetails" }
            .show(childFragmentManager, "local-basket")
    }

    /**
     * isBasketLimit picks the title; the tag argument is not used here.
     */
    override fun showDialog(message: String, tag: String, isBasketLimit: Boolean) {
        showFragmentDialog(
            this,
            titleRes = if (isBasketLimit) R.string.error_local_basket_title else R.string.warning_title,
            message = message,
            positiveButtonRes = R.string.ok
        )
    }

    /**
     * A null message shows an empty snackbar.
     */
    override fun showSnackbar(message: String?) = binding.mainContent.showSnackbar(message.orEmpty())
}
