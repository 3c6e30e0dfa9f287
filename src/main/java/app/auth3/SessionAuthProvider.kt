/*
 * Base for providers that hold a session and must support sign-out.
 */
package app.auth3

import com.zenlebex.repository.remote.auth.AuthStub

abstract class SessionAuthProvider(type: Int, authStub: AuthStub) : BaseAuthProvider(type, authStub) {
    abstract fun signOut()
}
