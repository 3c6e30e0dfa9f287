/*
 * Shows an email sign-up form as a fragment styled as a bottom dialog, passes user actions to a
 * presenter, and carries out the view operations declared by EmailRegistrationView. createBinding
 * inflates the layout and checks that each required child exists. initViews then wires listeners,
 * field validators and an Rx subscription whose Boolean values go to onBottomSheetToggled.
 * validate and submitRegistration read the three form fields, while the loading, error,
 * confirmation-dialog and link-sent methods report results. Leaving the screen is signalled
 * through the optional Listener, and Rx subscriptions live in disposables until onDestroy.
 */
package emailregistration

import android.graphics.Paint
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.basket3.ErrorMessageFormatter
import app.basket3.ValidationPatterns
import app.binding.EmailRegistrationBinding
import app.binding.ToolbarBinding
import app.click.SwitchClickListener
import app.click.ViewClickHandler
import app.di.AppComponent
import app.rx.functions.LambdaConsumer
import app.scroll.getTextString
import app.scroll.setVisibleIf
import app.scroll.showFragmentDialog
import app.scroll.showSnackbar
import app.scroll.toggleKeyboard
import app.ui.callbacks.CompositeCallback
import app.ui.callbacks.LoadingDialog
import app.ui.callbacks.TransitionState
import app.mvp.BaseFragment
import app.mvp.BaseView
import com.zenlebex.R
import com.zenlebex.models.onboarding.RegistrationInfo
import com.zenlebex.service.model.FormFieldValidationRule
import com.zenlebex.ui.components.login.emailregistration.EmailRegistrationPresenter
import com.zenlebex.views.CustomTypefaceEditText
import com.zenlebex.views.TextInputLayoutWithValidation
import com.zenlebex.widget.B4FTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable

class EmailRegistrationFragment : BaseFragment(), EmailRegistrationView {

    /**
     * Host callbacks: onDismiss when the screen closes and onContinue when the flow moves on.
     * showLinkSentMessage fires both, in that order.
     */
    interface Listener {
        fun onContinue()
        fun onDismiss()
    }

    /**
     * Every use is null-safe, so while no listener is set, close and continue events are dropped
     * silently.
     */
    @JvmField
    var listener: Listener? = null

    /**
     * Must be assigned by injectPresenter before providePresenter reads it, otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var emailRegistrationPresenter: EmailRegistrationPresenter

    /**
     * A null presenter gives null, so every call through viewPresenter is skipped. A non-null
     * presenter of another type throws ClassCastException here.
     */
    private val viewPresenter: EmailRegistrationCallbacks?
        get() = presenter as EmailRegistrationCallbacks?

    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewBinding> binding(): T = binding as T

    /**
     * Holds the dialog shown by setLoading(true) so that setLoading(false) can dismiss it; it is
     * null while nothing is showing.
     */
    @JvmField
    var loadingDialog: LoadingDialog? = null

