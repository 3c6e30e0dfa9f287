package account

import app.mvp.BaseView2

/**
 * View contract of the delete account screen.
 */
interface DeleteAccountView : BaseView2 {

    fun setupViews()

    fun showDeleteConfirmation()

    fun showError()

    fun finishAfterDeletion()
}
