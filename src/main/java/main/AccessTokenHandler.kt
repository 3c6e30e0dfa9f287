package main

import app.auth2.BasicAuthLogin
import app.auth2.EncryptedTokenStore
import app.login.AuthResult
import com.zenlebex.ui.components.main.MainPresenter

class AccessTokenHandler(
    private val presenter: MainPresenter,
    private val session: BasicAuthLogin
) : Function1<AuthResult, Unit> {

    override fun invoke(it: AuthResult) {
        // The token is saved before the login is tracked, and both use the same store.
        val store = EncryptedTokenStore(session, it.accessToken)
        presenter.remoteRepository.cache.setAuthProvider(store)
        presenter.trackingUtils.trackLogin(store, false)
    }
}
