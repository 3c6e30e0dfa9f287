/*
 * Declares the account screen's view contract, paired with AccountPresenter through BaseView.
 */
package app.account

import app.mvp.BaseView

interface AccountView : BaseView<AccountPresenter> {
    override fun setLoading(loading: Boolean)
    fun clearInput()
    fun isValid(): Boolean
    fun onReset()
    fun onScreenShown()
}
