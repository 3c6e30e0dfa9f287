/*
 * Runs the login and registration screen. It loads the shop configuration on start and routes
 * button callbacks to the Google, Facebook or e-mail flows. A successful provider login becomes a
 * stored TokenCredential. registrationMode chooses which configured error messages apply and which
 * tracking labels are sent. Methods that start a provider flow read shopConfiguration, so the
 * configuration load must have succeeded first.
 */
package com.zenlebex.ui.components.login

import androidx.core.app.SchedulerHelper
import app.auth3.SessionAuthProvider
import app.auth3.FacebookAuthProvider
import app.auth3.GoogleAuthProvider
import app.checkout.deps.CheckoutDependencies
import app.credential.TokenCredential
import app.login2.LoginPresenterContract
import app.login2.LoginView
import app.remote.ShopConfigLoader
import com.zenlebex.service.model.ShopConfiguration
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter

class LoginPresenter(
    private val remoteRepository: CheckoutDependencies,
    private val trackingUtils: AnalyticsTracker2,
    private val fetchShopConfigUseCase: ShopConfigLoader
) : BasePresenter<LoginView>(), LoginPresenterContract {

    /**
     * This is assigned only by a successful load in onStart. After a failed load it stays
     * unassigned, and reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var shopConfiguration: ShopConfiguration
    /**
     * Starts as false (login) and is set through updateRegistrationMode. It is overwritten after
     * each provider login by the returned action.
     */
    private var registrationMode = false

    override fun onStart() {
        view?.bindButtons()
        view?.setSignUpMode(registrationMode)
        // Because of the safe call, the load is neither built nor subscribed when disposable is
        // null. The empty handler drops errors.
        disposable?.add(
            SchedulerHelper.applySchedulers(fetchShopConfigUseCase.getShopConfiguration(Unit))
                .subscribe({ shopConfiguration = it }, { })
        )
    }

    override fun updateRegistrationMode(registrationMode: Boolean) {
        this.registrationMode = registrationMode
    }

    override fun setSsoEnabled(enabled: Boolean) {
        view?.setSsoButtonsVisible(enabled, enabled)
    }

    /**
     * Starts the Google flow. If the configuration holds a non-empty Google message for the
     * current mode, that message is shown instead and sign-in does not start.
     */
    override fun onRegistrationRequested() {
        if (hasProviderErrors(GOOGLE, registrationMode)) {
            showProviderErrors(GOOGLE, registrationMode)
        } else {
            trackLoginClick(GOOGLE)
            trackingUtils.trackFirebaseEvent(ANALYTICS_MESSAGE_SSO)
            view?.startGoogleSignIn(shopConfiguration)
        }
    }

    /**
     * The registration branch also passes the loaded configuration, so it needs the load to have
     * succeeded.
     */
    override fun onForgotPasswordRequested() {
        trackLoginClick(EMAIL)
        if (registrationMode) {
            view?.showEmailRegistration(shopConfiguration)
        } else {
            view?.showEmailLogin()
        }
    }

    override fun onEmailLoginRequested() {
        view?.finishWithResult()
    }

    override fun onGoogleSignInSuccess(serverAuthCode: String) {
        val authProvider = GoogleAuthProvider(
            remoteRepository.cache.authStub,
            serverAuthCode
        )
        // Progress appears on subscribe and clears in doFinally, after success, error or disposal.
        // Any failure shows only the general error.
        disposable?.add(
            SchedulerHelper.applySchedulers(authProvider.login())
                .doOnSubscribe { view?.showProgress(true) }
                .doFinally { view?.showProgress(false) }
                .subscribe(
                    { handleAuthenticatedResult(authProvider, it.accessToken, it.authInfo?.action) },
                    { view?.showGeneralError() }
                )
        )
    }

    override fun onSignInError(accessToken: String?) {
        view?.showGoogleSsoFailed()
        // A null token is logged as an empty label.
        trackingUtils.trackLoginEvent(EVENT_CATEGORY, "Google Sign In Failed", accessToken.orEmpty())
    }

    /**
     * A null provider returns without finishing the view. A null token is stored as an empty
     * string.
     */
    private fun handleAuthenticatedResult(authProvider: SessionAuthProvider?, authToken: String?, action: String?) {
        authProvider ?: return

        val loginResult = TokenCredential(authProvider, authToken.orEmpty())
        // Only the exact action "registration" counts as registration; null or any other value
        // sets login mode before trackLogin reports it.
        registrationMode = action == "registration"
        remoteRepository.cache.setAuthProvider(loginResult)
        trackingUtils.trackLogin(loginResult, registrationMode)
        view?.finishWithResult()
    }

    /**
     * Same path as the Google flow, with a null token sent as an empty string.
     */
    override fun onFacebookSignInSuccess(accessToken: String?) {
        val authProvider = FacebookAuthProvider(
            remoteRepository.cache.authStub,
            accessToken ?: ""
        )
        disposable?.add(
            SchedulerHelper.applySchedulers(authProvider.login())
                .doOnSubscribe { view?.showProgress(true) }
                .doFinally { view?.showProgress(false) }
                .subscribe(
                    { handleAuthenticatedResult(authProvider, it.accessToken, it.authInfo?.action) },
                    { view?.showGeneralError() }
                )
        )
    }

    override fun onFacebookAccountConflict(missingPermissions: Set<String>) {
        view?.loginWithFacebookPermissions(missingPermissions)
        trackingUtils.trackLoginEvent(
            EVENT_CATEGORY,
            "Facebook Permissions abgewählt",
            missingPermissions.joinToString(", ")
        )
    }

    /**
     * Starts the Facebook flow, mirroring onRegistrationRequested: a configured Facebook message
     * for the mode is shown instead.
     */
    override fun onLoginCancelled() {
        if (hasProviderErrors(FACEBOOK, registrationMode)) {
            showProviderErrors(FACEBOOK, registrationMode)
        } else {
            trackLoginClick(FACEBOOK)
            trackingUtils.trackFirebaseEvent(ANALYTICS_MESSAGE_SSO)
            view?.startFacebookLogin(shopConfiguration)
        }
    }

    override fun onRegistrationDialogAccepted() {
        view?.showEmailLogin()
    }

    /**
     * Returns true only when the provider's error block exists and the message for the mode is
     * non-empty. For example, GOOGLE in registration mode with an empty registrationErrorMessage
     * gives false. EMAIL and unknown names give false.
     */
    private fun hasProviderErrors(provider: String, registrationMode: Boolean): Boolean {
        return when {
            provider == FACEBOOK && registrationMode ->
                shopConfiguration.facebookErrors != null && shopConfiguration.facebookErrors.registrationErrorMessage.length > 0
            provider == FACEBOOK ->
                shopConfiguration.facebookErrors != null && shopConfiguration.facebookErrors.loginErrorMessage.length > 0
            provider == GOOGLE && registrationMode ->
                shopConfiguration.googleErrors != null && shopConfiguration.googleErrors.registrationErrorMessage.length > 0
            provider == GOOGLE ->
                shopConfiguration.googleErrors != null && shopConfiguration.googleErrors.loginErrorMessage.length > 0
            else -> false
        }
    }

    /**
     * Registration messages go to showSsoError and login messages to showForgotPasswordError.
     * Callers check hasProviderErrors first, so the error block is non-null here.
     */
    private fun showProviderErrors(provider: String, registrationMode: Boolean) {
        when {
            provider == FACEBOOK && registrationMode -> view?.showSsoError(shopConfiguration.facebookErrors.registrationErrorMessage)
            provider == FACEBOOK -> view?.showForgotPasswordError(shopConfiguration.facebookErrors.loginErrorMessage)
            provider == GOOGLE && registrationMode -> view?.showSsoError(shopConfiguration.googleErrors.registrationErrorMessage)
            provider == GOOGLE -> view?.showForgotPasswordError(shopConfiguration.googleErrors.loginErrorMessage)
        }
    }

    private fun trackLoginClick(provider: String) {
        if (registrationMode) {
            trackingUtils.trackLoginEvent(EVENT_CATEGORY, "Registration-Button geklickt", provider)
        } else {
            trackingUtils.trackLoginEvent(EVENT_CATEGORY, "Login-Button geklickt", provider)
        }
    }

    /**
     * The provider names serve both as tracking labels and as keys for the error checks.
     */
    companion object {
        private const val EMAIL = "E-Mail_Passwort"
        private const val FACEBOOK = "Facebook"
        private const val GOOGLE = "Google"
        private const val EVENT_CATEGORY = "Login_Registrierung"
        private const val ANALYTICS_MESSAGE_SSO = "inapp_message_trigger_registrationsso"
    }
}
