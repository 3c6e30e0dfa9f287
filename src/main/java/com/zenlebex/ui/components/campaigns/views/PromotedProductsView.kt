/*
 * Shows one promoted product set as a title, an open button and a product list, with paging and
 * scroll restoration. The view builds its own presenter from the application's service container
 * and gives it the set in setUpWith. Attaching to the window attaches the presenter, which calls
 * back into showProducts. On detach, the last visible position is saved in the supplied
 * ScrollKeeper under the product set id, and it is restored when products are shown.
 */
package com.zenlebex.ui.components.campaigns.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.productdetails.RecommendedProductAdapter as ProductsAdapter
import databinding.PromotedProductsBinding
import app.di.AppComponent
import app.di.AppComponent as AppComponentImpl
import app.favorites2.FavoriteButtonView
import app.glide.ImageLoader
import app.scroll.EndOfListListener
import app.scroll.setVisibleIf
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.service.model.promotions.PromotedProductSet
import com.zenlebex.ui.components.campaigns.CampaignAdapter
import com.zenlebex.ui.components.product.list.ProductSetActivity

class PromotedProductsView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), PromotedProductsMvpView {

    /**
     * Stores list positions for each product set id, so that a view created again can return to
     * the same place.
     */
    interface ScrollKeeper {
        fun getScrollPosition(productSetId: String): Int
        fun saveScrollPosition(lastVisibleItem: Int, productSetId: String)
    }

    private val binding: PromotedProductsBinding
    lateinit var presenter: PromotedProductsPresenter
    lateinit var imageLoader: ImageLoader
    private lateinit var productsAdapter: ProductsAdapter
    /**
     * productSetId, scrollKeeper and productsAdapter are assigned only in setUpWith, so setUpWith
     * must run before the view is attached. Attaching loads or shows products, and detaching reads
     * these fields.
     */
    private lateinit var productSetId: String
    private lateinit var scrollKeeper: ScrollKeeper

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.view_promoted_products, this, false)
        addView(v)
        // Binds the inflated layout, failing when a required child view is missing.
        binding = run {
            // missingId is moved forward before each lookup, so the exception names the first
            // required child that was not found. The order checked is progress bar, open button,
            // list, then title.
            var missingId = R.id.progressBar
            if ((ViewBindings.findChildViewById<View>(v, R.id.progressBar) as ProgressBar?) != null) {
                missingId = R.id.promotedProductsOpenBtn
                val openButton = ViewBindings.findChildViewById<View>(v, R.id.promotedProductsOpenBtn) as TextView?
                if (openButton != null) {
                    missingId = R.id.promotedProductsRecyclerView
                    val recyclerView = ViewBindings.findChildViewById<View>(v, R.id.promotedProductsRecyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.promotedProductsTitle
                        val title = ViewBindings.findChildViewById<View>(v, R.id.promotedProductsTitle) as TextView?
                        if (title != null) {
                            val view = v as RelativeLayout
                            return@run PromotedProductsBinding(view, openButton, recyclerView, title, view)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
        }

        // Dependencies come from the application's service container. This cast, and the one in
        // getApplicationComponent, fails if the application context is not a B4FApp.
        val component = getApplicationComponent() as AppComponentImpl
        presenter = PromotedProductsPresenter(
                productService = component.createUserPrefs(),
                trackingUtils = component.trackerSource.get(),
                favoritesSession = component.favoritesSession.get()
        )
        imageLoader = component.presenterFactory.get()


        binding.recyclerView.addOnScrollListener(
                EndOfListListener {
                    val lastLoadedPage = presenter.page
                    // Asks for the next page only when the last loaded page is not the final one
                    // and no request is pending. With pageCount 3 and page 2, nothing happens.
                    // Before the first response pageCount is 0, so page is compared against -1 and
                    // the test passes.
                    if (lastLoadedPage != presenter.pageCount - 1 && !presenter.isLoading) {
                        presenter.isLoading = true
                        // page is raised before loading, and the presenter's error handler lowers
                        // it again if the request fails.
                        presenter.page++
                        presenter.loadProducts()
                    }
                }
        )

        binding.openButton.setOnClickListener { openProductSet(presenter.productSet) }
    }

    private fun getApplicationComponent(): AppComponent {
        return (context?.applicationContext as B4FApp).serviceContainer
    }

    override fun openProductSet(set: PromotedProductSet) {
        ProductSetActivity
                .start(
                        context,
                        ProductsFilterCriteria(set.productSetId, set.title),
                        false,
                        ""
                )
    }

    /**
     * Call this to set up the view with the promoted product set, the favorite listener,
     * scroll keeper and a campaign item action listener to be used.
     */
    fun setUpWith(
            promotedProductSet: PromotedProductSet,
            favoriteListener: FavoriteButtonView,
            scrollKeeper: ScrollKeeper,
            campaignItemActionListener: CampaignAdapter.CampaignActionListener
    ) {
        productSetId = promotedProductSet.productSetId
        this.scrollKeeper = scrollKeeper
        binding.title.text = promotedProductSet.title
        productsAdapter = ProductsAdapter(
                imageLoader.fromContext(context),
                favoriteListener,
                promotedProductSet.placement,
                false,
                { campaignItemActionListener.onCampaignClick(0) },
                { product, _, placement -> campaignItemActionListener.onProductClick(product, placement) }
        )
        binding.recyclerView.adapter = productsAdapter

        // The set is handed to the presenter after the adapter exists. A different set id clears
        // the presenter's cached products.
        presenter.setUp(promotedProductSet)
    }

    override fun showProducts(products: ArrayList<Product>) {
        // The visibility of rlPromotedProducts follows whether any products were loaded.
        binding.rlPromotedProducts.setVisibleIf(products.isNotEmpty())
        productsAdapter.setItems(products)
        // A stored position above 0 is scrolled to each time products are shown, which includes
        // after a page is appended.
        scrollKeeper
                .getScrollPosition(productSetId)
                .takeIf { it > 0 }
                ?.let(binding.recyclerView::scrollToPosition)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
        // visible. showProducts skips that value, because it restores only positions above 0.
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
        scrollKeeper.saveScrollPosition(lastVisibleItemPosition, productSetId)

        presenter.detachView()
    }

    companion object {
        /**
         * The starting page index. The presenter also uses it to reset pageCount when the set
         * changes.
         */
        const val initialPage = 0
    }
}
