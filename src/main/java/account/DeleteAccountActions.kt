package account

import app.mvp.BaseView

/**
 * Presenter actions of the delete account screen.
 */
interface DeleteAccountActions : BaseView<DeleteAccountView> {

    fun trackScreen()

    fun deleteAccount()

    fun onDeleteClicked()
}
