package account

import app.mvp.BaseView2

/**
 * View contract of the account screen.
 */
interface AccountView : BaseView2 {

    fun setupViews()

    fun openProfile()

    fun openAddresses()

    fun openVouchers()

    fun openDeleteAccount()

    fun finishWithDeletion()
}
