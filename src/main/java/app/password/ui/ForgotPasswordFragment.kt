/*
 * Shows a themed dialog where the user enters an email to request a password reset.
 * injectDependencies builds the ResetPasswordPresenter from the AppComponent. setupViews wires the
 * close button, email validation and send button. showPasswordSent reports success with a
 * snackbar. The binding is cast to ForgotPasswordBinding because inflateBinding creates that type.
 */
package app.password.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import app.basket3.ValidationPatterns
import app.binding.ForgotPasswordBinding
import app.di.AppComponent
import app.mvp.BaseFragment
import com.zenlebex.ui.base.BasePresenter
import app.scroll.showFragmentDialog
import app.scroll.showSnackbar
import app.scroll.toggleKeyboard

import com.zenlebex.R
import com.zenlebex.ui.components.login.password.ResetPasswordPresenter

class ForgotPasswordFragment : BaseFragment(), ForgotPasswordView {

  /**
   * Assigned in injectDependencies; because it is lateinit, reading it earlier throws.
   */
  lateinit var resetPasswordPresenter: ResetPasswordPresenter

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
    ForgotPasswordBinding.inflate(inflater, container, false)

  override fun showPasswordSent() {
    (binding as ForgotPasswordBinding).mainContent.showSnackbar(
      getString(R.string.password_has_been_sent)
    )
  }

  override fun getPresenter(): BasePresenter<*> = resetPasswordPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle must run before the dialog is created, so it is called in onCreate.
    setStyle(STYLE_NORMAL, R.style.Theme_B4F_BottomDialog)
  }

  override fun injectDependencies() {
    (component as AppComponent).run {
      resetPasswordPresenter = ResetPasswordPresenter(cartRepository.get(), trackerSource.get())
    }
  }

  override fun setupViews() {
    (binding as ForgotPasswordBinding)
      .apply {
        toolbarLayout.toolbarActionbar.apply {
          setNavigationOnClickListener { dismiss() }
          setNavigationIcon(R.drawable.ic_close)
        }

        emailLayout.setValidationPattern(ValidationPatterns.EMAIL, R.string.enter_valid_email)
        emailLayout.hint = getString(R.string.email_login)
        btnSendEmail.setOnClickListener {
          // Passes the field text to the presenter exactly as typed.
          resetPasswordPresenter.sendResetEmail(editEmail.text.toString())
        }

        editEmail.requestFocus()
        // The keyboard is shown 300 ms after focus is requested, and the binding is read again
        // when the delayed call runs.
        editEmail.postDelayed({
          (binding as ForgotPasswordBinding).editEmail.toggleKeyboard(true)
        }, 300)
      }
  }

  override fun showDefaultDialog() {
    showFragmentDialog(this)
  }

}
