package com.zenlebex.stubsignin

import android.content.Context
import android.content.Intent
import android.util.Base64
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.api.Status

/**
 * Stand-in for the sign-in services behind the served SDKs, which can't run here: Facebook's login page (or app)
 * that FacebookActivity opens, and Google's account picker in Play services. Each answers the sign-in intent the
 * app started with the result that service returns; the SDKs and the app's providers take it from there.
 */
object SignInServices {
    /** Facebook grants every permission asked for and returns an access token for [userId]. */
    fun facebook(started: Intent, userId: String): Intent {
        val request = started.getBundleExtra("com.facebook.LoginFragment:Request")!!
            .getParcelable<LoginClient.Request>("request")!!
        val token = AccessToken("fb-token-$userId", request.applicationId, userId, request.permissions, null, null,
            AccessTokenSource.WEB_VIEW, null, null, null)
        return Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token))
    }

    /** Google signs [email] in (kept as the device's last signed-in account) and returns it with an ID token. */
    fun google(context: Context, email: String): Intent {
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val idToken = b64("{\"alg\":\"none\"}") + "." + b64("{\"email\":\"$email\"}") + ".sig"
        val account = GoogleSignInAccount.zaa(email.hashCode().toString(), idToken, email, email, null, null, null,
            Long.MAX_VALUE / 2000, email, emptySet())
        Storage.getInstance(context).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
        return Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }
}
