package app.auth

import android.content.SharedPreferences
import android.util.Log
import app.auth3.Authenticator
import authmodel.AuthToken
import authprovider.AuthProvider
import authprovider.BaseAuthProvider
import authprovider.PersistableAuthProvider
import authprovider.TokenCredential
import com.zenlebex.repository.remote.auth.AuthStub
import app.tracking2.CrashlyticsManager
import app.auth2.StoredLoginSession
import logintype.LoginTypes
import wh.s_2

class AuthManager(
    val authStub: AuthStub,
    val preferences: SharedPreferences,
) {

    var authProvider: AuthProvider

    enum class AuthProviderType(val factory: Authenticator) {
        CREDENTIALS(StoredLoginSession.EMPTY_FACTORY),
        IDENTITY(TokenCredential.FACTORY),
    }

    init {
        // Providers are tried in enum order, CREDENTIALS before IDENTITY, and the first non-null
        // restore wins.
        val credential = AuthProviderType.values().firstNotNullOfOrNull { type ->
            type.factory.restore(authStub, preferences)
        }

        authProvider = when (credential) {
            // With nothing restored, the shared unauthenticated sentinel is used.
            null -> unauthenticatedProvider
            else -> {
                CrashlyticsManager.log(
                    Log.DEBUG,
                    TAG,
                    "setting authProvider ${LoginTypes.displayName(credential.loginType())}"
                )
                CrashlyticsManager.setCustomKey(
                    "login_type",
                    LoginTypes.trackingValue(credential.loginType())
                )
                credential
            }
        }
    }

    companion object {
        private const val TAG = "AuthService"

        val unauthenticatedProvider: AuthProvider = object : AuthProvider {
            override fun hasCredentials(preferences: SharedPreferences): Boolean {
                return false
            }

            // Always fails, so a token can never be obtained without setting a real provider.
            override fun fetchToken(): s_2<AuthToken> {
                return s_2.i(
                    Exception("Resource cannot be used without unauthenticated")
                )
            }

            override fun clear(preferences: SharedPreferences) {}
        }
    }


    fun hasAuthProvider(): Boolean {
        // Identity check against the sentinel, so any other provider counts as present.
        return authProvider !== unauthenticatedProvider
    }

    fun setAuthProvider(provider: PersistableAuthProvider) {
        // provider must extend BaseAuthProvider; otherwise ClassCastException is thrown before any
        // state changes.
        val baseProvider = provider as BaseAuthProvider
        CrashlyticsManager.log(
            Log.DEBUG,
            TAG,
            "setting authProvider ${LoginTypes.displayName(baseProvider.loginType())}"
        )
        CrashlyticsManager.setCustomKey(
            "login_type",
            LoginTypes.trackingValue(baseProvider.loginType())
        )
        authProvider = provider

        // Throws if si.a_2.b is null, by which point authProvider has already been replaced.
        val scheduler = si.a_2.b ?: throw NullPointerException("scheduler is null")
        // Kind 0 makes AppTaskHandler store the provider into preferences.
        fi.m_2(
            fi.d_2(
                AppTaskHandler(0, provider, this)
            ), scheduler
        ).d()
    }
}
