/*
 * Holds the tokens and permission changes of one login; every field may be null.
 */
package login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

data class LoginResult(
    val accessToken: AccessToken?,
    val authenticationToken: AuthenticationToken?,
    val recentlyGrantedPermissions: Set<String>?,
    val recentlyDeniedPermissions: Set<String>?
)
