/*
 * Runs the login and registration bottom sheet, which offers e-mail, Facebook and Google sign-in
 * and passes each outcome to its presenter through LoginPresenterContract. initPresenter builds
 * the presenter and both session helpers from AppComponent. bindButtons then sends the
 * registration and SSO flags to the presenter and wires the clicks. Each Facebook login stores a
 * fresh callback manager on facebookSessionManager, and onActivityResult forwards every non-Google
 * result to it. Google results come back under RC_GOOGLE_SIGN_IN and reach this dialog through
 * googleSessionManager.listener, which startGoogleSignIn sets. The e-mail child sheets close this
 * dialog and notify listener when dismissed.
 */
package app.login2

import android.view.View
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import app.binding.LoginBinding
import app.di.AppComponent
import app.login.FacebookLoginController
import app.login.FacebookPermissionHelper
import app.password.ui.ForgotPasswordFragment
import app.scroll.setVisibleIf
import app.scroll.showFragmentDialog
import app.ui.callbacks.LoadingDialog
import com.zenlebex.R
import com.zenlebex.service.model.ShopConfiguration
import com.zenlebex.ui.components.login.LoginPresenter
import com.zenlebex.widget.B4FTextView
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.material.button.MaterialButton
import emailregistration.EmailRegistrationFragment
import login2.EmailLoginFragment
import app.mvp.BaseView
import app.mvp.PresenterHolder
import onboarding.welcome.AuthListener

