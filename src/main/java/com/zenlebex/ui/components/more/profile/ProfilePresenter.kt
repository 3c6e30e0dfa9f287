/*
 * Presenter for the profile screen that loads user details from the session store and requests
 * password resets, reporting each outcome to ProfileView. onViewReady sets the title and starts
 * the first load, and onSaveClicked repeats that load. Both streams pass through
 * SchedulerHelper.applySchedulers and are held in disposable.
 */
package com.zenlebex.ui.components.more.profile

import androidx.core.app.SchedulerHelper
import app.profile.ProfilePresenter2
import app.checkout.deps.CheckoutDependencies
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter

class ProfilePresenter(
    val trackingUtils: AnalyticsTracker2,
    val accountService: CheckoutDependencies,
) : BasePresenter<ProfileView>(),
    ProfilePresenter2 {

    fun loadUserDetails() {
        // If disposable is null the safe call skips its argument, so the stream is never built or
        // subscribed.
        disposable?.add(
            SchedulerHelper.applySchedulers(accountService.sessionStore.loadUserDetails())
                .doOnSubscribe { view?.showState(loading = true) }
                .subscribe(
                    {
                        // The default flags mark the load as finished, which makes the content
                        // view visible.
                        view?.showState()
                        view?.showUserDetails(it)
                    },
                    {
                        view?.showState(error = true)
                    }
                )
        )
    }

    override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.DATA)
    }

    override fun onViewReady() {
        view?.setToolbarTitle()
        loadUserDetails()
    }

    override fun onSaveClicked() {
        loadUserDetails()
    }

    override fun onInputChanged(email: String) {
        disposable?.add(
            SchedulerHelper.applySchedulers(accountService.sessionStore.userStub.requestNewPassword(email))
                .doOnSubscribe { view?.showProgress() }
                .doFinally { view?.dismissProgress() }
                .subscribe(
                    {
                        view?.showPasswordDialog(email)
                    },
                    {
                        view?.closeScreen()
                    }
                )
        )
    }
}
