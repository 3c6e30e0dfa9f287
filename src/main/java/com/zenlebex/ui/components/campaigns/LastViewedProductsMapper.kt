/*
 * Turns one page of last-seen products into presenter state. It first stores each product's
 * favorite flag in the presenter's favoritesSession under its globalProductId. It then wraps the
 * page in a LastViewedProducts and assigns it to every entry of campaignData.
 */
package com.zenlebex.ui.components.campaigns

import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.LastSeenProduct
import com.zenlebex.service.model.LastViewedProducts

class LastViewedProductsMapper(
    val presenter: CampaignTabsPresenter,
) : (PaginatedResponse<LastSeenProduct>) -> Unit {
    override fun invoke(products: PaginatedResponse<LastSeenProduct>) {
        products.items.forEach { product ->
            presenter.favoritesSession.set(product.globalProductId, product.favorite)
        }

        val lvp = LastViewedProducts(
            products = products.items.toMutableList(),
            totalProducts = products.items.size,
            currentPage = products.pagination.currentPage,
            noOfPages = products.pagination.numberOfPages,
        )

        // Every entry gets the same instance, so a change made through one entry is seen through
        // all of them.
        presenter.campaignData.forEach {
            it.lastViewedProducts = lvp
        }
    }
}
