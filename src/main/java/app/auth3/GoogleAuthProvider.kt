/*
 * Logs in through Google: a GoogleTokenSource emits a token, which is exchanged through AuthStub's
 * Google SSO call for an AuthResponse. The companion builds a GoogleSignInClient from a
 * ShopConfiguration's permissions and client id. The instance keeps its own client with default
 * options, and in this class that client is used only for sign-out.
 */
package app.auth3

import app.filter.toSsoProviderName
import app.login.AuthRedirectParser
import app.login.AuthResponse
import android.content.Context
import com.zenlebex.core.B4FApp
import com.zenlebex.repository.remote.auth.AuthStub
import com.zenlebex.service.model.ShopConfiguration
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.Preconditions
import io.reactivex.rxjava3.core.Single

// Provider type 4 is the Google login
class GoogleAuthProvider(private val authServiceClient: AuthStub, serverClientId: String) : SessionAuthProvider(4, authServiceClient) {
    /**
     * Reads B4FApp.instance when the provider is constructed.
     */
    private val signInClient: GoogleSignInClient = GoogleSignIn.getClient(B4FApp.instance.applicationContext, GoogleSignInOptions.DEFAULT_SIGN_IN)

    companion object {
        fun createSignInClient(context: Context, configuration: ShopConfiguration): GoogleSignInClient {
            val permissions: MutableList<String> = ArrayList()
            permissions.addAll(configuration.googlePermissionsRequired)
            // The configured permissions are copied first, so removeAt leaves the configuration's
            // list untouched. The first permission becomes the default scope and the rest become
            // extra scopes. An empty permission list makes removeAt throw
            // IndexOutOfBoundsException.
            val defaultScope = Scope(permissions.removeAt(0))
            val scopes = permissions.map { Scope(it) }.toTypedArray()
            val scopeList: MutableSet<Scope> = HashSet()
            val gsoeMap: MutableMap<Int, GoogleSignInOptionsExtensionParcelable> = HashMap()
            val serverClientId = configuration.googleClientId
            Preconditions.checkNotEmpty(serverClientId)
            Preconditions.checkArgument(true, "two different server client ids provided")
            val scopesArray = scopes.copyOf()
            scopeList.add(defaultScope)
            scopeList.addAll(scopesArray.asList())
            // When the games scope is present, the games-lite scope is dropped, so permissions
            // [GAMES, GAMES_LITE] keep only GAMES.
            if (scopeList.contains(Scope(Scopes.GAMES))) {
                val q = Scope(Scopes.GAMES_LITE)
                if (scopeList.contains(q)) {
                    scopeList.remove(q)
                }
            }
            // OpenID is always added, alongside requestIdToken with the configured client id.
            scopeList.add(Scope(Scopes.OPEN_ID))
            val gso = GoogleSignInOptions.Builder().requestIdToken(serverClientId)
                .requestScopes(defaultScope, *scopeList.toTypedArray()).build()
            return GoogleSignIn.getClient(context, Preconditions.checkNotNull(gso))
        }
    }

    /**
     * Single.create runs GoogleTokenSource once per subscriber. Its token goes to the Google SSO
     * call, and the reply goes through AuthRedirectParser.
     */
    override fun login(): Single<AuthResponse> {
        return Single.create(GoogleTokenSource()).flatMap { token -> authServiceClient.getTokenWithGoogleSSO(type.toSsoProviderName(), token, "token", "https://api.shop.example/authredirect") }.flatMap(AuthRedirectParser.instance)
    }

    override fun signOut() {
        signInClient.signOut()
    }
}
