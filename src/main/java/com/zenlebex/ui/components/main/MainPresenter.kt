/*
 * Coordinates the main screen: it turns incoming deep links and submitted URLs into a stored
 * Destination, then sends that destination either to view navigation calls or to background loads
 * whose results go to separate handler objects. The state shared between calls is
 * deepLinkHandler.destination: onDeepLink and onUrlSubmitted set it, handleDeepLinkState reads it,
 * and logout and handleRegistered clear it. Each asynchronous request is added to the inherited
 * disposable container and is skipped when that container is null. loadScreen does the startup
 * work, while loadUserData and onResume refresh shop config, order groups, best-friends level, the
 * notification prompt and basket quantity. Several entry points end in logout, which resets the
 * basket, stored profile keys, favorites and auth before returning to the home screen.
 */
package com.zenlebex.ui.components.main

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.app.SchedulerHelper
import app.auth.AuthManager
import app.auth2.BasicAuthLogin
import app.basket3.Destination
import app.basket3.NotificationPermissionChecker
import app.basket3.UriRouter
import app.checkout.deps.CheckoutDependencies
import app.functional.UnauthorizedRetry
import app.localstore.LocalUserStore
import app.remote.GamesLoader
import app.remote.ProductRemoteDataSource
import app.remote.RemoteConfigHolder
import app.remote.ShopConfigLoader
import app.rx.functions.BasketManager
import app.scroll.putBoolean
import app.scroll.putString
import com.adjust.sdk.AdjustEvent
import app.push.PushHelper
import com.zenlebex.service.model.KillSwitchModelVersions
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import com.zenlebex.models.FavoritesSession
import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.Product
import com.zenlebex.models.onboarding.RegistrationInfo
import com.zenlebex.tracking.AnalyticsTracker
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import main.AccessTokenHandler
import main.BestFriendsLevelHandler
import main.ConfigurationHandler
import main.CrashLogHandler
import main.CrashLogHandler2
import main.CrashReportHandler
import main.ErrorIgnoreHandler
import main.ErrorIgnoreHandler2
import main.GamesLoadedHandler
import main.KillSwitchHandler
import main.LegalHandler
import main.MainErrorHandler
import main.MainErrorHandler2
import main.MainScreen
import main.MainView
import main.OrderAgeHandler
import main.OrderGroupsHandler
import main.ProductLoadedHandler
import main.UnitHandler
import main.UnitHandler2
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Implements MainView on top of BasePresenter<MainScreen>; view may be null, so each UI call goes
 * through view?. and is dropped when no screen is attached.
 */
