package authprovider

import android.content.SharedPreferences
import authmodel.AuthToken
import io.reactivex.rxjava3.core.Single

/**
 * The session AuthManager holds: whether it can give a token, the token, and how to forget it.
 */
interface AuthProvider {
    fun hasCredentials(preferences: SharedPreferences): Boolean

    fun fetchToken(): Single<AuthToken>

    /**
     * Gets a new token, for when the server no longer accepts the current one.
     */
    fun refreshToken(): Single<AuthToken> = fetchToken()

    fun clear(preferences: SharedPreferences)
}
