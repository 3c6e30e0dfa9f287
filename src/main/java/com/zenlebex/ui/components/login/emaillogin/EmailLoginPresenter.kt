/*
 * Runs the email login screen. View callbacks go to view methods, and a login attempt runs only
 * after the view validates its input. onLogin builds a BasicAuthLogin from the credentials and the
 * cache's authStub and subscribes to its login call. On success it saves an EncryptedTokenStore
 * token, tracks the login and resets the stored "registrationInfo". Failures take one of two error
 * paths on the view.
 */
package com.zenlebex.ui.components.login.emaillogin

import androidx.core.app.SchedulerHelper

import app.auth2.BasicAuthLogin
import app.auth2.EncryptedTokenStore
import app.localstore.LocalUserStore
import app.checkout.deps.CheckoutDependencies

import com.zenlebex.service.error.AuthAccessDeniedException
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter

import login2.EmailLoginListener
import login2.EmailLoginView

import app.scroll.putString
class EmailLoginPresenter(
    private val remoteRepository: CheckoutDependencies,
    private val settings: LocalUserStore,
    private val trackingUtils: AnalyticsTracker2,
) : BasePresenter<EmailLoginView>(), EmailLoginListener {

    override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.LOGIN)
    }

    override fun onViewCreated() {
        view?.setupViews()
    }

    override fun onForgotPassword() {
        view?.showForgotPasswordDialog()
    }

    override fun onSignUpClicked() {
        view?.dismissDialog()
    }

    override fun onLoginClicked() {
        // A null view makes the comparison false, so submitLogin runs only when a view is attached
        // and its validate() returns true.
        if (view?.validate() == true) {
            view?.submitLogin()
        }
    }

    override fun onLogin(emailId: String, password: String) {
        val authService =
            remoteRepository.cache.authStub
        // A new BasicAuthLogin is built on every call, so each attempt reads the authStub the
        // cache holds at that moment.
        val loginKt = BasicAuthLogin(emailId, password, authService)
        // If disposable is null, nothing subscribes and no login request is made.
        disposable?.let {
            it.add(
                SchedulerHelper.applySchedulers(loginKt.login())
                    .doOnSubscribe { view?.setLoading(true) }
                    .doOnEvent { _, _ -> view?.setLoading(false) }
                    .subscribe(
                        { response ->
                            val token =
                                EncryptedTokenStore(
                                    loginKt,
                                    response.accessToken
                                )
                            // The token wraps both the login object and the response's access
                            // token, and it is saved before the login is tracked.
                            remoteRepository.cache.saveToken(token)
                            trackingUtils.trackLogin(token, false)
                            // Reset the stored registration info to an empty JSON object
                            settings.preferences.putString("registrationInfo", "{}")
                            view?.hideLoading()
                        },
                        { error ->
                            if (error is AuthAccessDeniedException) {
                                // Only AuthAccessDeniedException shows the error state, with true;
                                // any other failure calls showHelp instead.
                                view?.showError(true)
                            } else {
                                view?.showHelp()
                            }
                        }
                    )
            )
        }
    }
}
