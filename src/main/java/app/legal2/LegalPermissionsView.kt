/*
 * Contract extending BaseView over LegalPermissionsScreen. It shows a permission list that may be
 * null, with a flag for a revocation warning, and can hide loading.
 */
package app.legal2

import app.mvp.BaseView
import com.zenlebex.models.legal.LegalPermission
import java.util.ArrayList

interface LegalPermissionsView : BaseView<LegalPermissionsScreen> {
    fun showPermissions(permissions: ArrayList<LegalPermission>?, showRevocationWarning: Boolean)
    fun hideLoading()
}
