/*
 * Installs a login's access token. It wraps the token with the session in an EncryptedTokenStore,
 * sets that store as the repository cache's auth provider, then reports the login to tracking with
 * the same store.
 */
package main

import app.auth2.BasicAuthLogin
import app.auth2.EncryptedTokenStore
import app.login.AuthRedirectResult as LoginResponse
import com.zenlebex.ui.components.main.MainPresenter

class AccessTokenHandler(
    private val presenter: MainPresenter,
    private val session: BasicAuthLogin
) : Function1<LoginResponse, Unit> {

    override fun invoke(it: LoginResponse) {
        val store = EncryptedTokenStore(session, it.accessToken)
        presenter.remoteRepository.cache.setAuthProvider(store)
        presenter.trackingUtils.trackLogin(store, false)
    }
}
