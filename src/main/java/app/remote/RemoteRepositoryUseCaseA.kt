package app.remote

import app.checkout.deps.CheckoutDependencies
import app.errorhints.ErrorHintMessages
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Single

/**
 * A ViewModel over CheckoutDependencies; its one loading method reads the basket.
 */
class RemoteRepositoryUseCaseA(val remoteRepository: CheckoutDependencies) : ViewModel() {

    /**
     * Loads the user's basket and gives the texts of its hints, one a line; empty when it has none.
     * The Unit parameter is ignored.
     */
    operator fun invoke(parameter: Unit): Single<String> =
        remoteRepository.sessionStore.loadBasket().map { response ->
            response.basketInfo.hints.joinToString("\n") { ErrorHintMessages.messageFor(it.code) }
        }
}
