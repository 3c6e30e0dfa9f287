/*
 * Declares what the email login presenter can ask of its screen: validation, error and loading
 * display, dialogs and login submission.
 */
package login2

import app.mvp.BaseView2

interface EmailLoginView : BaseView2 {

    fun validate(): Boolean

    fun setupViews()

    fun showError(visible: Boolean)

    fun setLoading(show: Boolean)

    fun hideLoading()

    fun showForgotPasswordDialog()

    fun showHelp()

    fun dismissDialog()

    fun submitLogin()
}
