/*
 * Drives the home screen: it opens the screen and tab stored as the login location, starts
 * background requests for user authentication, the first product set, an error check and
 * footnotes, and reports tab switches to analytics. loadScreen reads the stored login location
 * once, makes both of its routing decisions from that local copy, and then resets the stored value
 * to an empty string. Every Rx subscription is added to compositeDisposable, and most of them
 * ignore their errors, so those failures never reach the view. onStart and several steps of
 * loadScreen act only when the session is logged in.
 */
package com.zenlebex.ui.components.home

import androidx.core.app.SchedulerHelper
import app.inappmessaging.BasketViewModel
import app.rx.functions.BasketManager
import app.checkout.deps.CheckoutDependencies
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.models.FootnotesHolder
import com.zenlebex.models.PaginatedResponse
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.basket3.Destination
import app.basket3.UriRouter
import app.scroll.putBoolean as saveBoolean
import home.HomePresenterContract
import home.HomeTab
import home.HomeView
import home.SaveOutletNameAction
import home.SetFootnotesAction
import home.ShowErrorAction
import home.ShowFirstProductAction
import app.localstore.LocalUserStore
import app.remote.ProductRemoteDataSource
import app.remote.RemoteRepositoryUseCaseA as RemoteRepositoryUseCase
import app.remote.RepositoryHolder
import app.functional.ApiErrorConverter
import io.reactivex.rxjava3.core.Completable

