/*
 * Runs the invite-friends screen logic. When the view is ready it sets up the views and loads the
 * "tellafriend" page, showing its HTML or an error. On share it loads user details, then the
 * tell-a-friend texts, and passes the subject, text and rewritten invitation link to the view.
 * Work starts only when the base's disposable container exists, and each subscription is added to
 * it so it can be disposed along with the rest.
 */
package com.zenlebex.ui.components.invitefriend

import com.zenlebex.service.model.TellAFriend
import com.zenlebex.service.model.UserDetails
import com.zenlebex.service.model.WebPage
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import contract.InviteFriendPresenterApi
import contract.InviteFriendView
import java.util.regex.Pattern
import app.remote.RemoteRepositoryUseCaseB
import app.remote.TellAFriendLoader
import app.remote.UserDetailsLoader

class InviteFriendPresenter(
    private val trackingUtils: AnalyticsTracker2,
    private val webPageRepository: RemoteRepositoryUseCaseB,
    private val tellAFriendRepository: TellAFriendLoader,
    private val userDetailsRepository: UserDetailsLoader
) : BasePresenter<InviteFriendView>(), InviteFriendPresenterApi {

    override fun trackInviteScreen() {
        trackingUtils.trackScreenView(ScreenName.INVITE_FRIENDS)
    }

    /** Run by the base on every resume. */
    override fun trackScreen() = trackInviteScreen()

    override fun onViewReady() {
        view?.setupViews()
        loadInvitationPage()
    }

    override fun onShareClicked() {
        trackingUtils.trackEventWithDefaults("Dein Konto", "Freunde einladen")
        // When the base has no disposable container, a click does nothing: no progress, no share.
        val compositeDisposable = disposable
        if (compositeDisposable != null) {
            val userDetailsSingle = userDetailsRepository.loadUserDetails(Unit)
            // The progress dialog appears on subscribe. doFinally hides it after success, error or
            // disposal.
            val withProgress = userDetailsSingle.doOnSubscribe { view?.showProgress() }
            // pairs the user details with the tell-a-friend texts
            val withTellAFriend = withProgress.flatMap { details: UserDetails ->
                tellAFriendRepository.loadTellAFriend(Unit).map { tellAFriend: TellAFriend -> Pair(details, tellAFriend) }
            }
            val share = withTellAFriend.doFinally { view?.hideProgress() }
            // On failure the progress goes away and the error is shown.
            val observer = share.subscribe({ result: Pair<UserDetails, TellAFriend> ->
                val userDetails = result.first
                val tellAFriend = result.second
                view?.shareInvitation(
                    tellAFriend.defaultEmailSubject,
                    tellAFriend.defaultEmailText,
                    invitationLink(userDetails.invitationLink.orEmpty())
                )
            }, { view?.showError() })
            compositeDisposable.add(observer)
        }
    }

    /**
     * Retry repeats the whole load, showing the loading state again.
     */
    override fun onRetry() {
        loadInvitationPage()
    }

    private fun loadInvitationPage() {
        val compositeDisposable = disposable
        if (compositeDisposable != null) {
            // The page response is reduced to its first result before the view sees it.
            val pageSingle = webPageRepository.remoteRepository.sessionStore.userStub.getPage("tellafriend").map { it.getFirstResult() }
            val withLoading = pageSingle.doOnSubscribe { view?.showLoading() }
            val observer = withLoading.subscribe({ page: WebPage ->
                if (page.html.isNotEmpty()) view?.showHtml(page.html) else view?.showError()
            }, { view?.showError() })
            compositeDisposable.add(observer)
        }
    }

    /**
     * Replaces every literal "{client}" with "AndroidApp", so "x?c={client}" becomes
     * "x?c=AndroidApp". The pattern is compiled on each call.
     */
    private fun invitationLink(link: String): String =
        Pattern.compile("\\{client\\}").matcher(link).replaceAll("AndroidApp")
}
