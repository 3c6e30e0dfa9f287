/*
 * Opens the first game of a loaded list in the view; an empty list opens nothing.
 */
package main

import com.zenlebex.service.model.Game
import com.zenlebex.ui.components.main.MainPresenter

class GamesLoadedHandler(private val presenter: MainPresenter) : Function1<List<Game>, Unit> {

    override fun invoke(games: List<Game>) {
        if (games.isNotEmpty()) {
            val game = games[0]
            presenter.view?.openGame(game)
        }
    }
}
