/*
 * Holds an application context and an optional listener that is told, with a permissions string,
 * when permission clusters are granted or denied.
 */
package app.login

import android.app.Application
import android.content.Context

public class FacebookLoginController(context: Application) {
    public val context: Context = context
    public var listener: FacebookPermissionListener? = null

    public interface FacebookPermissionListener {
        public fun onPermissionsClustersGranted(permissions: String)
        public fun onPermissionsClustersDenied(permissions: String)
    }
}
