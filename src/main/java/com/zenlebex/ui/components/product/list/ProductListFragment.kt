/*
 * Runs a product grid screen in one of two modes: recently viewed products, or products matching a
 * ProductsFilterCriteria passed in arguments or restored from saved state. Arguments written by
 * create are read in onCreate and onActivityCreated. The fragment then forwards user actions to
 * basePresenter, cast to ProductListView, and the presenter calls back through the ProductSetView
 * methods to fill the RecyclerView adapter, the status layout and the toolbar. Facet, category,
 * price and sort state is kept in a FacetFilterViewModel; showFacets creates it, and onEvent and
 * the filter dialog read and update it. The adapter exists only after showSubtitle and the view
 * model only after showFacets, so callbacks that touch them need those calls to have run first.
 */
package com.zenlebex.ui.components.product.list

import tabs.TabFragment
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.mvp.BaseFragment2
import app.campaign.benefits.BenefitsDialogFragment
import app.remote.RemoteConfigHolder as CampaignRemoteSource
import paging.PagingRepository as CartRepositoryAdapter
import com.zenlebex.R
import com.zenlebex.models.CampaignError
import com.zenlebex.models.FootnotesHolder
import com.zenlebex.models.ProductCategory
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.components.favorites.FavoritesActivity
import com.zenlebex.ui.components.product.details.ProductDetailsActivity
import com.zenlebex.views.BasketStateView
import app.basket3.GridSpacingItemDecoration
import app.basket3.loadCampaignImage
import databinding.ProductsBinding
import app.di.AppComponent
import events.Event as Event2
import app.scroll.GridLoadMoreListener
import app.scroll.setVisibleIf
import app.scroll.setVisibleOrGone
import app.scroll.showFragmentDialog
import app.scroll.showSnackbar
import app.facets.CategoryNode
import app.facets.FacetFilter
import app.facets.FacetFilterViewModel
import app.facets.FacetFilterViewModelFactory
import app.favorites2.FavoriteButtonView
import filter.FilterDialogFragment
import app.filter2.CategoryChanged
import app.filter2.CategoryReplaced
import app.filter2.CategorySelected
import app.filter2.ClearCategory
import app.filter2.ClearFacets
import app.filter2.FacetAdded
import app.filter2.FacetRemoved
import app.filter2.MinPriceChanged
import app.filter2.PriceRangeChanged
import app.filter2.ResetFilters
import app.glide.ImageLoader
import app.setup.ConfigProvider as RemoteConfigModule
import org.parceler.Parcels
import app.ui.dialogs.ProductListAdapter
import app.ui.dialogs.ProductListComposable
import app.ui.dialogs.ProductListView
import sort.SortOption
import app.filter.sort.SortBottomSheetFragment

/**
 * Fills the roles of product set view, favorite button view, sort sheet listener, facet filter
 * listener and tab page; most callbacks update views, and user actions go back to basePresenter.
 */
