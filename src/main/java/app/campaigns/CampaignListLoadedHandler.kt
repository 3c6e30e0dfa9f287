/*
 * Reacts to a loaded game list. The view's refreshing flag is true only when the list has entries,
 * and the first game is then shown.
 */
package app.campaigns

import com.zenlebex.service.model.Game
import com.zenlebex.ui.components.campaigns.CampaignTabsPresenter

internal class CampaignListLoadedHandler(private val presenter: CampaignTabsPresenter) :
    (List<Game>) -> Unit {
    override fun invoke(games: List<Game>) {
        val view = presenter.view
        view?.setRefreshing(games.isNotEmpty())

        // games[0] is read only inside this check, so an empty list never indexes out of range.
        if (games.isNotEmpty()) {
            val viewForGameLaunch = presenter.view
            viewForGameLaunch?.showGame(games[0])
        }
    }
}