    /**
     * Owns the subscription made in initViews.
     */
    @JvmField
    val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_B4F_BottomDialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the held subscriptions but leaves the container usable.
        disposables.clear()
    }

    override fun setLoginVisible(isVisible: Boolean) {
        binding<EmailRegistrationBinding>().linearLayoutLogin.setVisibleIf(isVisible)
    }

    override fun showError(message: String) {
        binding<EmailRegistrationBinding>().txtError.setVisibleIf(true)
        binding<EmailRegistrationBinding>().txtError.text = message
    }

    override fun setPasswordRules(rules: List<FormFieldValidationRule>) {
        binding<EmailRegistrationBinding>().passwordTextInputLayout.setValidationRules(rules)
    }

    override fun closeRegistration() {
        listener?.onDismiss()
    }

    override fun showConfirmationDialog() {
        // The negative button resends to whatever email is in the field when it is clicked, not
        // when the dialog opened.
        showFragmentDialog(
            this,
            titleRes = R.string.register_confirmation_title,
            messageRes = R.string.register_confirmation_content,
            negativeButtonRes = R.string.resend_confirmation_link,
            negativeButtonListener = {
                viewPresenter?.onResendConfirmation(binding<EmailRegistrationBinding>().editEmail.getTextString())
            },
            positiveButtonRes = R.string.sign_in,
            positiveButtonListener = { viewPresenter?.onSignInClicked() }
        )
    }

    override fun showLinkSentMessage() {
        // The snackbar is posted on the root view first, then the dialog closes if there is one,
        // and then the host gets onDismiss followed by onContinue.
        binding<EmailRegistrationBinding>().rootView.showSnackbar(getString(R.string.your_link_has_sent))
        dialog?.dismiss()
        listener?.onDismiss()
        listener?.onContinue()
    }

    override fun showGeneralError() {
        binding<EmailRegistrationBinding>().txtError.setVisibleIf(true)
        binding<EmailRegistrationBinding>().txtError.text = getString(R.string.error_general_message)
    }

    override fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun onDialogAction() {
        listener?.onContinue()
    }

    override fun submitRegistration() {
        // Hides the keyboard, then sends only the email and password. The repeat field is checked
        // by validate and is not sent.
        binding<EmailRegistrationBinding>().editPassword.toggleKeyboard(false)
        viewPresenter?.onRegisterClicked(
            RegistrationInfo(
                binding<EmailRegistrationBinding>().editEmail.getTextString(),
                binding<EmailRegistrationBinding>().editPassword.getTextString()
            )
        )
    }

    /**
     * Example: if the email and repeat-password fields fail, count is 2 and the result is false.
     * count still visits the password field, which all would not do after the first failure.
     */
    override fun validate(): Boolean {
        // Every field is validated so that each one shows its own error
        return listOf(
            binding<EmailRegistrationBinding>().emailTextInputLayout,
            binding<EmailRegistrationBinding>().passwordTextInputLayout,
            binding<EmailRegistrationBinding>().repeatPasswordTextInputLayout
        )
            .count { !it.validate() } == 0
    }

    override fun setLoading(isLoading: Boolean) {

        if (isLoading) {
            // With no context, no dialog is shown and loadingDialog keeps its previous value.
            val ctx = context ?: return
            loadingDialog = LoadingDialog(ctx, R.string.sign_up)
            loadingDialog?.show()
        } else {
            // Nulling after dismiss makes repeated setLoading(false) calls harmless.
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    override fun initViews() {
        binding<EmailRegistrationBinding>().toolbarLayout.toolbarActionbar.run {
            setNavigationOnClickListener(ViewClickHandler(this@EmailRegistrationFragment, 9))
            setNavigationIcon(R.drawable.ic_close)
        }
        binding<EmailRegistrationBinding>().txtLogin.run {
            // The bitwise OR adds underlining while keeping the paint flags already set.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener(SwitchClickListener(this@EmailRegistrationFragment, 11))
        }
        binding<EmailRegistrationBinding>().emailTextInputLayout.setValidationPattern(ValidationPatterns.emailPattern, R.string.enter_valid_email)
        // The validator returns null for a valid value and otherwise the error text to show. It
        // compares against the password field's text at validation time, so "abc1" against "abc2"
        // yields the mismatch message.
        binding<EmailRegistrationBinding>().repeatPasswordTextInputLayout.setValidator { s ->
            if (s == binding<EmailRegistrationBinding>().editPassword.getTextString()) {
                null
            } else {
                getString(R.string.passwords_do_not_match)
            }
        }

        // The text class combined with the password variation masks the characters typed into both
        // password fields.
        binding<EmailRegistrationBinding>().editPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding<EmailRegistrationBinding>().editRepeatPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The button only notifies the presenter; neither validation nor submission starts here.
        binding<EmailRegistrationBinding>().btnRegister.setOnClickListener { viewPresenter?.onSubmitClicked() }
        BottomSheetBehavior.from(binding<EmailRegistrationBinding>().linearLayoutLogin)

        val transitionState: TransitionState = TransitionState(requireActivity())
        // Wraps the activity's TransitionState in an Observable and applies the shared schedulers
        // before subscribing.
        val observable = androidx.core.app.SchedulerHelper.applySchedulers(Observable.create(CompositeCallback(transitionState, 0)))
        val onToggled: (Boolean) -> Unit = { opened ->
            viewPresenter?.onBottomSheetToggled(opened)
        }
        // Each emitted Boolean is passed to onBottomSheetToggled. The subscription is added to
        // disposables so that onDestroy ends it.
        disposables.add(observable.subscribe(LambdaConsumer(17, onToggled)))
        binding<EmailRegistrationBinding>().nestedScrollView.setOnTouchListener(FirebaseTracker())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToRoot is false, so the view is only returned inside the binding and is not added
        // to the container here.
        val view = inflater.inflate(R.layout.fragment_email_registration, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            androidx.viewbinding.ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The result is discarded; this call only makes a missing app bar fail early.
        requireChild<AppBarLayout>(R.id.appbar)
        val btnRegister = requireChild<MaterialButton>(R.id.btnRegister)
        val editEmail = requireChild<CustomTypefaceEditText>(R.id.editEmail)
        val editPassword = requireChild<CustomTypefaceEditText>(R.id.editPassword)
        val editRepeatPassword = requireChild<CustomTypefaceEditText>(R.id.editRepeatPassword)
        val emailTextInputLayout = requireChild<TextInputLayoutWithValidation>(R.id.emailTextInputLayout)
        val linearLayoutLogin = requireChild<LinearLayout>(R.id.linearLayoutLogin)
        // The layout root must be a CoordinatorLayout or this cast throws ClassCastException. The
        // root fills both the first and the eighth constructor argument below.
        val mainContent = view as CoordinatorLayout
        val nestedScrollView = requireChild<NestedScrollView>(R.id.nestedScrollView)
        val passwordTextInputLayout = requireChild<TextInputLayoutWithValidation>(R.id.passwordTextInputLayout)
        val repeatPasswordTextInputLayout = requireChild<TextInputLayoutWithValidation>(R.id.repeatPasswordTextInputLayout)
        // The view is found as a plain View and then cast, so a wrong widget type throws
        // ClassCastException instead of the missing-view error.
        val toolbar = requireChild<View>(R.id.toolbarLayout) as MaterialToolbar
        // The same toolbar instance is passed as both arguments.
        val toolbarLayout = ToolbarBinding(toolbar, toolbar)
        // This is only a presence check; the text view is not kept.
        requireChild<B4FTextView>(R.id.txt_data_link)
        val txtError = requireChild<TextView>(R.id.txtError)
        val txtLogin = requireChild<B4FTextView>(R.id.txtLogin)
        return EmailRegistrationBinding(
            mainContent,
            btnRegister,
            editEmail,
            editPassword,
            editRepeatPassword,
            emailTextInputLayout,
            linearLayoutLogin,
            mainContent,
            nestedScrollView,
            passwordTextInputLayout,
            repeatPasswordTextInputLayout,
            toolbarLayout,
            txtError,
            txtLogin
        )
    }

    override fun providePresenter(): BaseView<*> = emailRegistrationPresenter

    override fun injectPresenter() {
        (appComponent() as AppComponent).run {
            // Builds a new presenter from the app component's dependencies each time it runs. The
            // cast above throws if the component is not an AppComponent.
            emailRegistrationPresenter = EmailRegistrationPresenter(
                shopConfigLoader.get(),
                ErrorMessageFormatter(application.get()),
                cartRepository.get(),
                createStorage(),
                trackerSource.get(),
                createNetworkHelper()
            )
        }
    }

    companion object {
        private const val MSG_SIGNUP_CONFIRMATION_DIALOG = 2538
    }
}
