/*
 * Declares the account screen's callbacks for submitting a password and resetting.
 */
package app.account

import app.mvp.BaseView2

interface AccountPresenter : BaseView2 {
    fun onSubmit(pw: String)
    fun onReset()
}
