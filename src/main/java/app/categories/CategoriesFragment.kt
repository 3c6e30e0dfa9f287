/*
 * Shows the categories tab: a toolbar with the basket menu, a search field, promotion cards and an
 * expandable category list inside a pull-to-refresh container. injectDependencies creates
 * CategoriesFragmentPresenter and the image loader, and setupToolbar builds both adapters. Taps on
 * categories and promotions, refresh, retry and resume go to the attached presenter cast to
 * CategoriesListener. The presenter answers through the CategoriesView methods, which fill the
 * adapters, switch the status view or start other activities. The loader and adapters are
 * lateinit, so injectDependencies must run before setupToolbar, and setupToolbar before any show
 * call.
 */
package app.categories

import tabs.TabFragment
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mvp.BaseFragment2
import app.mvp.BaseView
import com.zenlebex.R
import com.zenlebex.service.model.ProductSetWithServerTime
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.service.model.promotions.PromotedProductSet
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.common.views.StatusView
import com.zenlebex.ui.common.widgets.FixedExpandableListView
import com.zenlebex.ui.components.categories.CategoriesFragmentPresenter
import com.zenlebex.ui.components.favorites.swipe.SwipeToLikeActivity
import com.zenlebex.ui.components.product.list.ProductSetActivity
import com.zenlebex.ui.components.search.SearchActivity
import com.zenlebex.views.BasketStateView
import com.zenlebex.widget.B4FTextView
import com.google.android.material.appbar.MaterialToolbar
import databinding.CategoriesBinding
import app.binding.StatusBinding
import app.binding.ToolbarBinding
import app.di.AppComponent
import app.scroll.setVisibleOrGone
import app.glide.ImageLoader
import app.remote.RemoteConfigHolder as LastViewedProductsLoader
import app.remote.PromotionsLoader
import app.setup.ConfigProvider
import app.swipe.ProductsFilterIntentExtras
import androidx.viewbinding.ViewBinding
import java.util.ArrayList

class CategoriesFragment : BaseFragment2(), CategoriesView, TabFragment {

    companion object {
        const val defaultPosition = 0
    }

    /**
     * Narrows the base binding to the type inflateBinding returns; any other binding type throws
     * ClassCastException.
     */
    override val binding get() = super.binding as CategoriesBinding

    /**
     * Handed to the base class through getPresenter; the fragment's own callbacks reach the
     * presenter only through attachedPresenter.
     */
    lateinit var categoriesPresenter: CategoriesFragmentPresenter
    lateinit var imageLoader: ImageLoader

    /**
     * Both adapters are set in setupToolbar, so showCategories or showPromotions called earlier
     * throw UninitializedPropertyAccessException.
     */
    lateinit var categoryAdapter: CategoryExpandableAdapter
    lateinit var promotionCardAdapter: PromotedProductsAdapter

    /**
     * Checks the required views in a fixed order. missingId is advanced before each lookup, so the
     * exception names the first absent view: if stateLayout is missing, it reports stateLayout and
     * never checks the later views. content and fragment_content are only checked for presence and
     * are not put into the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val rootView =
            inflater.inflate(R.layout.fragment_verticals, container, false)
        var missingId = R.id.content
        if (rootView.findViewById<LinearLayout>(R.id.content) != null) {
            missingId = R.id.fragment_content
            if (rootView.findViewById<FrameLayout>(R.id.fragment_content) != null) {
                missingId = R.id.listViewVerticals
                val listViewVerticals:
                    FixedExpandableListView? =
                    rootView.findViewById(R.id.listViewVerticals)
                if (listViewVerticals != null) {
                    missingId = R.id.promotedProductCardsRecyclerView
                    val promotedProductCardsRecyclerView:
                        RecyclerView? =
                        rootView.findViewById(R.id.promotedProductCardsRecyclerView)
                    if (promotedProductCardsRecyclerView != null) {
                        missingId = R.id.stateLayout
                        val stateLayout:
                            StatusView? =
                            rootView.findViewById(R.id.stateLayout)
                        if (stateLayout != null) {
                            val statusBinding = StatusBinding(stateLayout, stateLayout)
                            missingId = R.id.swipeRefreshContainer
                            val swipeRefreshContainer:
                                SwipeRefreshLayout? =
                                rootView.findViewById(R.id.swipeRefreshContainer)
                            if (swipeRefreshContainer != null) {
                                missingId = R.id.textViewSearch
                                val textViewSearch:
                                    B4FTextView? =
                                    rootView.findViewById(R.id.textViewSearch)
                                if (textViewSearch != null) {
                                    missingId = R.id.toolbarLayout
                                    val toolbarLayout:
                                        MaterialToolbar? =
                                        rootView.findViewById(R.id.toolbarLayout)
                                    if (toolbarLayout != null) {
                                        return CategoriesBinding(
                                            rootView as LinearLayout,
                                            listViewVerticals,
                                            promotedProductCardsRecyclerView,
                                            statusBinding,
                                            swipeRefreshContainer,
                                            textViewSearch,
                                            ToolbarBinding(toolbarLayout, toolbarLayout)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * Besides the toolbar, this builds and attaches both adapters and installs the refresh and
     * search listeners; imageLoader must already be set by injectDependencies.
     */
    override fun setupToolbar() {
        with(binding.toolbarLayout.toolbarActionbar) {
            setTitle(R.string.navigation_categories)
            inflateMenu(R.menu.main_menu)
            BasketStateView.MenuBasketBinder.bindMenuItem(menu, requireActivity())


            // The nullable cast drops the tap when no presenter is attached, but a presenter of
            // another type throws ClassCastException.
            categoryAdapter = CategoryExpandableAdapter(requireContext(), imageLoader.fromFragment(this@CategoriesFragment)) {
                (attachedPresenter as CategoriesListener?)?.onCategoryClicked(it)
            }

            promotionCardAdapter = PromotedProductsAdapter(
                childFragmentManager,
                imageLoader.fromFragment(this@CategoriesFragment),
            ) { set: PromotedProductSet, _: Int ->
                (attachedPresenter as CategoriesListener?)?.onPromotionClicked(set)
            }

            binding.listViewVerticals.setAdapter(categoryAdapter)
            binding.promotedProductCardsRecyclerView.adapter = promotionCardAdapter


            // Refresh only notifies the presenter; showCategories later turns the spinner off.
            binding.swipeRefreshContainer.setOnRefreshListener { (attachedPresenter as CategoriesListener?)?.onRefresh() }
            binding.textViewSearch.setOnClickListener {
                activity?.startActivity(Intent(activity, SearchActivity::class.java))
            }
        }
    }

