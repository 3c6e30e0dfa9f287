/*
 * Runs the forgot-password screen. It tracks the screen and sets up views, then sends a reset
 * email through remoteRepository.api's apiStub. Success shows a sent notice, and any failure shows
 * the default dialog.
 */
package com.zenlebex.ui.components.login.password

import androidx.core.app.SchedulerHelper

import app.checkout.deps.CheckoutDependencies

import com.zenlebex.tracking.ScreenName
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter

import app.password.ui.ForgotPasswordPresenter
import app.password.ui.ForgotPasswordView

class ResetPasswordPresenter(
    private val remoteRepository: CheckoutDependencies,
    private val trackingUtils: AnalyticsTracker2,
) : BasePresenter<ForgotPasswordView>(), ForgotPasswordPresenter {

    override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.FORGOT_PASSWORD)
    }

    override fun onViewCreated() {
        view?.setupViews()
    }

    override fun sendResetEmail(emailId: String) {
        val accountService = remoteRepository.api
        // If disposable is null, no reset request is sent. Error details are never passed to the
        // view.
        disposable?.let {
            it.add(
                SchedulerHelper.applySchedulers(accountService.apiStub.sendPasswordRequest(emailId))
                    .subscribe(
                        { view?.showPasswordSent() },
                        { view?.showDefaultDialog() }
                    )
            )
        }
    }
}
