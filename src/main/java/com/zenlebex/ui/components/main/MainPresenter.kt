package com.zenlebex.ui.components.main

import android.os.Bundle
import androidx.core.app.b_2
import androidx.core.app.SchedulerHelper as m_2
import app.adapters.FunctionAdapter
import app.adapters.FunctionWrapper
import app.adapters.ResultAdapter
import app.adapters.SwitchingAdapter
import app.auth2.BasicAuthLogin
import app.auth2.LambdaAdapter
import app.basket3.Destination
import app.basket3.NotificationPermissionChecker
import app.basket3.UriRouter
import app.callbacks.CallbackAdapter
import app.callbacks.CallbackWrapper
import app.checkout.deps.CheckoutDependencies
import app.localstore.LocalUserStore
import app.mapping.MappingConsumer
import app.mapping.ResponseMapper
import app.push.PushHelper
import app.remote.GamesLoader
import app.remote.ProductRemoteDataSource
import app.remote.RemoteConfigHolder
import app.remote.ShopConfigLoader
import app.rx.functions.BasketManager
import app.rx.functions.LambdaConsumer
import app.rxutil.SingleTransforms
import app.scroll.putBoolean
import app.scroll.putString
import app.session.AuthSession
import app.tasks.ResultCallable
import com.adjust.sdk.AdjustEvent
import com.zenlebex.models.FavoritesSession
import com.zenlebex.models.onboarding.RegistrationInfo
import com.zenlebex.tracking.AnalyticsTracker
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import main.BestFriendsErrorHandler
import main.BestFriendsLevelHandler
import main.BestFriendsSuccessHandler
import main.ConfigErrorHandler
import main.ConfigurationHandler
import main.ErrorIgnoreHandler
import main.GamesErrorHandler
import main.GamesLoadedHandler
import main.LoginErrorHandler
import main.LoginResponseHandler
import main.LoginSuccessHandler
import main.MainScreen
import main.MainView
import main.ProductLoadedHandler
import main.ShopConfigHandler
import main.StartupChecksHandler
import main.StartupErrorHandler
import main.UserDataErrorHandler
import main.UserDataHandler
import main.UserDataMapper
import java.util.concurrent.TimeUnit

