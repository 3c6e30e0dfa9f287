/*
 * Screen callbacks for view setup, the reset-sent message and the default dialog.
 */
package app.password.ui

import app.mvp.BaseView2

interface ForgotPasswordView : BaseView2 {
  fun setupViews()
  fun showPasswordSent()
  fun showDefaultDialog()
}
