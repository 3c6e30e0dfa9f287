/*
 * Presenter contract for the permissions dialog, which reacts to the accept button.
 */
package app.legal2

import app.mvp.BaseView

interface LegalPermissionsPresenterView : BaseView<LegalPermissionsDialogView> {
    fun onAcceptClick()
}
