package app.remote

import api.mapping.MessageFilter
import app.checkout.deps.CheckoutDependencies
import com.zenlebex.service.model.TellAFriend
import io.reactivex.Single
import usecase.Event2

class TellAFriendLoader(private val remoteRepository: CheckoutDependencies) : Event2() {

    fun loadTellAFriend(parameter: Unit): Single<TellAFriend> {
        // Always uses the guest stub, with no retry on unauthorized.
        val tellAFriend = remoteRepository.api.guestStub.getTellAFriend()
        return tellAFriend.map(MessageFilter())
    }

}
