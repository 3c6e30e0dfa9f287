/*
 * Delegates straight to the session store's user-details loading; the Unit parameter is ignored,
 * and no retry is added here.
 */
package app.remote

import app.checkout.deps.CheckoutDependencies
import com.zenlebex.service.model.UserDetails
import io.reactivex.rxjava3.core.Single
import androidx.lifecycle.ViewModel

class UserDetailsLoader(private val remoteRepository: CheckoutDependencies)  : ViewModel() {

    fun loadUserDetails(parameter: Unit): Single<UserDetails> {
        return remoteRepository.sessionStore.loadUserDetails()
    }

}