    override fun getTrackingScreen(): ScreenName = ScreenName.CATEGORIES

    // The promotion cards (the swipe module among them) load each time the tab shows.
    override fun onResume() = super.onResume().also { (attachedPresenter as CategoriesListener?)?.reloadLastViewed() }

    /**
     * The cast throws if appComponent() returns another type; cartRepository is requested twice,
     * once for PromotionsLoader and once as the last argument.
     */
    override fun injectDependencies() {
        val component = (appComponent() as AppComponent)
        categoriesPresenter =
            CategoriesFragmentPresenter(
                PromotionsLoader(component.cartRepository.get()),
                LastViewedProductsLoader(
                    ConfigProvider.provideRemoteConfig(component.component),
                    component.gson.get()
                ),
                component.createUserPrefs(),
                component.trackerSource.get(),
                component.createNetworkHelper(),
                component.cartRepository.get()
            )
        imageLoader = component
            .presenterFactory.get()
    }

    override fun getPresenter(): BaseView<*> {
        return categoriesPresenter
    }

    override fun showError() {
        binding.stateLayout.statusView.showError { (attachedPresenter as CategoriesListener?)?.onRetryClicked() }
    }

    override fun showEmptyState() {
        binding.stateLayout.statusView.showLoading()
    }

    /**
     * Replaces the adapter's groups wholesale and calls notifyDataSetInvalidated so every row is
     * rebuilt; it also ends a pull-to-refresh in progress.
     */
    override fun showCategories(categories: List<ProductSetWithServerTime>) {
        with(binding) {
            stateLayout.statusView.showRetry()
            swipeRefreshContainer.setVisibleOrGone(true)
            textViewSearch.setVisibleOrGone(true)
            categoryAdapter.groups = categories
            categoryAdapter.notifyDataSetInvalidated()
            swipeRefreshContainer.isRefreshing = false
        }
    }

    /**
     * Passes the nullable context on as is, whereas openCategory uses requireContext, which throws
     * when the fragment is detached.
     */
    override fun openProductSet(promotedProductSet: PromotedProductSet, showLastViewedProducts: Boolean, accessPoint: String) {
        ProductSetActivity.Launcher.start(
            context,
            ProductsFilterCriteria(promotedProductSet.productSetId, promotedProductSet.title),
            showLastViewedProducts, accessPoint
        )
    }

    override fun openCategory(category: ProductSetWithServerTime) {
        // Category taps always open without last viewed products and with an empty access point.
        ProductSetActivity.Launcher.start(requireContext(), ProductsFilterCriteria(category.id, category.name), false, "")
    }

    /**
     * Uses the same criteria as openProductSet, writes them into the intent through
     * ProductsFilterIntentExtras and starts the activity with no options bundle; nothing happens
     * without a context.
     */
    override fun openSwipeToLike(promotedProductSet: PromotedProductSet) {
        val criteria = ProductsFilterCriteria(promotedProductSet.productSetId, promotedProductSet.title)
        context?.run {
            val intent = Intent(this, SwipeToLikeActivity::class.java)
            ProductsFilterIntentExtras(criteria).invoke(intent)
            startActivity(intent, null)
        }
    }

    /**
     * When showLoginText is true the presenter must return non-null text, or the !! throws; with
     * false, any earlier loginCardText stays.
     */
    override fun showPromotions(promotedProductSets: ArrayList<PromotedProductSet>, showLoginText: Boolean) {
        if (showLoginText) {
            promotionCardAdapter.loginCardText = (attachedPresenter as CategoriesListener?)?.getPromotionDialogText()!!
        }
        promotionCardAdapter.setItems(promotedProductSets)
    }

    /**
     * A negative request code means no result comes back, so this acts like startActivity; it is
     * skipped when no activity is attached.
     */
    override fun openSearch() {
        activity?.run {
            startActivityForResult(Intent(this, SearchActivity::class.java), -1, null)
        }
    }
}
