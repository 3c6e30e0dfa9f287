/*
 * Declares the login actions that the email login screen sends to its presenter; onCreateAccount
 * and onCancel default to onSignUpClicked and onLoginClicked.
 */
package login2

import app.mvp.BaseView

interface EmailLoginListener : BaseView<EmailLoginView> {

    fun onLogin(email: String, password: String)

    fun onForgotPassword()

    fun onSignUpClicked()
    fun onCreateAccount() = onSignUpClicked()

    fun onLoginClicked()

    fun onCancel() = onLoginClicked()

    fun trackScreen()
}
