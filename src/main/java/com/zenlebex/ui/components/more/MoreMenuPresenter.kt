/*
 * Drives the "more" menu screen: on view ready it sets up the toolbar, shows or hides the help
 * entry from a remote config value and, for a logged-in user, starts two background loads whose
 * results are pushed to the view. Each load is an RxJava Single that is scheduled, subscribed with
 * a ConsumerSingleObserver and kept in the presenter's disposable composite. Failures are recorded
 * in Crashlytics and leave the view untouched. Menu clicks go through onMenuLabelClicked, which
 * opens screens and, for two labels, tracks analytics first. onViewReady must run before an FAQ
 * click, since that click reads helpURL.
 */
package com.zenlebex.ui.components.more

import androidx.core.app.SchedulerHelper
import app.checkout.deps.CheckoutDependencies
import com.zenlebex.bestfriends.BestFriendsUserItem
import com.zenlebex.models.MoreMenu
import com.zenlebex.service.model.UserDetails
import com.zenlebex.tracking.ScreenName
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import app.functional.UnauthorizedRetry
import moremenu.MoreMenuActions
import moremenu.MoreMenuView

class MoreMenuPresenter(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val trackingUtils: TrackingUtils,
    private val userRepository: CheckoutDependencies,
    private val remoteRepository: CheckoutDependencies
) : BasePresenter<MoreMenuView>(), MoreMenuActions {

    /**
     * Set only in onViewReady; reading it before then, as the FAQ branch does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var helpURL: String

    override fun onViewReady() {

        view?.setupToolbar()

        helpURL = firebaseRemoteConfig.getString("customer_faq_url")
        // An empty remote value hides the help item; any non-empty value shows it.
        getView()?.setHelpVisible(helpURL.isNotEmpty())

        // Logged-out users get no network loads; the account-related items are hidden instead.
        if (remoteRepository.cache.isLoggedIn()) {
            loadBestFriends()
            loadUserDetails()
        } else {
            getView()?.hideAccountItems()
        }
    }

    /**
     * Reloads both sections without checking login state, unlike onViewReady.
     */
    override fun onRefresh() {
        loadBestFriends()
        loadUserDetails()
    }

    private fun loadUserDetails() {
        // With a null composite no request is made and the view keeps its current content.
        disposable?.let { disposables ->
            val userDetails = SchedulerHelper.applySchedulers(remoteRepository.sessionStore.loadUserDetails())
            // Observer with success and error callbacks, also kept in the composite for disposal
            val observer = ConsumerSingleObserver<UserDetails?>(
                { details ->
                    if (details != null) {
                        getView()?.showUserDetails(details)
                    }
                },
                { error -> FirebaseCrashlytics.getInstance().recordException(error) }
            )
            userDetails.subscribe(observer)
            // The observer is itself a Disposable, so adding it to the composite cancels the
            // request when the composite is disposed or cleared.
            disposables.add(observer)
        }
    }

    private fun loadBestFriends() {
        // The first result of the best-friends info is mapped to an item, wrapped by
        // UnauthorizedRetry and then scheduled; a null item is ignored.
        disposable?.let { disposables ->
            val bestFriendsUserInfo = remoteRepository.sessionStore.userStub.getBestFriendsUserInfo()
            // Maps the user info to a list item before scheduling
            val bestFriends = SchedulerHelper.applySchedulers(UnauthorizedRetry.retryOnUnauthorizedSingle(bestFriendsUserInfo.map { userInfo -> userInfo.getFirstResult() }))
            val observer = ConsumerSingleObserver<BestFriendsUserItem?>(
                { item ->
                    if (item != null) {
                        getView()?.showBestFriendsSummary(item)
                    }
                },
                { error -> FirebaseCrashlytics.getInstance().recordException(error) }
            )
            bestFriends.subscribe(observer)
            disposables.add(observer)
        }
    }

    override fun onMenuLabelClicked(moreMenuItem: MoreMenu.Label) {
        when (moreMenuItem) {
            // MY_ORDERS tracks a banner event before opening orders, while ORDERS opens the same
            // screen with no tracking.
            MoreMenu.Label.MY_ORDERS -> {
                trackingUtils.trackBanner("Mehr", "Meine Bestellungen", "In App")
                getView()?.openOrders()
            }
            MoreMenu.Label.YOUR_ACCOUNT -> getView()?.openAccount()
            MoreMenu.Label.INVITE_FRIEND -> {
                // Login is checked on every click, so a user who logs in later reaches the invite
                // screen without the benefits dialog.
                if (remoteRepository.cache.isLoggedIn()) {
                    getView()?.openInviteFriend()
                } else {
                    getView()?.showBenefitsDialog()
                }
            }
            MoreMenu.Label.BEST_FRIENDS -> getView()?.openBestFriends()
            MoreMenu.Label.SETTINGS -> getView()?.openSettings()
            MoreMenu.Label.LEGAL_INFO -> getView()?.openLegal()
            MoreMenu.Label.IMPRINT -> getView()?.openImprint()
            MoreMenu.Label.ORDERS -> getView()?.openOrders()
            MoreMenu.Label.FAQ -> {
                trackingUtils.trackScreenView(ScreenName.FAQ)
                getView()?.openUrl(helpURL)
            }
            else -> {
            }
        }
    }
}
