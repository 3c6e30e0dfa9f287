package app.remote

import api.mapping.ApiResultMapper
import api.mapping.SingleRequestMapper
import app.checkout.deps.CheckoutDependencies
import com.zenlebex.service.model.Game
import io.reactivex.Single
import usecase.Event2

class GamesLoader(private val remoteRepository: CheckoutDependencies) : Event2() {

    /**
     * The Unit parameter is unused. Games come from the user stub, not the guest stub.
     */
    fun loadGames(parameter: Unit): Single<List<Game>> {
        val apiResponse = remoteRepository.sessionStore.userStub.getGame().compose(SingleRequestMapper)
        return apiResponse.map(ApiResultMapper)
    }

}
