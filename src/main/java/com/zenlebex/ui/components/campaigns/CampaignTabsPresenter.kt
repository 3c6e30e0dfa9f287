/*
 * Drives the campaign tabs screen: loadScreen first starts the campaign load through
 * onStorefrontRetry, then loadInitialData sets the title and loads games. setLoading fetches the
 * campaign list and picks the tab to open, honouring a pending deep-link label. It stores the list
 * in campaignData, then either shows it or, when the auth check passes, loads last-seen products
 * first. The tab and filter callbacks share tabIndex, swipeNavigated and the two filter strings,
 * so selection tracking can report how the last filter was chosen.
 */
package com.zenlebex.ui.components.campaigns

import androidx.core.app.SchedulerHelper
import app.campaigns.CampaignsView
import com.zenlebex.models.CampaignItemData
import com.zenlebex.models.FavoritesSession
import com.zenlebex.service.model.LastViewedProducts
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.BundleBuilder
import com.zenlebex.ui.base.BasePresenter
import app.remote.RemoteConfigHolder as CampaignRemoteSource
import app.campaigns.CampaignErrorHandler
import app.campaigns.CampaignListLoadedHandler
import app.campaigns.CampaignShowHandler
import com.google.gson.reflect.TypeToken
import app.basket3.Destination
import app.basket3.UriRouter
import app.checkout.deps.CheckoutDependencies
import app.auth.AuthManager
import domain.CampaignInteractor
import app.remote.GamesLoader

class CampaignTabsPresenter(
    private val trackingUtils: AnalyticsTracker2,
    private val remoteRepository: CheckoutDependencies,
    private val deepLinkHandler: UriRouter,
    private val campaignRepository: CampaignInteractor,
    private val campaignsSource: GamesLoader,
    internal val favoritesSession: FavoritesSession,
    private val linkParams: CampaignRemoteSource
) : BasePresenter<CampaignView>(), CampaignsView {

    /**
     * Set only after a non-empty load in setLoading; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var campaignData: List<CampaignItemData>
    internal var tabIndex: Int = 0
    /**
     * Set by showSelectedTab(1) and cleared by showSelectedTab(0); showCampaignItem reads it to
     * pick the filter label.
     */
    private var swipeNavigated = false
    private var filterLabel: String = ""
    private var filterTitle: String = ""

    override fun loadScreen() {
        onStorefrontRetry()
        loadInitialData()
    }

    /**
     * Example: showSelectedTab(1), then showCampaignItem(2, "Sale"), then showSelectedTab(0)
     * tracks the swipe label with title Sale and clears the flag. Any other position changes
     * nothing.
     */
    override fun showSelectedTab(position: Int) {
        when (position) {
            0 -> {
                trackingUtils.trackPromotionSelection("Aktionsübersicht", filterLabel, filterTitle)
                swipeNavigated = false
            }
            1 -> swipeNavigated = true
        }
    }

    override fun onStorefrontRetry() {
        view?.hideLoading()
        setLoading(true)
        trackingUtils.trackFirebaseEvent("inapp_message_trigger_storefront")
    }

    override fun showCampaignDetails(url: String, id: String) {
        trackingUtils.screenTracker?.trackScreen("Game", emptyList())
        trackingUtils.firebaseTracker?.let {
            it.firebaseAnalytics.logEvent("custom_screen_view", BundleBuilder.create("screenName", "Game"))
        }
        view?.showDialog(url, id)
    }

    override fun showCampaignItem(position: Int, title: String) {
        filterLabel = if (swipeNavigated) "Aktionsfilter (Swipe)" else "Aktionsfilter (Klick)"
        filterTitle = title
        tabIndex = position
    }

    override fun onReload() {
        // Resetting first means a reload opens the first tab, unless a deep-link label matches
        // another one.
        tabIndex = 0
        setLoading(true)
    }

    override fun loadInitialData() {
        if (remoteRepository.cache.isCacheValid()) {
            view?.showTitle(null)
        } else {
            // If the remote config value is missing or has no storefront key, the null-safe chain
            // shows no title.
            val params = linkParams.gson.fromJson<Map<String, String>?>(
                linkParams.firebaseRemoteConfig.getString("login_card_texts"),
                object : TypeToken<Map<String, String>>() {}.type
            )
            params?.get("storefront")?.let { view?.showTitle(it) }
        }
        // Because the add is null-safe, its argument is not evaluated when disposable is null, so
        // no load starts in that case.
        disposable?.add(
            SchedulerHelper.applySchedulers(campaignsSource.loadGames(Unit))
                .subscribe({ CampaignListLoadedHandler(this)(it) }, { CampaignErrorHandler(this)(it) })
        )
    }

    override fun setLoading(keepFilter: Boolean) {
        // Campaign name requested by a pending deep link, if any
        val label =
            (deepLinkHandler.destination as? Destination.CampaignCategory)?.label ?: ""
        disposable?.add(
        SchedulerHelper.applySchedulers(campaignRepository.getCampaigns(Unit))
            .doOnSubscribe { if (keepFilter) view?.setFilters(true) }
            .subscribe({
                if (it.isNotEmpty()) {
                    // A pending label is used once: tabIndex restarts at 0 and the destination is
                    // cleared. Example: with the list [A, B, C], label B gives tabIndex 1 and
                    // label X keeps 0. With no label, the previous tabIndex is kept.
                    if (label.isNotEmpty()) {
                        tabIndex = 0
                        deepLinkHandler.destination = null
                    }
                    val index = it.indexOfFirst { item -> item.name == label }
                    if (index >= 0) tabIndex = index
                    campaignData = it
                    when (remoteRepository.cache.isCacheValid()) {
                        true -> {
                            disposable?.add(
                                SchedulerHelper.applySchedulers(remoteRepository.sessionStore.getLastSeenProducts(0).map {
                                    LastViewedProductsMapper(this)(it)
                                }).subscribe { lastViewed, error -> CampaignShowHandler(this)(lastViewed, error) }
                            )
                        }
                        false -> view?.showCampaignItems(tabIndex, campaignData)
                    }
                } else view?.setFilters(false, true)
            }, {
                // A failed load calls setFilters with the third flag set, whereas an empty list
                // sets only the second.
                view?.setFilters(false, false, true)
            })
        )
    }


    override fun showEmptyState() {
        // Reloads without the doOnSubscribe setFilters(true) step.
        setLoading(false)
    }
}

/**
 * Treats an AuthManager as valid exactly when hasAuthProvider() returns true.
 */
private fun AuthManager.isCacheValid() = hasAuthProvider()
