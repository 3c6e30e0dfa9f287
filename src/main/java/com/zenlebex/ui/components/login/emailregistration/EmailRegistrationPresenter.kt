/*
 * Runs the email registration screen. When the view is created, it loads the shop configuration
 * and passes the result to a PasswordRulesCallback that holds this presenter. Submitting runs
 * onRegisterClicked only after the view validates. That method registers the user through
 * sessionStore's userStub. On success it writes the RegistrationInfo as JSON under
 * "registrationInfo", the key that EmailLoginPresenter resets to "{}" after a login. A failure
 * becomes one message on the view. Each request is added to disposable and is skipped when
 * disposable is null.
 */
package com.zenlebex.ui.components.login.emailregistration

import androidx.core.app.SchedulerHelper

import app.functional.ApiErrorConverter
import app.localstore.LocalUserStore
import app.checkout.deps.CheckoutDependencies
import app.scroll.putString
import app.remote.ShopConfigLoader
import app.basket3.ErrorMessageFormatter
import app.basket3.PriceFormatter

import com.zenlebex.R
import com.zenlebex.models.onboarding.RegistrationInfo
import com.zenlebex.service.error.ApiErrorException
import com.zenlebex.service.model.LocalisedApiError
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter

import emailregistration.EmailRegistrationCallbacks
import emailregistration.EmailRegistrationView
import emailregistration.PasswordRulesCallback

class EmailRegistrationPresenter(
    private val fetchShopConfigUseCase: ShopConfigLoader,
    private val errorParser: ErrorMessageFormatter<LocalisedApiError>,
    private val remoteRepository: CheckoutDependencies,
    @JvmField val settings: LocalUserStore,
    @JvmField val trackingUtils: AnalyticsTracker2,
    private val context: PriceFormatter,
) : BasePresenter<EmailRegistrationView>(), EmailRegistrationCallbacks {

    override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.REGISTRATION)
    }

    override fun onViewCreated() {
        view?.initViews()
        // The shop configuration is loaded once per view creation, and its result goes only to
        // PasswordRulesCallback, not to a lambda here.
        disposable?.let {
            it.add(
                SchedulerHelper.applySchedulers(fetchShopConfigUseCase.getShopConfiguration(Unit))
                    .subscribe(PasswordRulesCallback(this))
            )
        }
    }

    override fun onLoginClicked() {
        view?.dismissDialog()
        view?.closeRegistration()
    }

    override fun onSubmitClicked() {
        if (view?.validate() == true) {
            view?.submitRegistration()
        }
    }

    override fun onBottomSheetToggled(open: Boolean) {
        // The login entry is hidden while the bottom sheet is open and shown again when it closes.
        view?.setLoginVisible(!open)
    }

    override fun onRegisterClicked(info: RegistrationInfo) {
        val accountService =
            remoteRepository.sessionStore

        // doFinally clears loading after success or failure, and also when the subscription is
        // disposed before it finishes.
        disposable?.let {
            it.add(
                SchedulerHelper.applySchedulers(
                    accountService.userStub
                        .registerUserPlatform(
                            info.email,
                            info.password,
                            true,
                            true,
                            true
                        )
                )
                    .doOnSubscribe { view?.setLoading(true) }
                    .doFinally { view?.setLoading(false) }
                    .subscribe(
                        {
                            trackingUtils.trackRegistration()
                            // The whole RegistrationInfo is written with the store's gson, so
                            // everything in it is saved, not just the email.
                            settings.preferences.putString("registrationInfo", settings.gson.toJson(info))
                            view?.showConfirmationDialog()
                        },
                        { error ->
                            var message = errorParser.getGeneralErrorMessage()
                            // Only errors[0] counts. When the list is empty, the general message
                            // from errorParser stays.
                            val errors = (ApiErrorConverter.toApiError(error) as ApiErrorException).errors
                            // Only the first API error is shown; a weak password gets its own message
                            if (errors.isNotEmpty()) {
                                val apiError = errors[0]
                                // For example, a first error with code "user.passwordInvalid"
                                // shows R.string.error_password_weak, while any other code shows
                                // that error's own localizedMessage.
                                message = if (apiError.code == "user.passwordInvalid") {
                                    // The string is read through the context property of the
                                    // PriceFormatter passed in as context.
                                    context.context.getString(R.string.error_password_weak)
                                } else {
                                    apiError.localizedMessage
                                }
                            }
                            view?.showError(message)
                        }
                    )
            )
        }
    }

    /**
     * A failure always shows the same general error, and the error's details are dropped.
     */
    override fun onResendConfirmation(emailId: String) {
        val accountService = remoteRepository.sessionStore
        disposable?.let {
            it.add(
                SchedulerHelper.applySchedulers(accountService.userStub.sendConfirmationRequest(emailId))
                    .subscribe(
                        { view?.showLinkSentMessage() },
                        { view?.showGeneralError() }
                    )
            )
        }
    }

    /**
     * This does what onLoginClicked does and then also calls onDialogAction.
     */
    override fun onSignInClicked() {
        view?.dismissDialog()
        view?.closeRegistration()
        view?.onDialogAction()
    }
}
