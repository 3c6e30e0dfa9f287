/*
 * Screen contract that can close itself and display a list of legal permissions.
 */
package app.legal2

import app.mvp.BaseView2
import com.zenlebex.models.legal.LegalPermission

interface LegalPermissionsScreen : BaseView2 {
    fun close()
    fun setPermissions(permissions: List<LegalPermission>)
}
