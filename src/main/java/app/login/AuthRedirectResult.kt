package app.login

import com.zenlebex.service.model.AuthInfo

/**
 * What the authorize redirect carries: the access token and the account info sent with it.
 */
data class AuthRedirectResult(val accessToken: String, val authInfo: AuthInfo?)
