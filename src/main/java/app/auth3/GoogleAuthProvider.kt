package app.auth3

import app.filter.toSsoProviderName
import app.login.AuthRedirectParser
import app.login.AuthResponse
import android.content.Context
import com.zenlebex.core.B4FApp
import com.zenlebex.repository.remote.auth.AuthStub
import com.zenlebex.service.model.ShopConfiguration
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.Preconditions
import i3.GoogleTokenSource
import nd.GoogleSignInClient
import wh.Single

// Provider type 4 is the Google login
class GoogleAuthProvider(private val authServiceClient: AuthStub, serverClientId: String) : SessionAuthProvider(4, authServiceClient) {
    /**
     * This client is used only for signOut; login goes through GoogleTokenSource.
     */
    private val signInClient: GoogleSignInClient = GoogleSignInClient(B4FApp.instance.applicationContext, Preconditions.checkNotNull(GoogleSignInOptions.o))

    companion object {
        // Builds a client that requests the configured permissions and server client id.
        fun createSignInClient(context: Context, configuration: ShopConfiguration): GoogleSignInClient {
            val permissions: MutableList<String> = ArrayList()
            permissions.addAll(configuration.googlePermissionsRequired)
            // The first permission becomes the default scope, so googlePermissionsRequired must
            // not be empty or removeAt throws.
            val defaultScope = Scope(permissions.removeAt(0))
            val scopes = permissions.map { Scope(it) }.toTypedArray()
            // A set, so duplicate permissions collapse into one scope.
            val scopeList: MutableSet<Scope> = HashSet()
            val gsoeMap: MutableMap<Int, GoogleSignInOptionsExtensionParcelable> = HashMap()
            val serverClientId = configuration.googleClientId
            Preconditions.checkNotEmpty(serverClientId)
            Preconditions.checkArgument(true, "two different server client ids provided")
            val scopesArray = scopes.copyOf()
            scopeList.add(defaultScope)
            scopeList.addAll(scopesArray.asList())
            // q is dropped only when r is also requested.
            if (scopeList.contains(GoogleSignInOptions.r)) {
                val q = GoogleSignInOptions.q
                if (scopeList.contains(q)) {
                    scopeList.remove(q)
                }
            }
            // p is always added, whatever the configuration lists.
            scopeList.add(GoogleSignInOptions.p)
            val gso = GoogleSignInOptions(3, ArrayList(scopeList), null, true, false, false, serverClientId, null, gsoeMap, null)
            return GoogleSignInClient(context, Preconditions.checkNotNull(gso))
        }
    }

    override fun login(): Single<AuthResponse> {
        // The token from GoogleTokenSource is exchanged through getTokenWithGoogleSSO, then parsed
        // like the Facebook reply.
        return Single.create(GoogleTokenSource(this, 2)).flatMap { token -> authServiceClient.getTokenWithGoogleSSO(type.toSsoProviderName(), token, "token", "https://api.shop.example/authredirect") }.flatMap(AuthRedirectParser.instance)
    }

    override fun signOut() {
        signInClient.signOut()
    }
}
