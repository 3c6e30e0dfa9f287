package app.password.ui

import com.zenlebex.ui.base.BasePresenter

interface ForgotPasswordPresenter : BasePresenter<ForgotPasswordView> {
  /**
   * Receives the email field text exactly as typed, not trimmed.
   */
  fun sendResetEmail(email: String)
}
