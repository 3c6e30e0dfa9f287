package app.auth3

import android.content.SharedPreferences
import app.credential.Credential
import com.zenlebex.repository.remote.auth.AuthStub

/**
 * Rebuilds a stored login from the preferences, or gives null when none is stored.
 */
fun interface Authenticator {
    fun restore(authStub: AuthStub, preferences: SharedPreferences): Credential<*>?
}
