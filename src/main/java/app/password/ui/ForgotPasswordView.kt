package app.password.ui

import app.mvp.BaseView

/**
 * Callbacks the presenter uses to drive the forgot-password screen.
 */
interface ForgotPasswordView : BaseView {
  fun setupViews()
  fun showPasswordSent()
  fun showDefaultDialog()
}