class ProductListFragment : BaseFragment2(),
    ProductSetView,
    FavoriteButtonView,
    SortBottomSheetFragment.OnSortSelectedListener,
    FacetFilter.FilterListener,
    TabFragment {

    /**
     * The base class inflates the binding through createBinding, so this cast always finds a
     * ProductsBinding.
     */
    override val binding get() = super.binding as ProductsBinding

    lateinit var productSetPresenter: ProductSetPresenter

    lateinit var footnotesHolder: FootnotesHolder

    lateinit var imageLoader: ImageLoader

    /**
     * Assigned only in showSubtitle; every method that uses it, except clearProducts, expects that
     * call to have happened.
     */
    private lateinit var adapter: ProductListAdapter
    /**
     * Assigned only when the screen is not in recently viewed mode, which is why
     * onSaveInstanceState checks that mode before reading it.
     */
    private lateinit var filterCriteria: ProductsFilterCriteria
    private var showLastViewedProducts: Boolean = false

    /**
     * Assigned in showFacets; onEvent, showFacetSelection and showFilterOptions throw if it is
     * read earlier.
     */
    lateinit var filterViewModel: FacetFilterViewModel

    /** location defines the origin to trigger the [BenefitsDialogFragment]. */
    private var location: String = "Produktliste"
    /**
     * Read from the arguments in onCreate and used in showSubtitle to decide whether the toolbar
     * gets a back arrow.
     */
    private var showBackButton: Boolean = false

    /** accessPoint defines the access point of this fragment, passed with the arguments */
    private var accessPoint: String = ""

    public override fun presenter(): ProductSetPresenter = productSetPresenter

    /**
     * Builds the presenter by hand from AppComponent singletons. Both the paging adapter and the
     * presenter itself get a cart repository, and the remote config holder gets the component's
     * Gson. This must run before presenter() or showSubtitle use these fields.
     */
    override fun injectDependencies() {
        val appComponent = appComponent() as AppComponent
        productSetPresenter = ProductSetPresenter(
            appComponent.createUserPrefs(),
            appComponent.trackerSource.get(),
            appComponent.legalStore.get(),
            appComponent.favoritesSession.get(),
            CartRepositoryAdapter(appComponent.cartRepository.get()),
            CampaignRemoteSource(RemoteConfigModule.provideRemoteConfig(appComponent.component), appComponent.gson.get()),
            appComponent.cartRepository.get()
        )
        footnotesHolder = appComponent.footnotesHolder.get()
        imageLoader = appComponent.imageLoader.get()
    }

    /**
     * The defaults of location and showBackButton stay in place when there are no arguments or a
     * key is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        location = arguments?.getString(KEY_LOCATION) ?: location
        showBackButton = arguments?.getBoolean(KEY_SHOW_BACK_BUTTON, showBackButton) ?: showBackButton
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // the custom screen name is read but not used
        arguments?.getString(ARG_SCREEN_NAME)

        // create always stores a non-null string here, so the assertion holds for fragments built
        // that way and throws for any fragment whose arguments lack the key.
        accessPoint = arguments?.getString(KEY_ACCESS_POINT)!!

        showLastViewedProducts = arguments?.getBoolean(KEY_SHOW_LAST_VIEWED_PRODUCTS, false) ?: false

        (basePresenter as ProductListView?)?.dismissFilters()

        // In recently viewed mode filterCriteria is left unassigned; the presenter is asked to
        // show loading and the title is set locally.
        if (showLastViewedProducts) {
            showTitle(requireContext().getString(R.string.recently_viewed_products_title))
            (basePresenter as ProductListView?)?.showLoading()
        } else {
            // A saved bundle takes priority over the creation arguments, so a recreated fragment
            // restores the criteria it saved rather than the original ones.
            val parcel: Parcelable? = if (savedInstanceState != null) {
                savedInstanceState.getParcelable(ARG_FILTER_CRITERIA)
            } else {
                arguments?.getParcelable(ARG_FILTER_CRITERIA)
            }
            filterCriteria = Parcels.unwrap<ProductsFilterCriteria>(parcel)
            (basePresenter as ProductListView?)?.showFilterCriteria(filterCriteria, this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Skipped in recently viewed mode because filterCriteria was never assigned there, and
        // reading a lateinit property before assignment throws.
        if (!showLastViewedProducts) {
            outState.putParcelable(ARG_FILTER_CRITERIA, Parcels.wrap(filterCriteria))
        }
        super.onSaveInstanceState(outState)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProductsBinding = ProductsBinding.inflate(inflater, container, false)

    /**
     * Shows a snack bar with an action that opens [FavoritesActivity].
     */
    override fun onEmptyProducts() {
        // Despite its name, this callback offers a shortcut to the favorites screen through the
        // snackbar action.
        view?.showSnackbar(
            getString(R.string.pdp_message_while_adding_item_into_favorites),
            getString(R.string.action_open_favorites),
            onActionClicked = {
                activity?.let { activity ->
                    val intent = Intent(activity, FavoritesActivity::class.java)
                    // A negative request code means the started activity delivers no result back
                    // to onActivityResult.
                    activity.startActivityForResult(intent, -1, null)
                }
            }
        )
    }

    override fun showTitle(title: String?) {
        binding.toolbarLayout.toolbarActionbar.title = title
    }

    /**
     * Creates or reuses the filter view model and mounts the Compose filter shortcuts that read
     * it.
     */
    override fun showFacets(facetFilter: FacetFilter) {
        val factory = FacetFilterViewModelFactory(facetFilter)
        // ViewModelProvider calls the factory only when no FacetFilterViewModel is stored for this
        // fragment yet, so on later calls the stored instance, with its earlier facetFilter, is
        // returned.
        filterViewModel = ViewModelProvider(this, factory).get(FacetFilterViewModel::class.java)
        binding.filterShortcutsComposeView.apply {
            // Ties the composition to the view lifecycle, so it is disposed when the view is
            // destroyed while the fragment itself may live on.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent { ProductListComposable(this@ProductListFragment) }
        }
        binding.stateLayout.statusView.showRetry()
    }

    override fun showMessage2(message: String) {
        showFragmentDialog(
            this,
            message = message.orEmpty(),
            positiveButtonRes = R.string.ok,
            positiveButtonListener = {}
        )
    }

    override val rootView: ViewGroup get() = binding.mainContent

    /**
     * Empties the adapter's item list and redraws everything, leaving only rows that do not depend
     * on items.
     */
    override fun hideEmptyView() {
        adapter.items.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Toggles the adapter footer; position items.size, the row just past the last product, is the
     * one redrawn.
     */
    override fun setFilterVisible(visible: Boolean) {
        adapter.showFooter = visible
        adapter.notifyItemChanged(adapter.items.size)
    }

    /**
     * Acts only when remove is true and the row at the login position is the search info row;
     * otherwise nothing changes.
     */
    override fun setSwipeEnabled(remove: Boolean) {
        // view type 4 is the search info item
        if (remove && adapter.getItemViewType(adapter.getLoginPosition()) == 4) {
            // Clearing searchText also stops getSpanSize from giving that position the full width.
            adapter.searchText = null
            adapter.notifyItemRangeChanged(adapter.getLoginPosition(), adapter.itemCount)
        }
    }

    /**
     * Each flag is checked on its own, so one call can trigger several state views in order; with
     * all three false the status view is left as it is.
     */
    override fun setLoadingState(loading: Boolean, error: Boolean, empty: Boolean) {
        binding.stateLayout.apply {
            if (loading) statusView.showLoading()
            // Error retry asks the presenter for the empty state with the current mode flag
            // instead of reloading directly.
            if (empty) statusView.setContent(
                title = R.string.empty_product_set_title,
                subTitle = R.string.empty_product_set_subtitle
            )
            if (error) statusView.showError(
                onRetry = {
                    (basePresenter as ProductListView?)?.setEmptyState(true, showLastViewedProducts)
                }
            )
        }
    }

    /**
     * Shows the Compose filter shortcuts when refreshing is true and hides them with GONE
     * otherwise.
     */
    override fun setRefreshing(refreshing: Boolean) {
        binding.filterShortcutsComposeView.setVisibleOrGone(refreshing)
    }

    override fun showSortOptions(sorting: SortOption) {
        SortBottomSheetFragment().apply {
            selectedSorting = sorting
            listener = this@ProductListFragment
        }.show(childFragmentManager, "SortProducts")
    }

    /**
     * Despite its name, this sets up the whole list: adapter, grid spans, spacing, infinite
     * scroll, pull to refresh and toolbar menu. The subtitle becomes the adapter's search text.
     */
    override fun showSubtitle(subtitle: String?) {
        val legalText = getString(R.string.footer_legal_text)
        val loader = imageLoader.fromFragment(this@ProductListFragment)
        val footnotes = footnotesHolder.getFootNotesText("*", legalText)
        // Favorite toggles go to the presenter together with the mode flag and accessPoint, so the
        // presenter can tell which screen and entry point triggered them.
        adapter = ProductListAdapter(
            imageLoader = loader,
            footnoteText = footnotes,
            productListView = this,
            searchText = subtitle,
            fragmentManager = childFragmentManager,
            onFavoriteSelectListener = { product, position ->
                (basePresenter as ProductListView?)?.onFavoriteChanged(product, position, showLastViewedProducts, accessPoint)
            }
        )
        binding.recyclerViewProducts.adapter = adapter
        val columnWidth = resources.getDimensionPixelSize(R.dimen.verticals_grid_spacing)
        val layoutManager = binding.recyclerViewProducts.layoutManager as GridLayoutManager
        // Decides how many grid columns each row occupies; rows that span all columns break the
        // product grid into separate lines.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example with a span count of 2: position 0 returns 2, ordinary products return 1
                // and sit two per row, and the login position returns 2 when it is a login row or
                // when it carries non-empty search text.
                return if (adapter.isLoginPosition(position) ||
                    position == 0 ||
                    (position == adapter.getLoginPosition() && !adapter.searchText.isNullOrEmpty())
                ) {
                    /* header, footer and search info use the full span count */
                    layoutManager.spanCount
                } else {
                    /* products use one span */
                    1
                }
            }
        }
        // Spacing uses the same span count as the layout manager, so gutters match the column
        // layout.
        binding.recyclerViewProducts.addItemDecoration(
            GridSpacingItemDecoration(layoutManager.spanCount, columnWidth)
        )
        // Setup infinite scroll
        val listener = GridLoadMoreListener(
            loadMoreAction = {
                (basePresenter as ProductListView?)?.setRefreshing(false)
            },
            gridLayoutManager = binding.recyclerViewProducts.layoutManager!!
        )
        // The same listener is registered on the RecyclerView and given to the adapter, so both
        // refer to one scroll state.
        binding.recyclerViewProducts.addOnScrollListener(listener)
        adapter.endlessScrollListener = listener

        // Pull to refresh sends the same request as the error retry; showProductsPage later turns
        // the spinner off.
        binding.swipeRefreshLayout.setOnRefreshListener {
            (basePresenter as ProductListView?)?.setEmptyState(true, showLastViewedProducts)
        }

        val toolbar = binding.toolbarLayout.toolbarActionbar

        toolbar.inflateMenu(R.menu.main_menu)
        // The basket menu item is bound to the host activity right after the menu is inflated,
        // because bindMenuItem needs the inflated menu.
        BasketStateView.MenuBasketBinder.bindMenuItem(toolbar.menu, requireActivity())

        // Show back button if requested
        if (showBackButton) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        }
    }

    /**
     * Replaces the list with the first page, stores the total count used for paging, hides the
     * empty filter layout and ends any pull-to-refresh spinner.
     */
    override fun showProductsPage(totalCount: Int, products: List<Product>) {
        binding.layoutEmptyFilter.root.setVisibleIf(false)
        adapter.totalItems = totalCount
        adapter.setItems(products)
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Adds further pages to the end of the existing items rather than replacing them.
     */
    override fun showProducts(products: List<Product>) {
        binding.stateLayout.statusView.showRetry()
        adapter.appendProducts(products)
    }

    override fun openProduct(product: Product, productSetId: String, defaultSize: String) {
        ProductDetailsActivity.start(context, product, productSetId, defaultSize)
    }

    override fun showProgress() {
        binding.stateLayout.statusView.showRetry()
    }

    /**
     * Shows the empty filter layout, whose button asks the presenter to clear all filters;
     * showProductsPage hides it again.
     */
    override fun hideProgress() {
        binding.stateLayout.statusView.showRetry()
        binding.layoutEmptyFilter.root.setVisibleIf(true)
        binding.layoutEmptyFilter.buttonClearFilter.setOnClickListener {
            (basePresenter as ProductListView?)?.clearFilters()
        }
    }

    /**
     * Shows the benefits dialog on the parent fragment manager, passing the location read from the
     * arguments.
     */
    override fun hideContent() {
        BenefitsDialogFragment.newInstance(location)
            .show(parentFragmentManager, "BenefitsDialog")
    }

    override fun getTrackingScreen(): ScreenName = if (showLastViewedProducts) {
        ScreenName.LAST_SEEN_PRODUCTS
    } else {
        ScreenName.PRODUCT_LIST
    }

    /**
     * Maps each filter event either to a view model update or to a presenter call; event types not
     * listed here are ignored.
     */
    override fun onEvent(event: Event2) {
        when (event) {
            is ClearCategory -> filterViewModel.loadingState.value = true

            is CategorySelected -> (basePresenter as ProductListView?)?.showCategory(event.selection)

            /*
             * Selects the category in its tree if it differs from the current selection,
             * otherwise the filter values are reset.
             */
            is CategoryChanged -> {
                val selection = event.selection
                val category = event.category
                // The tree is built only when the event carries a category; with none, the else
                // branch runs and the values are repopulated.
                val tree = if (category != null) FacetFilterViewModel.buildRootTree(category) else null
                val node = tree?.findNode(selection)

                // State changes only when the selection exists in the new tree and either the tree
                // or the selected node differs from the current state, so repeating the same
                // selection just refreshes the values.
                if (tree != null && node != null &&
                    (tree != filterViewModel.categoryTreeState.value || filterViewModel.categoryState.value != node)
                ) {
                    if (node.parent != null) {
                        FacetFilterViewModel.clearExpanded(node)
                    }
                    FacetFilterViewModel.markExpanded(node)
                    if (node.parent != null) {
                        FacetFilterViewModel.clearExpanded(node)
                    }
                    FacetFilterViewModel.markExpanded(node)
                    filterViewModel.categoryState.value = node
                    filterViewModel.categoryTreeState.value = tree
                    // treeUpdates is cleared and refilled with the nodes currently marked
                    // expanded, so it always mirrors the tree just stored.
                    filterViewModel.treeUpdates.clear()
                    val expanded = ArrayList<CategoryNode<ProductCategory?>>()
                    tree.collectExpanded(expanded)
                    filterViewModel.treeUpdates.addAll(expanded)
                } else {
                    filterViewModel.valuesByGroupState.clear()
                    filterViewModel.populateValues()
                }
            }

            is MinPriceChanged -> filterViewModel.offsetState.value = event.minPrice

            /* A filter range has been touched and its value changed. */
            is PriceRangeChanged -> {
                filterViewModel.rangeStartState.value = event.minPrice
                filterViewModel.rangeEndState.value = event.maxPrice
            }

            /* A breadcrumb with a category was selected. */
            is CategoryReplaced -> {
                // The new category is looked up in a tree built from the old root, so a breadcrumb
                // step stays inside the same hierarchy.
                val oldRootCategory = event.oldCategory
                // clear old categories with filters before changing state
                filterViewModel.valuesByGroupState.clear()
                filterViewModel.populateValues()
                val tree = FacetFilterViewModel.buildRootTree(oldRootCategory)
                // If the new category is not in that tree, only the value reset above takes effect
                // and the category state stays as it was.
                tree.findNode(event.newCategory)
                    ?.let { node ->
                        if (node.parent != null) {
                            FacetFilterViewModel.clearExpanded(node)
                        }
                        FacetFilterViewModel.markExpanded(node)
                        filterViewModel.categoryState.value = node
                        filterViewModel.categoryTreeState.value = tree
                        filterViewModel.treeUpdates.clear()
                        val expanded = ArrayList<CategoryNode<ProductCategory?>>()
                        tree.collectExpanded(expanded)
                        filterViewModel.treeUpdates.addAll(expanded)

                        // After the category switch, the price range states are set back to the
                        // bounds of the view model's filter.
                        val filter = filterViewModel.filter
                        filterViewModel.rangeStartState.value = filter.rangeStart
                        filterViewModel.rangeEndState.value = filter.rangeEnd
                    }
            }

            is ClearFacets -> (basePresenter as ProductListView?)?.clearFilters()

            /* A product filter has been changed. */
            is FacetAdded -> (basePresenter as ProductListView?)?.onFacetSelected(event.addedFacetValue, true)
            is FacetRemoved -> (basePresenter as ProductListView?)?.onFacetSelected(event.removedFacetValue, false)

            is ResetFilters -> (basePresenter as ProductListView?)?.hideLoading()
        }
    }

    /**
     * The kind is set on the shared view model before the dialog is shown, so the dialog opens on
     * that facet kind and works on the same state as the Compose shortcuts.
     */
    override fun showFacetSelection(showType: FacetFilter.FilterKind) {
        filterViewModel.setType(showType)
        FilterDialogFragment().apply {
            filterViewModel = this@ProductListFragment.filterViewModel
        }.show(childFragmentManager, "FilterDialog")
    }

    /**
     * Hides the list behind the campaign error layout; its button closes the whole host activity.
     */
    override fun showCampaignError(bannerImageUrl: String?, error: CampaignError) {
        binding.stateLayout.statusView.showRetry()
        binding.layoutErrorProductSet.root.setVisibleIf(true)
        binding.layoutErrorProductSet.deeplinkError.setText(error.errorRes)
        binding.layoutErrorProductSet.toCampaignOverviewButton.setOnClickListener {
            activity?.finish()
        }
        // The banner is loaded only for a non-null, non-empty URL; otherwise the image view is
        // left untouched.
        if (!bannerImageUrl.isNullOrEmpty()) {
            loadCampaignImage(imageLoader.fromFragment(this), bannerImageUrl, binding.layoutErrorProductSet.bannerImage, false)
        }
    }

    override fun showMessage(message: String) {
        (basePresenter as ProductListView?)?.showTitle(message)
    }

    override fun refresh() {
        (basePresenter as ProductListView?)?.showError()
    }

    override fun setLoading(changed: Boolean) {
        (basePresenter as ProductListView?)?.favoritesClicked(changed)
    }

    /**
     * Can be called before showSubtitle, so it checks whether the adapter exists and does nothing
     * if not.
     */
    override fun clearProducts() {
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun showFilterOptions(sorting: SortOption) {
        filterViewModel.sortOrderState.value = sorting
    }

    /** [SortBottomSheetFragment.OnSortSelectedListener] listener implementation */
    override fun onSortSelected(sorting: SortOption) {
        (basePresenter as ProductListView?)?.showSortOptions(sorting)
    }

    /**
     * Holds the argument keys shared by create and the lifecycle methods that read them back.
     */
    companion object Factory {
        private const val KEY_ACCESS_POINT = "access_point"
        private const val KEY_SHOW_LAST_VIEWED_PRODUCTS = "show_last_viewed_products"
        private const val ARG_FILTER_CRITERIA = "products_filter_criteria"
        private const val ARG_SCREEN_NAME = "products_custom_screen_name"
        private const val KEY_LOCATION = "location"
        private const val KEY_SHOW_BACK_BUTTON = "show_back_button"

        /**
         * Simplify creation of [ProductListFragment].
         * Automatically sets [ARG_FILTER_CRITERIA].
         */
        fun create(
            filterCriteria: ProductsFilterCriteria?,
            showBackButton: Boolean = false,
            trackingName: String? = null,
            trackingScreenName: String = "Produktliste",
            showLastViewedProducts: Boolean = false,
            setAccessPoint: String = ""
        ): ProductListFragment {
            // Every value is written to the arguments, which survive recreation, rather than to
            // fields that would be lost.
            return ProductListFragment()
                .apply {
                    // location and showBackButton are placed in the arguments bundle and read in
                    // onCreate.
                    arguments = Bundle().apply {
                        putParcelable(ARG_FILTER_CRITERIA, Parcels.wrap(filterCriteria))
                        putString(ARG_SCREEN_NAME, trackingName)
                        putString(KEY_ACCESS_POINT, setAccessPoint)
                        putBoolean(KEY_SHOW_LAST_VIEWED_PRODUCTS, showLastViewedProducts)
                        // trackingScreenName ends up as the location that onCreate reads and
                        // hideContent passes to the benefits dialog.
                        putString(KEY_LOCATION, trackingScreenName)
                        putBoolean(KEY_SHOW_BACK_BUTTON, showBackButton)
                    }
                }
        }
    }
}
