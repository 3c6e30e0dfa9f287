package app.password.ui

import app.mvp.BasePresenter

interface ForgotPasswordPresenter : BasePresenter<ForgotPasswordView> {
  /**
   * Receives the email field text exactly as typed, not trimmed.
   */
  fun sendResetEmail(email: String)
}