class LoginDialog : PresenterHolder(), LoginView,
    FacebookLoginController.FacebookPermissionListener {
    private lateinit var loginPresenter: LoginPresenter
    private lateinit var facebookSessionManager: FacebookPermissionHelper
    /**
     * startGoogleSignIn takes its context and sets its listener, and onActivityResult reports
     * Google outcomes through that listener.
     */
    private lateinit var googleSessionManager: FacebookLoginController

    /**
     * Non-null only while a loading dialog is shown; showProgress(false) dismisses and clears it.
     */
    private var progressDialog: LoadingDialog? = null
    /**
     * Nothing in this class changes it, so bindButtons always passes true to setSsoEnabled.
     */
    private var ssoEnabled = true
    /**
     * Receives onLogin or onRegister when one of the e-mail child sheets is dismissed.
     */
    var listener: AuthListener? = null
    /**
     * finishWithResult passes this unchanged to the host activity.
     */
    var location: String = ""
    /**
     * Must be set before bindButtons runs, because that is when it reaches the presenter.
     */
    var canRegister = false

    // Facebook

    private val facebookCallback: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
        // When no permission was refused, the access token goes on. When the user refused any, an
        // error dialog is shown and the refused set goes to onFacebookAccountConflict instead.
        override fun onSuccess(loginResult: LoginResult) {
            val recentlyDeniedPermissions = loginResult.recentlyDeniedPermissions
            if (recentlyDeniedPermissions.isEmpty()) {
                (presenter as LoginPresenterContract?)?.onFacebookSignInSuccess(loginResult.accessToken.token)
            } else {
                showErrorDialog(R.string.facebook_connection_failed)
                (presenter as LoginPresenterContract?)?.onFacebookAccountConflict(recentlyDeniedPermissions)
            }
        }

        // A cancel only logs out of Facebook, without the error dialog that onError shows.
        override fun onCancel() {
            LoginManager.getInstance().logOut()
        }

        override fun onError(error: FacebookException) {
            showErrorDialog(R.string.facebook_connection_failed)
            LoginManager.getInstance().logOut()
        }
    }

    /**
     * onActivityResult calls this through googleSessionManager.listener once Google returns an ID
     * token.
     */
    override fun onPermissionsClustersGranted(idToken: String) {
        (presenter as LoginPresenterContract?)?.onGoogleSignInSuccess(idToken)
    }

    /**
     * From onActivityResult this receives the ApiException message, or an empty string when it has
     * none.
     */
    override fun onPermissionsClustersDenied(error: String) {
        (presenter as LoginPresenterContract?)?.onSignInError(error)
    }

    /**
     * Starts a Facebook login for the given permissions. A new CallbackManagerImpl replaces the
     * helper's previous one, so onActivityResult forwards the result to the manager holding the
     * helper's PermissionResultCallback for this list.
     */
    override fun loginWithFacebookPermissions(facebookPermissions: Set<String>) {
        val sessionManager = facebookSessionManager
        val permissions = facebookPermissions.toList()
        sessionManager.callback = CallbackManagerImpl()
        val loginManager = LoginManager.getInstance()
        loginManager.logInWithReadPermissions(this, permissions)
        loginManager.registerCallback(
            sessionManager.callback,
            sessionManager.PermissionResultCallback(permissions)
        )
    }

    /**
     * The divider follows the Facebook flag only; for example, (false, true) hides the Facebook
     * button and the divider and shows Google.
     */
    override fun setSsoButtonsVisible(facebookEnabled: Boolean, googleEnabled: Boolean) {
        (binding as LoginBinding).btnFacebookLogin.setVisibleIf(facebookEnabled)
        (binding as LoginBinding).btnGoogleLogin.setVisibleIf(googleEnabled)
        (binding as LoginBinding).oderDivider.setVisibleIf(facebookEnabled)
    }

    /**
     * Does nothing when the host activity does not implement LoginResultListener.
     */
    override fun finishWithResult() {
        (activity as? LoginResultListener)?.onLoginResult(location)
    }

    override fun showGeneralError() {
        showErrorDialog(R.string.error_general_message)
    }

    override fun showGoogleSsoFailed() {
        showErrorDialog(R.string.google_sso_failed)
    }

    override fun showProgress(loading: Boolean) {
        if (loading) {
            // With no context (fragment detached), it returns without showing anything and leaves
            // progressDialog as it was.
            progressDialog = LoadingDialog(context ?: return, R.string.log_in).also { it.show() }
        } else {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    override fun showSsoError(message: String) {
        showFragmentDialog(
            this,
            message = message,
            positiveButtonRes = R.string.dialog_sso_error_other_option
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val v = inflater.inflate(R.layout.fragment_login, parent, false)

        val btnClose = ViewBindings.findChildViewById(v, R.id.btnClose) as ImageButton?
        val btnEmail = ViewBindings.findChildViewById(v, R.id.btnEmail) as MaterialButton?
        val btnFacebookLogin = ViewBindings.findChildViewById(v, R.id.btnFacebookLogin) as MaterialButton?
        val btnGoogleLogin = ViewBindings.findChildViewById(v, R.id.btnGoogleLogin) as MaterialButton?
        val divider = ViewBindings.findChildViewById<View>(v, R.id.divider)
        val oderDivider = ViewBindings.findChildViewById(v, R.id.oderDivider) as FrameLayout?
        val txtDataLink = ViewBindings.findChildViewById(v, R.id.txt_data_link) as B4FTextView?
        val txtTitle = ViewBindings.findChildViewById(v, R.id.txtTitle) as TextView?
        if (btnClose == null || btnEmail == null || btnFacebookLogin == null || btnGoogleLogin == null ||
            divider == null || oderDivider == null || txtDataLink == null || txtTitle == null
        ) {

            // Reports the first missing view in lookup order. divider and txtDataLink must exist
            // in the layout even though LoginBinding is built without them.
            val missingId = when {
                btnClose == null -> R.id.btnClose
                btnEmail == null -> R.id.btnEmail
                btnFacebookLogin == null -> R.id.btnFacebookLogin
                btnGoogleLogin == null -> R.id.btnGoogleLogin
                divider == null -> R.id.divider
                oderDivider == null -> R.id.oderDivider
                txtDataLink == null -> R.id.txt_data_link
                else -> R.id.txtTitle
            }
            throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(missingId)}")
        }

        // The cast assumes the layout root is a LinearLayout.
        return LoginBinding(
            v as LinearLayout,
            btnClose,
            btnEmail,
            btnFacebookLogin,
            btnGoogleLogin,
            oderDivider,
            txtTitle
        )
    }

    override fun createPresenter(): BaseView<*> = loginPresenter

    override fun initPresenter() {
        // Throws ClassCastException unless injector is an AppComponent; each dependency is then
        // pulled with get().
        val appComponent = injector as AppComponent
        loginPresenter = LoginPresenter(
            appComponent.cartRepository.get(),
            appComponent.trackerSource.get(),
            appComponent.shopConfigLoader.get()
        )
        val tracker = appComponent.trackerSource.get()
        facebookSessionManager = appComponent.facebookPermissionHelper.get()
        googleSessionManager = appComponent.facebookLoginController.get()
    }

    override fun startGoogleSignIn(shopConfiguration: ShopConfiguration) {
        // Set first, because onActivityResult reports the Google outcome through this listener.
        googleSessionManager.listener = this

        // googlePermissionsRequired must hold at least one entry, since removeAt(0) on an empty
        // list throws. The first scope is split off because requestScopes takes one Scope and then
        // varargs; for example, [a, b, c] gives firstScope a and scopes [b, c].
        val list = ArrayList<String>()
        list.addAll(shopConfiguration.googlePermissionsRequired)
        val firstScope = Scope(list.removeAt(0))
        val scopes = list.map { Scope(it) }.toTypedArray()

        val GSO: GoogleSignInOptions = GoogleSignInOptions.Builder()
            .requestIdToken(shopConfiguration.googleClientId)
            .requestScopes(firstScope, *scopes)
            .build()

        // The client is built on googleSessionManager's context, not on this fragment's.
        val mGoogleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(googleSessionManager.context, GSO)

        val signInIntent = mGoogleSignInClient.signInIntent
        // The result returns to onActivityResult under RC_GOOGLE_SIGN_IN.
        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN)
    }

    private fun showErrorDialog(@StringRes messageResId: Int) {
        showFragmentDialog(
            this,
            titleRes = R.string.warning_title,
            messageRes = messageResId,
            positiveButtonRes = R.string.ok,
        )
    }

    private val emailRegistrationListener = object : EmailRegistrationFragment.Listener {
        override fun onContinue() {
            (presenter as LoginPresenterContract?)?.onRegistrationDialogAccepted()
        }

        // Dismissing the registration sheet closes this dialog too and calls listener.onLogin.
        override fun onDismiss() {
            dismiss()
            listener?.onLogin()
        }
    }

    override fun showEmailRegistration(shopConfiguration: ShopConfiguration) {

        // Shown on childFragmentManager, so this dialog's fragment owns it.
        EmailRegistrationFragment().apply {
            listener = emailRegistrationListener
        }.show(childFragmentManager, "email_registration")
    }

    /**
     * The two presenter calls come before the click listeners are set, so the presenter holds both
     * flags before any button can be pressed.
     */
    override fun bindButtons() {
        (presenter as LoginPresenterContract?)?.updateRegistrationMode(canRegister)
        (presenter as LoginPresenterContract?)?.setSsoEnabled(ssoEnabled)
        (binding as LoginBinding).btnClose.setOnClickListener { dismiss() }
        // The contract's names do not say what the presenter does: onForgotPasswordRequested
        // opens the e-mail login or registration, onLoginCancelled starts the Facebook login and
        // onRegistrationRequested the Google one (the click handlers of the first commit call
        // them the same way).
        (binding as LoginBinding).btnEmail.setOnClickListener { (presenter as LoginPresenterContract?)?.onForgotPasswordRequested() }
        (binding as LoginBinding).btnFacebookLogin.setOnClickListener { (presenter as LoginPresenterContract?)?.onLoginCancelled() }
        (binding as LoginBinding).btnGoogleLogin.setOnClickListener { (presenter as LoginPresenterContract?)?.onRegistrationRequested() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RC_GOOGLE_SIGN_IN is treated as Google. Every other request code goes to the
        // Facebook callback manager, and the ?. skips it while no manager is stored.
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            // A cancelled sign-in or missing data is dropped without telling the presenter.
            if (data != null && resultCode != Activity.RESULT_CANCELED) {
                val sessionManager = googleSessionManager
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException when sign-in failed, and the catch below turns
                    // that into onPermissionsClustersDenied.
                    val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
                    val idToken = account.idToken
                    if (idToken != null) {
                        sessionManager.listener?.onPermissionsClustersGranted(idToken)
                    }
                } catch (e: ApiException) {
                    sessionManager.listener?.onPermissionsClustersDenied(e.message.orEmpty())
                }
            }
        } else {
            facebookSessionManager.callback?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }


    /**
     * Example: true sets the title to sign_up and the e-mail button to with_email_registration;
     * false uses log_in and with_email_login.
     */
    override fun setSignUpMode(signUpMode: Boolean) {
        (binding as LoginBinding).txtTitle.text = getString(if (signUpMode) R.string.sign_up else R.string.log_in)
        (binding as LoginBinding).btnEmail.text =
            getString(if (signUpMode) R.string.with_email_registration else R.string.with_email_login)
    }


    /**
     * The shop's Facebook app ID is set on FacebookSdk before login starts. facebookCallback is
     * registered on a new CallbackManagerImpl stored on facebookSessionManager, where
     * onActivityResult looks for it.
     */
    override fun startFacebookLogin(shopConfiguration: ShopConfiguration) {
        val sessionManager = facebookSessionManager
        val facebookAppId: String = shopConfiguration.facebookAppId
        val facebookPermissionsRequired: List<String> = shopConfiguration.facebookPermissionsRequired
        sessionManager.callback = CallbackManagerImpl()
        FacebookSdk.setApplicationId(facebookAppId)
        val loginManager = LoginManager.getInstance()
        loginManager.logInWithReadPermissions(this, facebookPermissionsRequired)
        loginManager.registerCallback(sessionManager.callback, facebookCallback)
    }

    /**
     * The positive button opens ForgotPasswordFragment as a child dialog.
     */
    override fun showForgotPasswordError(message: String) {
        showFragmentDialog(
            this,
            message = message,
            positiveButtonRes = R.string.dialog_sso_error_request_new_password,
        ) {
            ForgotPasswordFragment().show(childFragmentManager, "forgot_password")
        }
    }

    private val emailLoginListener = object : EmailLoginFragment.EmailLoginFragmentListener {
        // Dismissing the e-mail login sheet closes this dialog and calls listener.onRegister.
        override fun onDismissed() {
            dismiss()
            listener?.onRegister()
        }

        // A failed e-mail login reaches the presenter as onEmailLoginRequested.
        override fun onLoginFailed() {
            (presenter as LoginPresenterContract?)?.onEmailLoginRequested()
        }
    }

    override fun showEmailLogin() {
        EmailLoginFragment().apply {
            listener = emailLoginListener
        }.show(childFragmentManager, "email_login")
    }

    /**
     * Implemented by the host activity, which gets location through finishWithResult.
     */
    interface LoginResultListener {
        fun onLoginResult(result: String)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Request code that tells the Google sign-in result apart from Facebook's in
         * onActivityResult.
         */
        private const val RC_GOOGLE_SIGN_IN = 71
    }
}