/**
 * Presenter for the main screen. It maps deep-link destinations to view calls and starts the
 * startup, shop-config, user-data and best-friends requests. Each request starts only while
 * `disposable` is non-null, and its observer is also added to `disposable`.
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
     * The url is tracked before parsing, so links that lead to no handled destination are still
     * recorded.
     */
    override fun onDeepLink(url: String) {
        trackingUtils.trackDeepLink(url)
        val destination = UriRouter.parse2(url)
        deepLinkHandler.destination = destination
        handleDeepLinkState()
    }

    /**
     * This reads the stored destination instead of taking a parameter, so a destination set
     * earlier by onDeepLink or onUrlSubmitted can be replayed. Unlisted destinations, including
     * null, do nothing.
     */
    fun handleDeepLinkState() {
        val destination = deepLinkHandler.destination
        when (destination) {
            is Destination.Campaigns,
            is Destination.CampaignCategory -> {
                view?.showMainScreen()
            }

            is Destination.ProductSet2 -> {
                // Product sets need a session. Logged-out users get the login screen, with the id
                // passed along.
                if (remoteRepository.authSession.isLoggedIn()) {
                    view?.showProductSet(destination.id)
                } else {
                    view?.showLoginForProductSet(destination.id)
                }
            }

            is Destination.ProductDetails2 -> {
                // When `disposable` is null no request starts and this destination has no effect.
                disposable?.let { subscription ->
                    val productId = destination.id
                    val single = m_2.applySchedulers(urlResolver.fetchAvailableProducts(productId))
                    val observer = ei.g_2(
                        LambdaAdapter(ProductLoadedHandler(this), 15),
                        LambdaConsumer(20, ErrorIgnoreHandler.INSTANCE)
                    )
                    single.d(observer)
                    subscription.d(observer)
                }
            }

            is Destination.External -> {
                view?.openExternalUrl(destination.url)
            }

            is Destination.Basket -> {
                view?.showBasket(true)
            }

            is Destination.BestFriendsProgram -> {
                view?.showBestFriendsProgram()
            }

            is Destination.GameForFriends -> {
                disposable?.let { subscription ->
                    val single = m_2.applySchedulers(fetchUserUseCase.loadGames(Unit))
                    val observer = ei.g_2(
                        CallbackAdapter(20, GamesLoadedHandler(this)),
                        LambdaAdapter(GamesErrorHandler.INSTANCE, 16)
                    )
                    single.d(observer)
                    subscription.d(observer)
                }
            }

            is Destination.MyCoupons -> {
                view?.showMyCoupons()
            }

            is Destination.TellAFriend2 -> {
                view?.showTellAFriend()
            }

            is Destination.Favorites -> {
                view?.showFavorites()
            }

            is Destination.Search -> {
                view?.showSearch()
            }

            is Destination.MyOrders -> {
                view?.showMyOrders()
            }

            is Destination.Registration -> {
                view?.showRegistration()
            }

            is Destination.LoginRegistration -> {
                // Users who are already logged in get no screen change for this destination.
                if (!remoteRepository.authSession.isLoggedIn()) {
                    view?.showLoginRegistration(destination.message)
                }
            }

            else -> {
            }
        }
    }

    /**
     * The stored profile keys, favorites, provider storage and user cache are all cleared. The
     * provider's storage is cleared before the provider is swapped for NO_PROVIDER, because
     * afterwards the session no longer refers to it.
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
        authSession.provider.clear(authSession.storage)
        authSession.provider = AuthSession.NO_PROVIDER
        remoteRepository.userCache.clear()
        // This drops any pending destination, so handleDeepLinkState cannot replay it after
        // logout.
        deepLinkHandler.destination = null
        firebaseAnalyticsTracker.setLoggedIn(false)
        view?.showMainScreen()
    }

    override fun onAppStart() {
        // Loading is shown even when `disposable` is null and no startup checks start.
        view?.showLoading()
        disposable?.let { subscriber ->
            // Runs the startup checks off the calling thread
            val startupChecks = ki.b_2(ResultCallable(startupHelper, 6))
            val single = m_2.applySchedulers(startupChecks)
            val observer = ei.g_2(
                SwitchingAdapter(20, StartupChecksHandler(this)),
                CallbackWrapper(12, StartupErrorHandler.INSTANCE)
            )
            single.d(observer)
            subscriber.d(observer)
        }
        // "firstOpen" defaults to true when absent and is written false right after tracking, so
        // these events fire only until the preference is cleared.
        if (preferenceStore.prefs.getBoolean("firstOpen", true)) {
            trackingUtils.trackEvent("Login_Registrierung", "Erstes \u00d6ffnen")
            trackingUtils.adjustTracker?.track(AdjustEvent("ADJUST_EVENT_TOKEN"))
            trackingUtils.triggerInAppMessage("inapp_message_trigger_firstopen")
            putBoolean(preferenceStore.prefs, "firstOpen", false)
        }
        val firebaseTracker = trackingUtils.firebaseTracker
        if (firebaseTracker != null) {
            val bundle = Bundle()
            firebaseTracker.firebaseAnalytics.logEvent("app_open", bundle)
        }
        // The login state is reported on every start, not only on the first open.
        trackingUtils.setCustomDimension(
            23,
            if (remoteRepository.authSession.isLoggedIn()) "logged_in" else "not_logged_in"
        )
    }

    override fun onUrlSubmitted(uri: String, isReset: Boolean) {
        // An empty uri returns before tracking, so no empty deep link is recorded.
        if (uri.isEmpty()) return
        trackingUtils.trackDeepLink(uri)
        val destination = UriRouter.parse2(uri)
        deepLinkHandler.destination = destination
        // Registered starts the auto-login unless isReset is true. With isReset it falls through
        // to handleDeepLinkState like any other destination.
        when (destination) {
            is Destination.Registered -> {
                if (!isReset) {
                    handleRegistered()
                    return
                }
            }
        }
        handleDeepLinkState()
    }

    // Logs in with the credentials stored during registration
    private fun handleRegistered() {
        // This is cleared first so a later handleDeepLinkState does not act on Registered again.
        deepLinkHandler.destination = null
        // When nothing is stored, "{}" is parsed instead.
        val registrationInfoJson = preferenceStore.prefs.getString("registrationInfo", "{}")
        val registrationInfo = preferenceStore.gson.fromJson(
            RegistrationInfo::class.java,
            registrationInfoJson
        )
        // A login is attempted only when both email and password are non-empty. Otherwise the main
        // screen is shown.
        if (registrationInfo.email.isNotEmpty() && registrationInfo.password.isNotEmpty()) {
            val authSession = remoteRepository.authSession
            val loginRequest = BasicAuthLogin(
                registrationInfo.email, registrationInfo.password, authSession.apiClient
            )
            disposable?.let { s ->
                val login = m_2.applySchedulers(loginRequest.login())
                val withToken = ki.g_2(login, LambdaConsumer(19, LoginResponseHandler(this)))
                val single = ki.e_2(withToken, b_2(this, 6))
                val observer = ei.g_2(
                    FunctionWrapper(14, LoginSuccessHandler(this, loginRequest)),
                    MappingConsumer(19, LoginErrorHandler(this))
                )
                single.d(observer)
                s.d(observer)
            }
            return
        }
        view?.showMainScreen()
    }

    override fun onLocationChanged(location: String) {
        // Blank locations are not saved. The logged-in flag and the view callback still run in
        // either case.
        if (location.isNotBlank()) {
            preferenceStore.saveLocation(location)
        }
        firebaseAnalyticsTracker.setLoggedIn(true)
        view?.onLocationSelected()
    }

    override fun trackShortcut(featureCategory: String?, featureAction: String?) {
        if (featureCategory != null && featureAction != null) {
            trackingUtils.trackEvent(featureCategory, featureAction, "App shortcuts")
        }
    }

    override fun stopRefreshing() {
        view?.setRefreshing(false)
    }

    override fun fetchShopConfig(isPull: Boolean, delay: Long) {
        disposable?.let { d ->
            val shopConfig = fetchShopConfigUseCase.getShopConfiguration(Unit)
            val mapper = SwitchingAdapter(19, ShopConfigHandler(isPull, this))
            // The delay is given with TimeUnit.SECONDS, so callers pass seconds.
            val single = m_2.applySchedulers(ki.g_2(shopConfig, mapper).h(delay, TimeUnit.SECONDS))
            val observer = ei.g_2(
                CallbackWrapper(11, ConfigurationHandler(this)),
                CallbackAdapter(19, ConfigErrorHandler(this))
            )
            single.d(observer)
            d.d(observer)
        }
    }

    override fun openNotificationSettings() {
        view?.showNotificationSettings()
        trackingUtils.trackEvent("System", "Review Notification Settings")
        // Once this is true, onResume never shows the prompt again. Logout leaves this key in
        // place.
        putBoolean(preferenceStore.prefs, "isNotificationSettingsOpened", true)
    }

    override fun loadUserData(isRefreshing: Boolean) {
        // A refresh fetches the shop config with delay 2, and a normal load with 0.
        val delay = if (isRefreshing) 2L else 0L
        fetchShopConfig(isRefreshing, delay)
        val resultHolder = hj.t_2()
        // User data and best-friends info are requested independently. Each is skipped when
        // `disposable` is null.
        disposable?.let { d ->
            val user = remoteRepository.userRepository.fetchAndStore(0).n(si.a_2.b)
            val single = ki.o_2(user, FunctionAdapter(UserDataMapper(resultHolder, this), 5))
            val observer = ei.g_2(
                FunctionWrapper(15, UserDataHandler.INSTANCE),
                MappingConsumer(20, UserDataErrorHandler(this))
            )
            single.d(observer)
            d.d(observer)
        }
        disposable?.let {
            val bestFriendsUserInfo = remoteRepository.userRepository.userApi.getBestFriendsUserInfo()
            val mapped = SingleTransforms.wrap(ki.o_2(bestFriendsUserInfo, ResponseMapper(0)))
                .n(si.a_2.b)
            val single = ki.o_2(mapped, SwitchingAdapter(7, BestFriendsLevelHandler(this)))
            val observer = ei.g_2(
                ResultAdapter(14, BestFriendsSuccessHandler.INSTANCE),
                FunctionWrapper(16, BestFriendsErrorHandler(this))
            )
            single.d(observer)
            it.d(observer)
        }
    }

    override fun onResume() {
        if (remoteRepository.authSession.isLoggedIn()) {
            // The prompt needs a logged-in user, push disabled per PushHelper, system
            // notifications enabled, and settings never opened through openNotificationSettings.
            val shouldShowPushPermission =
                !PushHelper.isPushEnabled() && notificationStatus.isNotificationsEnabled()
            if (shouldShowPushPermission &&
                !preferenceStore.prefs.getBoolean("isNotificationSettingsOpened", false)
            ) {
                view?.showNotificationSettingsPrompt()
            }
        }

        // This runs on every resume, whatever the login state.
        basketStateTracker.refresh()
    }

    override fun resetToLogin() {
        // logout already calls showMainScreen, so showLogin follows it.
        logout()
        view?.showLogin()
    }
}
