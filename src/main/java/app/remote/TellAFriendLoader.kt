/*
 * Fetches tell-a-friend data through the public api stub, not the user session, and emits the
 * response's first result; the parameter is unused.
 */
package app.remote

import app.checkout.deps.CheckoutDependencies
import com.zenlebex.service.model.TellAFriend
import io.reactivex.rxjava3.core.Single
import androidx.lifecycle.ViewModel

class TellAFriendLoader(private val remoteRepository: CheckoutDependencies) : ViewModel() {

    fun loadTellAFriend(parameter: Unit): Single<TellAFriend> {
        val tellAFriend = remoteRepository.api.apiStub.getTellAFriend()
        return tellAFriend.map { it.getFirstResult() }
    }

}
