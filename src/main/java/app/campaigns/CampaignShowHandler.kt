/*
 * A completion callback that ignores both the result and the error. It always asks any attached
 * view to show the presenter's tab index and campaign data.
 */
package app.campaigns

import com.zenlebex.ui.components.campaigns.CampaignTabsPresenter

internal class CampaignShowHandler(private val presenter: CampaignTabsPresenter) :
    (Unit?, Throwable?) -> Unit {
    override fun invoke(p1: Unit?, p2: Throwable?) {
        presenter.view?.showCampaignItems(presenter.tabIndex, presenter.campaignData)
    }
}
