/*
 * Returns a paginated response's items, and as a side effect copies its current page and page
 * count onto the LastViewedProducts that the end-of-list check reads.
 */
package campaign.viewholders

import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.LastSeenProduct
import com.zenlebex.service.model.LastViewedProducts

class PaginatedProductsMapper(
    val products: LastViewedProducts
) : (PaginatedResponse<LastSeenProduct>) -> List<LastSeenProduct> {

    override fun invoke(response: PaginatedResponse<LastSeenProduct>): List<LastSeenProduct> {
        val pagination = response.pagination

        products.currentPage = pagination.currentPage
        products.noOfPages = pagination.numberOfPages

        return response.items
    }
}
