package app.credential

import android.content.SharedPreferences
import app.auth3.AuthProvider
import authmodel.AuthToken
import io.reactivex.rxjava3.core.Single

/**
 * A login method and the last token it gave. Without a token, or when the server refuses it, the
 * login runs again.
 */
abstract class Credential<P : AuthProvider>(val provider: P, var token: String) : authprovider.AuthProvider {

    /**
     * Takes the token stored under "token".
     */
    constructor(provider: P, prefs: SharedPreferences) : this(provider, prefs.getString("token", null) ?: "")

    fun loginType(): Int = provider.type

    override fun hasCredentials(preferences: SharedPreferences): Boolean = token.isNotEmpty()

    override fun fetchToken(): Single<AuthToken> =
        if (token.isNotEmpty()) Single.just(AuthToken(token)) else refreshToken()

    override fun refreshToken(): Single<AuthToken> = provider.login().map { result ->
        token = result.accessToken
        AuthToken(result.accessToken)
    }

    override fun clear(preferences: SharedPreferences) {
        clearCredentials(preferences)
    }

    abstract fun clearCredentials(prefs: SharedPreferences)
}
