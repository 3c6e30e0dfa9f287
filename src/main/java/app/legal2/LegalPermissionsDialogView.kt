/*
 * View contract for the permissions dialog, which wires up its button click handlers.
 */
package app.legal2

import app.mvp.BaseView2

interface LegalPermissionsDialogView : BaseView2 {
    fun setupClickListeners()
}
