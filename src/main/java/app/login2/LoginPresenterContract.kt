/*
 * Lists the presenter calls LoginDialog makes. The dialog casts its presenter to this nullable
 * type, so a null presenter turns each call into a no-op.
 */
package app.login2

import app.mvp.BaseView

interface LoginPresenterContract : BaseView<LoginView> {
    fun onLoginCancelled()
    fun onEmailLoginRequested()
    fun onForgotPasswordRequested()
    fun onFacebookAccountConflict(permissions: Set<String>)
    fun setSsoEnabled(enabled: Boolean)
    fun onGoogleSignInSuccess(idToken: String)
    fun onFacebookSignInSuccess(accessToken: String?)
    fun onSignInError(message: String?)
    fun onRegistrationDialogAccepted()
    fun onRegistrationRequested()
    fun updateRegistrationMode(registrationMode: Boolean)
}
