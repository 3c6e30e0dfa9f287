package app.auth3

import app.login.AuthRedirectParser
import app.login.AuthRedirectResult as AuthResponse
import android.content.Context
import com.zenlebex.core.B4FApp
import com.zenlebex.repository.remote.auth.AuthStub
import com.zenlebex.service.model.ShopConfiguration
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import io.reactivex.rxjava3.core.Single

// Provider type 4 is the Google login
class GoogleAuthProvider(private val authServiceClient: AuthStub, serverClientId: String) : SessionAuthProvider(4, authServiceClient) {
    /**
     * This client is used only for signOut; login goes through GoogleTokenSource.
     */
    private val signInClient: GoogleSignInClient = GoogleSignIn.getClient(B4FApp.instance.applicationContext, GoogleSignInOptions.DEFAULT_SIGN_IN)

    companion object {
        // Builds a client that requests the configured permissions and server client id.
        fun createSignInClient(context: Context, configuration: ShopConfiguration): GoogleSignInClient {
            val permissions: MutableList<String> = ArrayList()
            permissions.addAll(configuration.googlePermissionsRequired)
            // The first permission becomes the default scope, so googlePermissionsRequired must
            // not be empty or removeAt throws.
            val defaultScope = Scope(permissions.removeAt(0))
            val scopes = permissions.map { Scope(it) }.toTypedArray()
            val serverClientId = configuration.googleClientId
            val gso = GoogleSignInOptions.Builder()
                .requestScopes(defaultScope, *scopes)
                .requestIdToken(serverClientId)
                .build()
            return GoogleSignIn.getClient(context, gso)
        }
    }

    override fun login(): Single<AuthResponse> {
        // The token from GoogleTokenSource is exchanged through getTokenWithGoogleSSO, then parsed
        // like the Facebook reply.
        return Single.create(GoogleTokenSource()).flatMap { token -> authServiceClient.getTokenWithGoogleSSO(type.toSsoProviderName(), token, "token", "https://api.shop.example/authredirect") }.flatMap(AuthRedirectParser)
    }

    override fun signOut() {
        signInClient.signOut()
    }
}