class HomePresenter(
    val preferences: LocalUserStore,
    val remoteRepository: CheckoutDependencies,
    val basketViewModel: BasketViewModel,
    val trackingUtils: AnalyticsTracker2,
    val remoteRepositoryHolder: RepositoryHolder,
    val basketStateTracker: BasketManager,
    val remoteConfig: FirebaseRemoteConfig,
    val footnotesHolder: FootnotesHolder,
    val remoteRepositoryUseCase: RemoteRepositoryUseCase,
    val productRemoteDataSource: ProductRemoteDataSource,
    val deepLinkHandler: UriRouter
) : BasePresenter<HomeView>(), HomePresenterContract {

    /**
     * Writes false to the isRecentBuyer flag that onResumed reads to decide on the delayed action.
     */
    override fun onLoadStarted() {
        preferences.prefs.saveBoolean("isRecentBuyer", false)
    }

    /**
     * Records the screen first, then a Navigation event labelled with the tab's destination string
     * and the source "Tab Bar".
     */
    fun trackNavigation(screen: ScreenName, destination: String) {
        trackingUtils.setCurrentScreen(screen)
        trackingUtils.trackEvent("Navigation", destination, "Tab Bar")
    }

    /**
     * Ids not listed here fall through without any tracking; the outlet tab also fires an in-app
     * message trigger.
     */
    override fun onTabSelected(tabId: Int) {
        when (tabId) {
            R.id.nav_campaigns -> trackNavigation(ScreenName.CAMPAIGNS, "Aktionsübersicht")
            R.id.nav_categories -> trackNavigation(ScreenName.CATEGORIES, "Verticals")
            R.id.nav_outlet -> {
                trackNavigation(ScreenName.OUTLET, "Outlet")
                trackingUtils.triggerInAppMessage("inapp_message_trigger_outlet")
            }
            R.id.nav_favorites -> trackNavigation(ScreenName.FAVORITES, "Favoriten")
            R.id.nav_more -> trackNavigation(ScreenName.MORE, "Mehr")
        }
    }

    override fun onStart() {
        // Logged-out sessions skip both the authentication check and the basket expiry setup.
        if (!remoteRepository.session.isLoggedIn()) {
            return
        }
        // Errors are mapped to API errors, but both success and failure are then ignored, so the
        // check runs fire-and-forget.
        compositeDisposable?.add(
            SchedulerHelper.applySchedulers(remoteRepositoryHolder.checkUserAuthentication("").onErrorResumeNext { Completable.error(ApiErrorConverter.toApiError(it)) })
                .subscribe({}, {})
        )
        // Remote config gives seconds as a double; toInt truncates before scaling, so 90.7 becomes
        // 90 * 1000L = 90000 ms, computed as a Long.
        basketStateTracker.notifyThresholdMillis = remoteConfig.getDouble("v380_basket_expiring_dialog_time_trigger_in_seconds").toInt() * 1000L
        basketStateTracker.markExpiring()
    }

    override fun loadScreen() {
        // Navigation is set up before any screen below is opened or any tab is selected.
        view?.setupNavigation()
        if (remoteRepository.session.isLoggedIn()) {
            B4FApp.instance?.loadSession(true)
        }

        val prefs = preferences.prefs
        // A missing or null value becomes an empty string, which falls into the else branch of
        // both when blocks.
        val loginLocation = prefs.getString("loginLocation", "") ?: ""

        // Open the screen stored as login location
        when (loginLocation) {
            "Newsletter" -> {
                view?.openSettings()
            }
            "Campaign benefits screen" -> {
                // Both values fall back to empty strings when not stored, so the criteria may
                // carry an empty id and title.
                val id = prefs.getString("openProductSetId", "") ?: ""
                val title = prefs.getString("openProductSetTitle", "") ?: ""
                val criteria = ProductsFilterCriteria(id, title)
                view?.openProductList(criteria)
            }
            "Swipe module" -> {
                view?.openSwipeToLike()
            }
            "Noch verfügbar Tab" -> {
                view?.openBasket(true)
            }
            "Produktdetails" -> {
                val productId = (prefs.getString("currentGlobalProductId", "") ?: "")
                // Fetches products for the stored product id; the result is cast unchecked to a
                // paginated product list, and fetch errors are ignored.
                compositeDisposable?.add(SchedulerHelper.applySchedulers(productRemoteDataSource.fetchAvailableProducts(productId)).subscribe({ products ->
                    ShowFirstProductAction(this)(products as PaginatedResponse<Product>, null)
                }, {}))
            }
            "Basket" -> {
                view?.openBasket(false)
            }
            else -> {
                // Reached for every location not matched above, including the tab-only values such
                // as Outlet-Screen and Favoriten-Screen, Kommende and an empty location.
                if (remoteRepository.session.isLoggedIn()) {
                    view?.enqueueRestoreBasketMigration()
                    // Unlike the other subscriptions here, both the name and any error are handed
                    // to SaveOutletNameAction.
                    compositeDisposable?.add(SchedulerHelper.applySchedulers(basketViewModel.fetchFirstProductSet(Unit)).subscribe { name, error -> SaveOutletNameAction(this)(name, error) })
                }
            }
        }

        // Only four locations map to a tab; Newsletter both opens settings above and selects the
        // More tab, and everything else lands on the campaign tabs.
        val defaultTab = when (loginLocation) {
            "Newsletter" -> HomeTab.MORE
            "Outlet-Screen" -> HomeTab.OUTLET
            "more menu" -> HomeTab.MORE
            "Favoriten-Screen" -> HomeTab.FAVORITES
            else -> HomeTab.CAMPAIGN_TABS
        }
        // Reset after both decisions, which already hold the value in the local loginLocation.
        preferences.setLoginLocation("")

        if (loginLocation == "Kommende") {
            // Kommende also ran the logged-in else branch above and keeps the campaign tabs; here
            // it additionally sets the router destination.
            deepLinkHandler.destination = Destination.CampaignCategory(loginLocation)
        }

        view?.selectTab(defaultTab)

        if (remoteRepository.session.isLoggedIn()) {
            // Queued only for logged-in sessions, after the tab has been selected.
            view?.enqueueFavoritesMigration()
        }

        // Only a successful result is passed on, to ShowErrorAction with a null error.
        compositeDisposable?.add(SchedulerHelper.applySchedulers(remoteRepositoryUseCase.invoke(Unit)).subscribe({ result ->
            ShowErrorAction(this)(result, null)
        }, {}))

        compositeDisposable?.add(SchedulerHelper.applySchedulers(remoteRepository.api.footNotes).subscribe({ footnotes ->
            SetFootnotesAction(this)(footnotes)
        }, {}))
    }

    override fun onResumed() {
        // Defaults to false when the flag was never stored.
        if (preferences.prefs.getBoolean("isRecentBuyer", false)) {
            view?.startDelayedAction()
        }
    }
}

/**
 * Shorthand used throughout the presenter: session is the dependencies' cache.
 */
private val CheckoutDependencies.session get() = cache
/**
 * prefs is the local store's underlying preferences object.
 */
private val LocalUserStore.prefs get() = preferences
