/*
 * Keeps the paging state and the products loaded so far for one promoted product set, and fetches
 * pages from the product service. setUp must run before attachView, which either starts the first
 * load or shows the cached products again. Later pages load when the view raises page, sets
 * isLoading and then calls loadProducts.
 */
package com.zenlebex.ui.components.campaigns.views

import androidx.core.app.SchedulerHelper

import com.zenlebex.models.FavoritesSession
import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.promotions.PromotedProductSet
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter

import app.remote.ProductRemoteDataSource

class PromotedProductsPresenter(
        private val productService: ProductRemoteDataSource,
        private val trackingUtils: AnalyticsTracker2,
        private val favoritesSession: FavoritesSession) : BasePresenter<PromotedProductsMvpView>() {
    lateinit var productSet: PromotedProductSet
    var page = 0
    var pageCount = 0
    /**
     * Java callers see the setter as assignLoading. The view sets this flag to true only for
     * next-page requests.
     */
    @set:JvmName("assignLoading")
    var isLoading = false
    val products = arrayListOf<Product>()

    override fun attachView(view: PromotedProductsMvpView) {
        super.attachView(view)
        // Products outlive detach and re-attach, so a view that comes back gets the cached list
        // and no new request is made.
        if (products.isEmpty()) {
            loadProducts()
        } else {
            getView()?.showProducts(products)
        }
    }

    /**
     * Sets the product set to show, resetting paging and loaded products when it differs
     * from the previous one.
     */
    fun setUp(promotedProductSet: PromotedProductSet) {
        // The first call only assigns the set. A later call with a different id also resets paging
        // to the first page and drops the loaded items.
        if (this::productSet.isInitialized && promotedProductSet.productSetId != productSet.productSetId) {
            page = PromotedProductsView.initialPage
            pageCount = PromotedProductsView.initialPage
            products.clear()
        }
        productSet = promotedProductSet
    }

    fun loadProducts() {
        // Nothing is requested while disposable is null. A successful response appends its items
        // and shows the whole list gathered so far.
        disposable?.let { disposable ->
            val request = SchedulerHelper.applySchedulers(productService.fetchProductPage(productSet.productSetId, null, null, null, page, null, 0, null))
                    .map { response ->
                        val productPage = response as PaginatedResponse<Product>
                        // Every response overwrites pageCount. For example, numberOfPages 3 lets
                        // the view go on to request pages 1 and 2.
                        pageCount = productPage.pagination.numberOfPages
                        productPage.items
                    }
            disposable.add(request.subscribe(
                    { loadedProducts ->
                        isLoading = false
                        products.addAll(loadedProducts)
                        view?.showProducts(products)
                    },
                    {
                        // This undoes the view's increment. A failed request for page 2 leaves
                        // page at 1, so the next end-of-list event asks for page 2 again. On the
                        // first load isLoading is false, so page stays as it is.
                        if (isLoading) page--
                        isLoading = false
                        it.printStackTrace()
                    }
            ))
        }
    }

    fun trackPromotionSelection(screenName: String, label: String?, title: String?) =
        trackingUtils.trackPromotionSelection(screenName, label, title)
}
