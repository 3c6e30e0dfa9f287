/*
 * Abstract base that stores the provider type and the AuthStub subclasses call for tokens.
 */
package app.auth3

import com.zenlebex.repository.remote.auth.AuthStub

abstract class BaseAuthProvider(override val type: Int, @JvmField protected val authStub: AuthStub) : AuthProvider
