/*
 * Holds the app's current auth provider and derives login state from it. The constructor tries
 * each AuthProviderType in declaration order, CREDENTIALS before IDENTITY, and keeps the first
 * credential restored from preferences, falling back to the unauthenticatedProvider sentinel.
 * isLoggedIn, isEnabled and hasAuthProvider all reduce to one identity check against that
 * sentinel. setAuthProvider swaps the provider in memory at once and persists it afterwards on the
 * io scheduler.
 */
package app.auth

import android.content.SharedPreferences
import android.util.Log
import app.auth3.Authenticator
import authmodel.AuthToken
import authprovider.AuthProvider
import authprovider.BaseAuthProvider
import authprovider.PersistableAuthProvider
import app.credential.TokenCredential
import com.zenlebex.repository.remote.auth.AuthStub
import app.tracking2.CrashlyticsManager
import app.auth2.StoredLoginSession
import logintype.LoginTypes
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class AuthManager(
    val authStub: AuthStub,
    val preferences: SharedPreferences,
) {

    var authProvider: AuthProvider

    enum class AuthProviderType(val factory: Authenticator) {
        CREDENTIALS(StoredLoginSession.STORED_LOGIN_LOADER),
        IDENTITY(TokenCredential.FACTORY),
    }

    init {
        // firstNotNullOfOrNull stops at the first non-null restore, so IDENTITY is not tried once
        // CREDENTIALS restores.
        val credential = AuthProviderType.values().firstNotNullOfOrNull { type ->
            type.factory.restore(authStub, preferences)
        }

        authProvider = when (credential) {
            null -> unauthenticatedProvider
            else -> {
                CrashlyticsManager.logMessage(
                    Log.DEBUG,
                    TAG,
                    "setting authProvider ${LoginTypes.displayName(credential.loginType())}"
                )
                CrashlyticsManager.setCrashKey(
                    "login_type",
                    LoginTypes.trackingValue(credential.loginType())
                )
                credential
            }
        }
    }

    companion object {
        private const val TAG = "AuthService"

        /**
         * Shared sentinel: it reports no credentials, clears nothing, and its fetchToken always
         * emits an error.
         */
        val unauthenticatedProvider: AuthProvider = object : AuthProvider {
            override fun hasCredentials(preferences: SharedPreferences): Boolean {
                return false
            }

            override fun fetchToken(): Single<AuthToken> {
                return Single.error(
                    Exception("Resource cannot be used without unauthenticated")
                )
            }

            override fun clear(preferences: SharedPreferences) {}
        }
    }


    fun isLoggedIn(): Boolean = hasAuthProvider()

    fun isEnabled(): Boolean = hasAuthProvider()

    fun saveToken(provider: PersistableAuthProvider) = setAuthProvider(provider)

    fun hasAuthProvider(): Boolean {
        // Reference comparison: any provider other than the sentinel counts as logged in.
        return authProvider !== unauthenticatedProvider
    }

    fun setAuthProvider(provider: PersistableAuthProvider) {
        // provider must also be a BaseAuthProvider; any other PersistableAuthProvider throws
        // ClassCastException here.
        val baseProvider = provider as BaseAuthProvider
        CrashlyticsManager.logMessage(
            Log.DEBUG,
            TAG,
            "setting authProvider ${LoginTypes.displayName(baseProvider.loginType())}"
        )
        CrashlyticsManager.setCrashKey(
            "login_type",
            LoginTypes.trackingValue(baseProvider.loginType())
        )
        // Set before the background save, so authProvider can already be the new provider while
        // preferences still hold older data.
        authProvider = baseProvider

        val scheduler = Schedulers.io()
        // The provider is written into preferences off the calling thread.
        Completable.fromAction { provider.saveCredentials(preferences) }.subscribeOn(scheduler).subscribe()
    }
}