class MainPresenter(
    val fetchShopConfigUseCase: ShopConfigLoader,
    val fetchUserUseCase: GamesLoader,
    val pushHelper: PushHelper,
    val notificationStatus: NotificationPermissionChecker,
    val startupHelper: RemoteConfigHolder,
    val remoteRepository: CheckoutDependencies,
    val preferenceStore: LocalUserStore,
    val deepLinkHandler: UriRouter,
    val urlResolver: ProductRemoteDataSource,
    val trackingUtils: AnalyticsTracker2,
    val basketStateTracker: BasketManager,
    val favoritesSession: FavoritesSession,
    val firebaseAnalyticsTracker: AnalyticsTracker
) : BasePresenter<MainScreen>(), MainView {

    /**
     * The parsed destination is stored before routing because handleDeepLinkState reads the stored
     * value rather than taking a parameter.
     */
    override fun onDeepLink(url: String) {
        trackingUtils.trackDeepLink(url)
        val destination = UriRouter.parse2(url)
        deepLinkHandler.destination = destination
        handleDeepLinkState()
    }

    fun handleDeepLinkState() {
        val destination = deepLinkHandler.destination
        // Null and any destination not listed here, such as Registered, fall to the empty else
        // branch and do nothing.
        when (destination) {
            is Destination.Campaigns,
            is Destination.CampaignCategory -> {
                view?.showHomeFragment()
            }

            is Destination.ProductSet -> {
                // Logged-out users get the benefits dialog with the same id instead of the product
                // set.
                if (remoteRepository.authSession.isLoggedIn()) {
                    view?.openProductSet(destination.id)
                } else {
                    view?.showBenefitsDialog(destination.id)
                }
            }

            is Destination.ProductDetails -> {
                // The product lookup result goes to ProductLoadedHandler and errors go to
                // ErrorIgnoreHandler; without a disposable container the request is never made.
                disposable?.let { subscription ->
                    val productId = destination.id
                    val single = SchedulerHelper.applySchedulers(urlResolver.fetchAvailableProducts(productId))
                    subscription.add(single.subscribe({ ProductLoadedHandler(this)(it as PaginatedResponse<Product>) }, { ErrorIgnoreHandler(it) }))
                }
            }

            is Destination.External -> {
                view?.openWebPage(destination.url)
            }

            is Destination.Basket -> {
                view?.openBasket(true)
            }

            is Destination.BestFriendsProgram -> {
                view?.openBestFriends()
            }

            is Destination.GameForFriends -> {
                // Games are loaded with a Unit argument, and the result is handed to
                // GamesLoadedHandler.
                disposable?.let { subscription ->
                    val single = SchedulerHelper.applySchedulers(fetchUserUseCase.loadGames(Unit))
                    subscription.add(single.subscribe({ GamesLoadedHandler(this)(it) }, { ErrorIgnoreHandler2(it) }))
                }
            }

            is Destination.MyCoupons -> {
                view?.openVouchers()
            }

            is Destination.TellAFriend -> {
                view?.openInviteFriend()
            }

            is Destination.Favorites -> {
                view?.openFavorites()
            }

            is Destination.Search -> {
                view?.openSearch()
            }

            is Destination.MyOrders -> {
                view?.openOrderList()
            }

            is Destination.Registration -> {
                view?.clearDeepLinkAndShowBenefits()
            }

            is Destination.LoginRegistration -> {
                // Users who are already logged in get no dialog for this link.
                if (!remoteRepository.authSession.isLoggedIn()) {
                    view?.showLoginRegistrationDialog(destination.message)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Clears local session state in this order: basket, stored profile keys, favorites, then auth.
     * The provider's stored data is cleared with the session preferences before the provider is
     * replaced by the unauthenticated one.
     */
    override fun logout() {
        basketStateTracker.reset()
        val prefs = preferenceStore.prefs
        putString("subscriberKey", prefs, "")
        putString("customerState", prefs, "")
        putString("membershipType", prefs, "")
        putString("bestFriendsLevel", prefs, "LEVEL_${""}")
        favoritesSession.clearAll()
        val authSession = remoteRepository.authSession
        authSession.authProvider.clear(authSession.preferences)
        authSession.authProvider = AuthManager.unauthenticatedProvider
        // Clearing the destination stops a pending deep link from being acted on by a later
        // handleDeepLinkState call.
        deepLinkHandler.destination = null
        firebaseAnalyticsTracker.setSignedInUserProperty(false)
        view?.showHomeFragment()
    }

    override fun loadScreen() {
        view?.configureMarketingCloud()
        disposable?.let { subscriber ->
            // Runs the startup checks off the calling thread
            val startupChecks = Single.fromCallable {
                // If parsing yields null, a default KillSwitchModelVersions is used, so
                // KillSwitchHandler always receives a model; exceptions go to CrashReportHandler
                // instead.
                startupHelper.gson.fromJson(
                    startupHelper.firebaseRemoteConfig.getString("android_kill_switch"),
                    KillSwitchModelVersions::class.java
                ) ?: KillSwitchModelVersions()
            }
            val single = SchedulerHelper.applySchedulers(startupChecks)
            subscriber.add(single.subscribe({ KillSwitchHandler(this)(it) }, { CrashReportHandler(it) }))
        }
        // firstOpen defaults to true when the key is missing, so these first-open events fire once
        // and the flag is then written false.
        if (preferenceStore.prefs.getBoolean("firstOpen", true)) {
            trackingUtils.trackEvent("Login_Registrierung", "Erstes \u00d6ffnen")
            trackingUtils.adjustTracker?.track(AdjustEvent("ADJUST_EVENT_TOKEN"))
            trackingUtils.triggerInAppMessage("inapp_message_trigger_firstopen")
            putBoolean(preferenceStore.prefs, "firstOpen", false)
        }
        val firebaseTracker = trackingUtils.firebaseTracker
        // The app_open event is logged with an empty bundle only when a Firebase tracker is
        // present.
        if (firebaseTracker != null) {
            val bundle = Bundle()
            firebaseTracker.firebaseAnalytics.logEvent("app_open", bundle)
        }
        // The login-state dimension is set again on every loadScreen call, as logged_in or
        // not_logged_in.
        trackingUtils.setCustomDimension(
            23,
            if (remoteRepository.authSession.isLoggedIn()) "logged_in" else "not_logged_in"
        )
    }

    override fun onUrlSubmitted(uri: String, isReset: Boolean) {
        // Empty URIs are ignored entirely, including tracking.
        if (uri.isEmpty()) return
        trackingUtils.trackDeepLink(uri)
        val destination = UriRouter.parse2(uri)
        deepLinkHandler.destination = destination
        // Example: a Registered link with isReset false logs in from stored registration data and
        // returns. With isReset true it falls through to handleDeepLinkState, where Registered
        // hits the empty else branch, so nothing is shown.
        when (destination) {
            is Destination.Registered -> {
                if (!isReset) {
                    handleRegistered()
                    return
                }
            }
            else -> {}
        }
        handleDeepLinkState()
    }

    // Logs in with the credentials stored during registration
    private fun handleRegistered() {
        // Cleared first, so the Registered destination is not left stored for a later
        // handleDeepLinkState call.
        deepLinkHandler.destination = null
        // A missing registrationInfo key is parsed from {}. Login is tried only when both email
        // and password are non-empty; otherwise the home fragment is shown.
        val registrationInfoJson = preferenceStore.prefs.getString("registrationInfo", "{}")
        val registrationInfo = preferenceStore.gson.fromJson(
            registrationInfoJson,
            RegistrationInfo::class.java
        )
        if (registrationInfo.email.isNotEmpty() && registrationInfo.password.isNotEmpty()) {
            val authSession = remoteRepository.authSession
            val loginRequest = BasicAuthLogin(
                registrationInfo.email, registrationInfo.password, authSession.authStub
            )
            disposable?.let { s ->
                val login = SchedulerHelper.applySchedulers(loginRequest.login())
                // The subscription is handed to LegalHandler when the login starts, and doFinally
                // turns loading off after success, error or disposal.
                val withToken = login.doOnSubscribe { LegalHandler(this)(it) }
                val single = withToken.doFinally { view?.setLoading(false) }
                // AccessTokenHandler receives both the login result and the request object; errors
                // go to MainErrorHandler2.
                s.add(single.subscribe({ AccessTokenHandler(this, loginRequest)(it) }, { MainErrorHandler2(this)(it) }))
            }
            return
        }
        view?.showHomeFragment()
    }

    override fun onLocationChanged(location: String) {
        // A blank location is not stored, but the signed-in property is still set to true and the
        // app is restarted.
        if (location.isNotBlank()) {
            preferenceStore.setLoginLocation(location)
        }
        firebaseAnalyticsTracker.setSignedInUserProperty(true)
        view?.restartApp()
    }

    override fun trackShortcut(featureCategory: String?, featureAction: String?) {
        // Both values are required, and the event label is always App shortcuts.
        if (featureCategory != null && featureAction != null) {
            trackingUtils.trackEvent(featureCategory, featureAction, "App shortcuts")
        }
    }

    override fun stopRefreshing() {
        view?.setLoading(false)
    }

    override fun fetchShopConfig(isPull: Boolean, delay: Long) {
        disposable?.let { d ->
            val shopConfig = fetchShopConfigUseCase.getShopConfiguration(Unit)
            // doOnSubscribe passes isPull to OrderAgeHandler as soon as the request starts, while
            // delay holds back the result by the given number of seconds. For example,
            // loadUserData(true) gives a 2-second delay and false gives none.
            val single = SchedulerHelper.applySchedulers(shopConfig.doOnSubscribe { OrderAgeHandler(isPull, this)(it) }.delay(delay, TimeUnit.SECONDS))
            d.add(single.subscribe({ ConfigurationHandler(this)(it) }, { MainErrorHandler(this)(it) }))
        }
    }

    override fun openNotificationSettings() {
        view?.openSystemIntent()
        trackingUtils.trackEvent("System", "Review Notification Settings")
        // Once this flag is set, onResume stops offering the notification settings dialog.
        putBoolean(preferenceStore.prefs, "isNotificationSettingsOpened", true)
    }

    override fun loadUserData(isRefreshing: Boolean) {
        val delay = if (isRefreshing) 2L else 0L
        fetchShopConfig(isRefreshing, delay)
        // Starts false and is shared with OrderGroupsHandler across its calls.
        val resultHolder = Ref.BooleanRef()
        disposable?.let { d ->
            val user = remoteRepository.sessionStore.getLatestOrderGroups(0).subscribeOn(Schedulers.io())
            val single = user.map { OrderGroupsHandler(resultHolder, this)(it) }
            d.add(single.subscribe({ UnitHandler(it) }, { CrashLogHandler(this)(it) }))
        }
        disposable?.let {
            val bestFriendsUserInfo = remoteRepository.sessionStore.userStub.getBestFriendsUserInfo()
            // Only the first result of the best-friends response is kept, and that mapping is
            // wrapped by UnauthorizedRetry before it moves to the io scheduler.
            val mapped = UnauthorizedRetry.retryOnUnauthorizedSingle(bestFriendsUserInfo.map { it.getFirstResult() })
                .subscribeOn(Schedulers.io())
            val single = mapped.map { BestFriendsLevelHandler(this)(it) }
            it.add(single.subscribe({ UnitHandler2(it) }, { CrashLogHandler2(this)(it) }))
        }
    }

    override fun onResume() {
        // The prompt appears only for logged-in users, when push is off per PushHelper,
        // notificationStatus reports notifications enabled, and settings have not yet been opened
        // through openNotificationSettings.
        if (remoteRepository.authSession.isLoggedIn()) {
            val shouldShowPushPermission =
                !PushHelper.isPushEnabled() && notificationStatus.isNotificationsEnabled
            if (shouldShowPushPermission &&
                !preferenceStore.prefs.getBoolean("isNotificationSettingsOpened", false)
            ) {
                view?.showNotificationSettingsDialog()
            }
        }

        // The remote basket quantity is reloaded on every resume, whether or not the user is
        // logged in.
        basketStateTracker.loadRemoteQuantity()
    }

    override fun resetToLogin() {
        // logout already calls showHomeFragment, so the login dialog follows it.
        logout()
        view?.showLoginRegistrationDialog(null)
    }

    /**
     * Ends the session exactly as logout does.
     */
    override fun onReturned() {
        logout()
    }

    /**
     * Logs out, then shows the account-deleted message on top of the home fragment that logout
     * already showed.
     */
    override fun onRefreshRequested() {
        logout()
        view?.showAccountDeletedMessage()
    }
}

/**
 * File-private shortcuts: authSession is the cache of CheckoutDependencies, and prefs is the
 * preferences of LocalUserStore.
 */
private val CheckoutDependencies.authSession get() = cache
private val LocalUserStore.prefs get() = preferences
/**
 * These wrappers take the key first (putString) or the preferences first (putBoolean), then
 * delegate to the SharedPreferences extensions imported from app.scroll, whose argument order
 * differs.
 */
private fun putString(key: String, prefs: SharedPreferences, value: String) = prefs.putString(key, value)
private fun putBoolean(prefs: SharedPreferences, key: String, value: Boolean) = prefs.putBoolean(key, value)
