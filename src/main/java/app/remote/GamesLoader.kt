/*
 * Loads the user's games through the session's user stub, retrying on unauthorized errors, and
 * emits the response's result list; the Unit parameter is unused.
 */
package app.remote

import app.functional.retryOnUnauthorizedSingle
import app.checkout.deps.CheckoutDependencies
import com.zenlebex.service.model.Game
import io.reactivex.rxjava3.core.Single
import androidx.lifecycle.ViewModel

class GamesLoader(private val remoteRepository: CheckoutDependencies) : ViewModel() {

    fun loadGames(parameter: Unit): Single<List<Game>> {
        val apiResponse = remoteRepository.sessionStore.userStub.getGame().retryOnUnauthorizedSingle()
        return apiResponse.map { it.result }
    }

}
