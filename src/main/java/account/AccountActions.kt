package account

import app.mvp.BaseView

/**
 * Presenter actions of the account screen.
 */
interface AccountActions : BaseView<AccountView> {

    fun trackScreen()

    fun onProfileClicked()

    fun onAddressesClicked()

    fun onVouchersClicked()

    fun onDeleteAccountClicked()

    fun onFinishRequested()
}
