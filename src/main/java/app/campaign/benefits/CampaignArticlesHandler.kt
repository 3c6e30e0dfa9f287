package app.campaign.benefits

import com.zenlebex.service.model.Product
import com.zenlebex.ui.components.onboarding.benefits.CampaignBenefitsScreenPresenter

class CampaignArticlesHandler(private val campaignBenefitsScreenPresenter: CampaignBenefitsScreenPresenter) : (List<Product>) -> Unit {
    override fun invoke(articles: List<Product>) {
        // With no view the articles are dropped. Twenty articles show only the first 16, while the
        // count keeps the full total.
        campaignBenefitsScreenPresenter.view?.let {
            val maxSize = 16
            val subArticles = if (articles.size > maxSize) articles.slice(0 until maxSize) else articles
            it.showProductsPage(campaignBenefitsScreenPresenter.pageIndex, subArticles)
        }
    }
}
