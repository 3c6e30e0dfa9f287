package app.login2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.m_2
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
import app.login2.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import login.LoginResult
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

/**
 * Bottom-sheet login dialog. The presenter decides which route runs. Facebook results arrive
 * through callbackManager, and Google results through onActivityResult.
 */
class LoginDialog : PresenterHolder(), LoginView,
    FacebookLoginController.FacebookPermissionListener {
    private lateinit var loginPresenter: LoginPresenter
    private lateinit var facebookSessionManager: FacebookPermissionHelper
    private lateinit var googleSessionManager: FacebookLoginController

    private var progressDialog: LoadingDialog? = null
    private var ssoEnabled = false
    private var loginFlowListener: AuthListener? = null
    private var pendingEmail: String = ""

    // Facebook

    private val facebookCallback: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            // Denying any permission in this round blocks sign-in. An error is shown and the
            // presenter receives the denied set.
            val recentlyDeniedPermissions = loginResult.recentlyDeniedPermissions
            if (recentlyDeniedPermissions.isEmpty()) {
                (presenter as LoginPresenterContract?)?.onFacebookSignInSuccess(loginResult.accessToken.token)
            } else {
                showErrorDialog(R.string.facebook_connection_failed)
                (presenter as LoginPresenterContract?)?.onFacebookAccountConflict(recentlyDeniedPermissions)
            }
        }

        override fun onCancel() {
            // Logging out on cancel and on error clears the SDK's current session before another
            // attempt.
            LoginManager.getInstance().logOut()
        }

        override fun onError(error: FacebookException) {
            showErrorDialog(R.string.facebook_connection_failed)
            LoginManager.getInstance().logOut()
        }
    }

    /**
     * Google sign-in outcomes arrive here through googleSignListener, which startGoogleSignIn sets
     * to this dialog.
     */
    override fun onPermissionsGranted(idToken: String) {
        (presenter as LoginPresenterContract?)?.onGoogleSignInSuccess(idToken)
    }

    override fun onPermissionsDenied(error: String?) {
        (presenter as LoginPresenterContract?)?.onSignInError(error)
    }

    override fun loginWithFacebookPermissions(facebookPermissions: Set<String>) {
        val sessionManager = facebookSessionManager
        val permissions = facebookPermissions.toList()
        // Each request gets a fresh callback manager. onActivityResult forwards non-Google results
        // to whichever manager is current.
        sessionManager.callbackManager = CallbackManagerImpl()
        val loginManager = LoginManager.getInstance()
        loginManager.logInWithReadPermissions(this, permissions)
        loginManager.registerCallback(
            sessionManager.callbackManager,
            sessionManager.PermissionRequestCallback(permissions)
        )
    }

    override fun setSsoButtonsVisible(facebookEnabled: Boolean, googleEnabled: Boolean) {
        (binding as LoginBinding).btnFacebookLogin.setVisibleIf(facebookEnabled)
        (binding as LoginBinding).btnGoogleLogin.setVisibleIf(googleEnabled)
        (binding as LoginBinding).oderDivider.setVisibleIf(facebookEnabled)
    }

    /**
     * If the host activity does not implement LoginResultListener, nothing is reported.
     */
    override fun finishWithResult() {
        (activity as? LoginResultListener)?.onLoginResult(pendingEmail)
    }

    override fun showGeneralError() {
        showErrorDialog(R.string.error_general_message)
    }

    override fun showGoogleSsoFailed() {
        showErrorDialog(R.string.google_sso_failed)
    }

    override fun showProgress(loading: Boolean) {
        if (loading) {
            // Without a context the fragment is detached, and no progress dialog is shown.
            progressDialog = LoadingDialog(context ?: return, R.string.log_in).also { it.show() }
        } else {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    override fun showSsoError(message: String) {
        showFragmentDialog(
            message = message,
            labelPositiveButton = R.string.dialog_sso_error_other_option
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        val v = inflater.inflate(R.layout.fragment_login, parent, false)

        val btnClose = m_2.V(R.id.btnClose, v) as ImageButton?
        val btnEmail = m_2.V(R.id.btnEmail, v) as MaterialButton?
        val btnFacebookLogin = m_2.V(R.id.btnFacebookLogin, v) as MaterialButton?
        val btnGoogleLogin = m_2.V(R.id.btnGoogleLogin, v) as MaterialButton?
        val divider = m_2.V(R.id.divider, v)
        val oderDivider = m_2.V(R.id.oderDivider, v) as FrameLayout?
        val txtDataLink = m_2.V(R.id.txt_data_link, v) as B4FTextView?
        val txtTitle = m_2.V(R.id.txtTitle, v) as TextView?
        if (btnClose == null || btnEmail == null || btnFacebookLogin == null || btnGoogleLogin == null ||
            divider == null || oderDivider == null || txtDataLink == null || txtTitle == null
        ) {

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
        // The cast throws unless injector is an AppComponent.
        val appComponent = injector as AppComponent
        loginPresenter = LoginPresenter(
            appComponent.cartRepositoryProvider.get(),
            appComponent.trackerSourceProvider.get(),
            appComponent.notificationsProvider.get()
        )
        val tracker = appComponent.trackerSourceProvider.get()
        facebookSessionManager = appComponent.facebookSessionManagerProvider.get()
        googleSessionManager = appComponent.googleSessionManagerProvider.get()
    }

    override fun startGoogleSignIn(shopConfiguration: ShopConfiguration) {
        // The result handler reports through this listener, so it must be set before the intent
        // starts.
        googleSessionManager.googleSignListener = this

        val list = ArrayList<String>()
        list.addAll(shopConfiguration.googlePermissionsRequired)
        // requestScopes needs one scope plus varargs. For example, ["email","profile"] gives
        // firstScope email and scopes [profile]. An empty list throws IndexOutOfBoundsException
        // here.
        val firstScope = Scope(list.removeAt(0))
        val scopes = list.map { Scope(it) }.toTypedArray()

        val GSO: GoogleSignInOptions = GoogleSignInOptions.Builder()
            .requestIdToken(shopConfiguration.googleClientId)
            .requestScopes(firstScope, *scopes)
            .build()

        val mGoogleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(googleSessionManager.context, GSO)

        val signInIntent = mGoogleSignInClient.signInIntent
        // RC_GOOGLE_SIGN_IN (71) routes this result to the Google branch of onActivityResult.
        startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN)
    }

    private fun showErrorDialog(@StringRes messageResId: Int) {
        showFragmentDialog(
            title = R.string.warning_title,
            messageResId = messageResId,
            labelPositiveButton = R.string.ok,
        )
    }

    private val emailRegistrationListener = object : EmailRegistrationFragment.Listener {
        override fun onContinue() {
            (presenter as LoginPresenterContract?)?.onRegistrationDialogAccepted()
        }

        // Dismissing email registration closes this dialog and then reports onLogin to the flow
        // listener.
        override fun onDismiss() {
            dismiss()
            loginFlowListener?.onLogin()
        }
    }

    override fun showEmailRegistration(shopConfiguration: ShopConfiguration) {

        EmailRegistrationFragment().apply {
            listener = emailRegistrationListener
        }.show(childFragmentManager, "email_registration")
    }

    /**
     * The SSO flag is pushed to the presenter first. Both SSO buttons call onRegistrationRequested
     * rather than starting a provider directly.
     */
    override fun bindButtons() {
        (presenter as LoginPresenterContract?)?.setSsoEnabled(ssoEnabled)
        (binding as LoginBinding).btnClose.setOnClickListener { dismiss() }
        (binding as LoginBinding).btnEmail.setOnClickListener { (presenter as LoginPresenterContract?)?.onEmailLoginRequested() }
        (binding as LoginBinding).btnFacebookLogin.setOnClickListener { (presenter as LoginPresenterContract?)?.onRegistrationRequested() }
        (binding as LoginBinding).btnGoogleLogin.setOnClickListener { (presenter as LoginPresenterContract?)?.onRegistrationRequested() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            // A cancelled result or missing data causes no listener call. A null ID token also
            // causes none.
            if (data != null && resultCode != Activity.RESULT_CANCELED) {
                val sessionManager = googleSessionManager
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException on failure, and its message is passed to
                    // onPermissionsDenied.
                    val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
                    val idToken = account.idToken
                    if (idToken != null) {
                        sessionManager.googleSignListener.onPermissionsGranted(idToken)
                    }
                } catch (e: ApiException) {
                    sessionManager.googleSignListener.onPermissionsDenied(e.message)
                }
            }
        } else {
            // All other request codes go to the current Facebook callback manager. It is null
            // until a Facebook login has started, so the result is dropped.
            facebookSessionManager.callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }


    override fun setSignUpMode(signUpMode: Boolean) {
        (binding as LoginBinding).txtTitle.text = getString(if (signUpMode) R.string.sign_up else R.string.log_in)
        (binding as LoginBinding).btnEmail.text =
            getString(if (signUpMode) R.string.with_email_registration else R.string.with_email_login)
    }


    override fun startFacebookLogin(shopConfiguration: ShopConfiguration) {
        val sessionManager = facebookSessionManager
        val facebookAppId: String = shopConfiguration.facebookAppId
        val facebookPermissionsRequired: List<String> = shopConfiguration.facebookPermissionsRequired
        sessionManager.callbackManager = CallbackManagerImpl()
        // The app ID from the shop configuration is set before login starts, so this request uses
        // it.
        FacebookSdk.setApplicationId(facebookAppId)
        val loginManager = LoginManager.getInstance()
        loginManager.logInWithReadPermissions(this, facebookPermissionsRequired)
        loginManager.registerCallback(sessionManager.callbackManager, facebookCallback)
    }

    override fun showForgotPasswordError(message: String) {
        showFragmentDialog(
            message = message,
            labelPositiveButton = R.string.dialog_sso_error_request_new_password,
        ) {
            // The positive button opens the forgot-password sheet as a child of this dialog.
            ForgotPasswordFragment().show(childFragmentManager, "forgot_password")
        }
    }

    private val emailLoginListener = object : EmailLoginFragment.EmailLoginFragmentListener {
        // Dismissing email login closes this dialog and then reports onRegister to the flow
        // listener.
        override fun onDismissed() {
            dismiss()
            loginFlowListener?.onRegister()
        }

        // A failed email login sends the email-login request to the presenter again.
        override fun onLoginFailed() {
            (presenter as LoginPresenterContract?)?.onEmailLoginRequested()
        }
    }

    override fun showEmailLogin() {
        EmailLoginFragment().apply {
            listener = emailLoginListener
        }.show(childFragmentManager, "email_login")
    }

    interface LoginResultListener {
        fun onLoginResult(result: String)
    }

    companion object {
        private const val RC_GOOGLE_SIGN_IN = 71
    }
}
