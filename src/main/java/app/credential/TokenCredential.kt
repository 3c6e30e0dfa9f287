/*
 * Keeps a Facebook or Google login across app starts. saveCredentials writes the token and
 * provider name under "token" and "auth_type". FACTORY reads "auth_type" back and rebuilds the
 * credential, whose token comes from "token". clearCredentials signs out and removes both keys.
 */
package app.credential

import android.content.SharedPreferences
import app.auth3.Authenticator
import app.auth3.FacebookAuthProvider
import app.auth3.GoogleAuthProvider
import app.auth3.SessionAuthProvider
import app.filter.toSsoProviderName

/**
 * A Facebook or Google login. "auth_type" names the provider, so that the login is restored on the
 * next start.
 */
class TokenCredential : Credential<SessionAuthProvider>, CredentialSaver {

    constructor(provider: SessionAuthProvider, token: String) : super(provider, token)

    constructor(provider: SessionAuthProvider, prefs: SharedPreferences) : super(provider, prefs)

    override fun saveCredentials(prefs: SharedPreferences) {
        // Type 3 is saved as "FACEBOOK" and type 4 as "GOOGLE", the two names FACTORY matches
        // regardless of case.
        prefs.edit()
            .putString("token", token)
            .putString("auth_type", provider.type.toSsoProviderName())
            .apply()
    }

    override fun clearCredentials(prefs: SharedPreferences) {
        provider.signOut()
        prefs.edit().remove("token").remove("auth_type").apply()
    }

    companion object {
        @JvmField
        val FACTORY = Authenticator { authStub, prefs ->
            val type = prefs.getString("auth_type", null)
            // Any other or missing "auth_type" gives null, so no login is restored.
            when {
                "FACEBOOK".equals(type, ignoreCase = true) -> TokenCredential(FacebookAuthProvider(authStub, ""), prefs)
                "GOOGLE".equals(type, ignoreCase = true) -> TokenCredential(GoogleAuthProvider(authStub, ""), prefs)
                else -> null
            }
        }
    }
}
