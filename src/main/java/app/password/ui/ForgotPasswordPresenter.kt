/*
 * Declares the reset-email action, typed against ForgotPasswordView through BaseView.
 */
package app.password.ui

import app.mvp.BaseView

interface ForgotPasswordPresenter : BaseView<ForgotPasswordView> {
  fun sendResetEmail(email: String)
}
