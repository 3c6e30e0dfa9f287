/*
 * Turns refreshing off on the presenter's attached view, if one is attached, and ignores the error
 * itself.
 */
package app.campaigns

import com.zenlebex.ui.components.campaigns.CampaignTabsPresenter

internal class CampaignErrorHandler(
    private val presenter: CampaignTabsPresenter
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        presenter.view?.setRefreshing(false)
    }
}
