/*
 * Provides the email and password login screen as a dialog-styled fragment that serves as the view
 * for EmailLoginPresenter. injectDependencies builds the presenter from the app component, and
 * setupViews wires the toolbar, the links, the validation rules and the log-in button. User
 * actions go to the presenter, cast to EmailLoginListener. The presenter drives the screen back
 * through the EmailLoginView methods here: the loading dialog, the error text, the forgot-password
 * dialog and dismissal. An optional EmailLoginFragmentListener is told about failed logins and
 * dismissal.
 */
package login2

import android.graphics.Paint
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.basket3.ValidationPatterns
import app.binding.EmailLoginBinding
import app.di.AppComponent
import app.password.ui.ForgotPasswordFragment
import app.scroll.getTextString
import app.scroll.setVisibleOrGone
import app.scroll.showFragmentDialog
import app.scroll.toggleKeyboard
import app.ui.callbacks.LoadingDialog
import app.mvp.BaseFragment
import app.mvp.BaseView
import com.zenlebex.R
import com.zenlebex.ui.components.login.emaillogin.EmailLoginPresenter

class EmailLoginFragment : BaseFragment(),

    EmailLoginView {

    /**
     * Set by the host. If it stays null, the failure and dismissal callbacks are skipped.
     */
    var listener: EmailLoginFragmentListener? = null
    private lateinit var emailLoginPresenter: EmailLoginPresenter
    /**
     * Read on each access. The click handlers cast it to EmailLoginListener?, so a null presenter
     * makes them do nothing.
     */
    private val parentListener get() = presenter
    private var loadingDialog: LoadingDialog? = null

    interface EmailLoginFragmentListener {
        fun onLoginFailed()
        fun onDismissed()
    }

    override fun setLoading(show: Boolean) {
        if (show) {
            context?.run {
                // Only built when the fragment has a context; without one, no loading dialog is
                // shown.
                loadingDialog = LoadingDialog(
                    this,
                    R.string.log_in
                )
                loadingDialog?.show()
            }
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    /**
     * Besides closing the loading dialog, this reports a failed login to the host listener.
     */
    override fun hideLoading() {
        setLoading(false)
        listener?.onLoginFailed()
    }

    override fun showForgotPasswordDialog() {
        val forgotPasswordDialog = ForgotPasswordFragment()
        // Shown through childFragmentManager, so this dialog belongs to this fragment.
        forgotPasswordDialog.show(childFragmentManager, "forgot_password")
    }

    override fun dismissDialog() {
        listener?.onDismissed()
        dialog?.dismiss()
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return EmailLoginBinding.inflate(inflater, parent, false)
    }

    override fun getPresenter(): BaseView<EmailLoginView> = emailLoginPresenter

    /**
     * Must run before getPresenter is used, because emailLoginPresenter is lateinit and reading it
     * earlier throws.
     */
    override fun injectDependencies() {
        val component = component as AppComponent
        emailLoginPresenter = EmailLoginPresenter(
            component.cartRepository.get(),
            component.createStorage(),
            component.trackerSource.get()
        )
    }

    override fun setupViews() {
        with(binding as EmailLoginBinding) {

            toolbarLayout.toolbarActionbar.apply {
                setNavigationOnClickListener { dismiss() }
                setNavigationIcon(R.drawable.ic_close)
            }

            // Adds underline to "Create Account"
            txtCreateAccount.paintFlags = txtCreateAccount.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            txtCreateAccount.setOnClickListener {
                (parentListener as EmailLoginListener?)?.onSignUpClicked()
            }

            btnForgotPassword.setOnClickListener {
                (parentListener as EmailLoginListener?)?.onForgotPassword()
            }

            btnLogIn.setOnClickListener {
                submitLogin()
            }

            // validation patterns
            emailTextInputLayout.setValidationPattern(
                ValidationPatterns.EMAIL,
                R.string.enter_valid_email
            )
            passwordTextInputLayout.setValidationPattern(
                ValidationPatterns.REQUIRED,
                R.string.fill_all_required_fields
            )

            editPassword.apply {
                // Text class with the password variation, so the field masks its input.
                inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
        }
    }

    override fun showError(visible: Boolean) {
        with(binding as EmailLoginBinding) {
            txtError.setVisibleOrGone(visible)

            if (visible) {
                txtError.text = getString(R.string.email_password_mismatch)
            }
        }
    }

    override fun showHelp() {
        showFragmentDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it applies when the dialog is created later.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.Theme_B4F_BottomDialog
        )
    }

    /**
     * Clears any earlier error, hides the keyboard and passes the raw field text to the listener.
     * validate is not called here.
     */
    override fun submitLogin() {
        showError(false)
        with(binding as EmailLoginBinding) {
            editPassword.toggleKeyboard(false)

            val email = editEmail.getTextString()
            val password = editPassword.getTextString()

            (parentListener as EmailLoginListener?)?.onLogin(email, password)
        }
    }

    override fun validate(): Boolean {
        with(binding as EmailLoginBinding) {
            val validators = arrayOf(
                emailTextInputLayout,
                passwordTextInputLayout
            )

            // Uses the non-short-circuit and, so both layouts run validate and show their errors.
            // An invalid email with an empty password still checks both fields and yields false.
            return validators.fold(true) { accumulator, validationEditText ->
                accumulator and validationEditText.validate()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
