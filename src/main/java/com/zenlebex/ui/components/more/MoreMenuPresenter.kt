package com.zenlebex.ui.components.more

import androidx.core.app.m_2
import app.checkout.deps.CheckoutDependencies
import com.zenlebex.bestfriends.BestFriendsUserItem
import com.zenlebex.models.MoreMenu
import com.zenlebex.service.model.UserDetails
import com.zenlebex.tracking.ScreenName
import com.zenlebex.tracking.AnalyticsTracker2 as TrackingUtils
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ei.g_2
import app.functional.d_2
import ki.o_2
import moremenu.MoreMenuActions
import moremenu.MoreMenuView
import app.remote.RepositoryHolder

/**
 * Presenter for the More menu. Whether the help item shows depends on remote config, and whether
 * account data loads depends on the login state.
 */
class MoreMenuPresenter(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val trackingUtils: TrackingUtils,
    private val userRepository: RepositoryHolder,
    private val remoteRepository: CheckoutDependencies
) : BasePresenter<MoreMenuView>(), MoreMenuActions {

    /**
     * Set only in onViewReady. A FAQ click handled before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var helpURL: String

    override fun onViewReady() {

        getView()?.setupViews()

        helpURL = firebaseRemoteConfig.getString("customer_faq_url")
        // An empty config value hides the help item, so the FAQ branch is not reached with an
        // empty URL from the menu.
        getView()?.setHelpVisible(helpURL.isNotEmpty())

        // Logged-out users trigger no requests. The account items are hidden instead.
        if (remoteRepository.session.isLoggedIn()) {
            loadBestFriends()
            loadUserDetails()
        } else {
            getView()?.hideAccountItems()
        }
    }

    override fun onRefresh() {
        loadBestFriends()
        loadUserDetails()
    }

    private fun loadUserDetails() {
        // With no composite available, nothing is requested and no error is reported.
        disposable?.let { disposables ->
            val userDetails = m_2.h(userRepository.remoteRepository.api.userDetails())
            // Observer with success and error callbacks, also kept in the composite for disposal
            val observer = g_2<UserDetails?>(
                { details ->
                    if (details != null) {
                        // A null result is ignored, so the view keeps whatever it showed before.
                        getView()?.showUserDetails(details)
                    }
                },
                { error -> FirebaseCrashlytics.getInstance().recordException(error) }
            )
            userDetails.d(observer)
            disposables.d(observer)
        }
    }

    private fun loadBestFriends() {
        disposable?.let { disposables ->
            val bestFriendsUserInfo = userRepository.remoteRepository.api.userService.getBestFriendsUserInfo()
            // Maps the user info to a list item before scheduling
            val bestFriends = m_2.h(d_2.b(o_2(bestFriendsUserInfo) { userInfo -> BestFriendsUserItem(userInfo) }))
            val observer = g_2<BestFriendsUserItem?>(
                { item ->
                    if (item != null) {
                        getView()?.showBestFriendsSummary(item)
                    }
                },
                { error -> FirebaseCrashlytics.getInstance().recordException(error) }
            )
            bestFriends.d(observer)
            disposables.d(observer)
        }
    }

    override fun onMenuLabelClicked(moreMenuItem: MoreMenu.Label) {
        when (moreMenuItem) {
            MoreMenu.Label.MY_ORDERS -> {
                // The click is tracked before navigation. The plain ORDERS label opens the same
                // screen untracked.
                trackingUtils.trackBanner("Mehr", "Meine Bestellungen", "In App")
                getView()?.openOrders()
            }
            MoreMenu.Label.YOUR_ACCOUNT -> getView()?.openAccount()
            MoreMenu.Label.INVITE_FRIEND -> {
                // Only logged-in users reach the invite screen. Others see the benefits dialog.
                if (remoteRepository.session.isLoggedIn()) {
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
