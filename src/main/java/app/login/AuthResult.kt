package app.login

import com.zenlebex.service.model.AuthInfo

/**
 * What the authorize redirect carries: the access token and the account info sent with it.
 */
data class AuthResult(val accessToken: String, val authInfo: AuthInfo?)

typealias AuthRedirectResult = AuthResult

typealias AuthResponse = AuthResult
