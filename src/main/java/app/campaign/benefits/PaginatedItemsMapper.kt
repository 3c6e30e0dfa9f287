/*
 * Unwraps a paginated product response into its item list. Before returning, it stores the
 * response's pagination.totalItems in the presenter's pageIndex.
 */
package app.campaign.benefits

import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.Product
import com.zenlebex.ui.components.onboarding.benefits.CampaignBenefitsScreenPresenter

class PaginatedItemsMapper(private val campaignBenefitsPresenter: CampaignBenefitsScreenPresenter) : (PaginatedResponse<Product>) -> List<Product> {
    override fun invoke(input: PaginatedResponse<Product>): List<Product> {
        campaignBenefitsPresenter.pageIndex = input.pagination.totalItems
        return input.items
    }
}
