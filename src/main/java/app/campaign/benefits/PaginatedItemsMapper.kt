package app.campaign.benefits

import com.zenlebex.models.PaginatedResponse
import com.zenlebex.models.layouts.ImageTextPair
import com.zenlebex.ui.components.onboarding.benefits.CampaignBenefitsScreenPresenter

/**
 * Stores the total item count on the presenter, so CampaignArticlesHandler must run afterwards to
 * show it.
 */
class PaginatedItemsMapper(private val campaignBenefitsPresenter: CampaignBenefitsScreenPresenter) : (PaginatedResponse) -> List<ImageTextPair> {
    override fun invoke(input: PaginatedResponse): List<ImageTextPair> {
        campaignBenefitsPresenter.pageIndex = input.pagination.totalItems
        return input.items
    }
}
