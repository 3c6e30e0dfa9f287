/*
 * Logs in through Facebook by getting a Facebook access token, either passed in or taken from the
 * SDK's cached AccessToken, and trading it with AuthStub for an AuthResponse. Sign-out goes
 * through the SDK's LoginManager. The cached token is read as soon as login() is called, but the
 * server exchange runs only when the returned Single is subscribed.
 */
package app.auth3

import app.filter.toSsoProviderName
import app.login.AuthRedirectParser
import app.login.AuthResponse
import com.zenlebex.models.onboarding.FacebookSession
import com.zenlebex.repository.remote.auth.AuthStub
import com.zenlebex.service.error.AuthAccessDeniedException
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import io.reactivex.rxjava3.core.Single

// Provider type 3 is the Facebook login
class FacebookAuthProvider(authServiceClient: AuthStub, val token: String) : SessionAuthProvider(3, authServiceClient) {
    override fun login(): Single<AuthResponse> {
        // A non-empty constructor token wins. Otherwise a missing cached AccessToken becomes a
        // closed session, and an invalid session fails the Single with AuthAccessDeniedException
        // without calling the server.
        val tokenEmission: Single<String> = if (token.isNotEmpty()) {
            Single.just(token)
        } else {
            val accessToken = AccessToken.getCurrentAccessToken()
            val session = if (accessToken == null) {
                FacebookSession.createClosedSession()
            } else {
                FacebookSession(accessToken.token)
            }
            if (session.isValid) {
                Single.just(session.accessToken)
            } else {
                Single.error(AuthAccessDeniedException("Could not get cached Facebook session"))
            }
        }
        // Type 3 is turned into the SSO provider name, and the server reply goes through
        // AuthRedirectParser to yield the AuthResponse.
        return tokenEmission.flatMap { socialToken ->
            authStub.getTokenWithSSOProvider(type.toSsoProviderName(), socialToken, "token", "https://api.shop.example/authredirect")
        }.flatMap(AuthRedirectParser.instance)
    }

    override fun signOut() {
        LoginManager.getInstance().logOut()
    }
}
