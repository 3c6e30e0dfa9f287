/*
 * Runs the account deletion behind a confirmation step. onDeleteClicked only asks the view for the
 * dialog. deleteAccount, called from that dialog, sends the delete request and reports the outcome
 * to the view.
 */
package com.zenlebex.ui.components.more.account

import account.DeleteAccountActions
import account.DeleteAccountView
import androidx.core.app.SchedulerHelper
import com.zenlebex.tracking.ScreenName
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import com.zenlebex.ui.base.BasePresenter
import app.checkout.deps.CheckoutDependencies

class DeleteAccountPresenter(
    private val trackingUtils: TrackingUtils,
    private val userRepository: CheckoutDependencies
) : BasePresenter<DeleteAccountView>(), DeleteAccountActions {

    override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.DELETE_ACCOUNT)
    }

    override fun onViewReady() {
        getView()?.setupViews()
    }

    override fun deleteAccount() {
        // With a null composite no request is sent. On success the view finishes with the deletion
        // result; on error the general error dialog appears only if the error carries a message,
        // otherwise nothing is shown.
        disposable?.let { disposables ->
            val deleteUser = SchedulerHelper.applySchedulers(userRepository.sessionStore.userStub.deleteUser())
            // Empty subscribe hook with the default error and completion callbacks
            val peeked = deleteUser.doOnSubscribe { }
            val completable = peeked.doFinally { }
            val observer = completable.subscribe(
                { getView()?.finishAfterDeletion() },
                { error: Throwable ->
                    if (error.message != null) {
                        getView()?.showError()
                    }
                }
            )
            // Keeping the subscription in the composite disposes it along with the presenter's
            // other subscriptions.
            disposables.add(observer)
        }
    }

    override fun onDeleteClicked() {
        getView()?.showDeleteConfirmation()
    }
}
