package com.zenlebex.ui.components.more.account

import account.DeleteAccountActions
import account.DeleteAccountView
import androidx.core.app.m_2
import ci.a_2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import com.zenlebex.ui.base.BasePresenter
import ei.f_2
import fi.b_2
import fi.k_2
import app.remote.RepositoryHolder

/**
 * Runs the deletion request once the user has confirmed it in the dialog.
 */
class DeleteAccountPresenter(
    private val trackingUtils: TrackingUtils,
    private val userRepository: RepositoryHolder
) : BasePresenter<DeleteAccountView>(), DeleteAccountActions {

    override fun trackScreen() {
        trackingUtils.trackScreenView(ScreenName.DELETE_ACCOUNT)
    }

    override fun onViewReady() {
        getView()?.setupViews()
    }

    override fun deleteAccount() {
        // With no composite available, the deletion request is never sent.
        disposable?.let { disposables ->
            val deleteUser = m_2.f(userRepository.remoteRepository.api.userService.deleteUser())
            // Empty subscribe hook with the default error and completion callbacks
            val peeked = k_2(deleteUser, { }, a_2.d, a_2.c)
            val completable = b_2(peeked) { }
            // Success closes the screen. An error is shown only when it carries a message, so
            // message-less errors are silent.
            val observer = f_2(
                { getView()?.finishAfterDeletion() },
                { error: Throwable ->
                    if (error.message != null) {
                        getView()?.showError()
                    }
                }
            )
            completable.b(observer)
            // Kept in the composite so the request is disposed together with the presenter.
            disposables.d(observer)
        }
    }

    /**
     * A click alone deletes nothing. deleteAccount runs only from the dialog's confirm action.
     */
    override fun onDeleteClicked() {
        getView()?.showDeleteConfirmation()
    }
}
