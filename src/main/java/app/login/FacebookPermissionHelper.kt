/*
 * Tracks, through the shared tracker, how a repeated Facebook request for permissions that were
 * denied earlier ended. Each PermissionResultCallback sends one Login_Registrierung event whose
 * label is its denied list joined with ", ". Success and cancel use different actions, and errors
 * send nothing.
 */
package app.login

import android.text.TextUtils
import com.facebook.CallbackManager
import com.zenlebex.tracking.AnalyticsTracker2
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

public class FacebookPermissionHelper(public val tracker: AnalyticsTracker2) {
    public var callback: CallbackManager? = null

    public inner class PermissionResultCallback(public val deniedPermissions: List<String>) : FacebookCallback<LoginResult> {
        public override fun onSuccess(result: LoginResult) {
            // For example, ["email", "user_friends"] gives the label "email, user_friends".
            val join = TextUtils.join(
                ", ",
                deniedPermissions
            )
            tracker.trackEvent("Login_Registrierung", "Facebook Permissions nachträglich gewährt", join, null)
        }

        public override fun onCancel() {
            val join2 = TextUtils.join(
                ", ",
                deniedPermissions
            )
            tracker.trackEvent("Login_Registrierung", "Facebook Permissions nachträglich verweigert", join2, null)
        }

        public override fun onError(error: FacebookException) {
        }
    }
}
