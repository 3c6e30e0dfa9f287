/*
 * Declares a login source: an integer type and a Single-producing login.
 */
package app.auth3

import app.login.AuthResponse
import io.reactivex.rxjava3.core.Single

interface AuthProvider {
    val type: Int
    fun login(): Single<AuthResponse>
}
