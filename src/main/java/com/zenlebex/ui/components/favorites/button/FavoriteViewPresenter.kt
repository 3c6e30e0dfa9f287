/*
 * Keeps the favorite state of one product in the shared FavoritesSession and mirrors it onto the
 * attached FavoriteButtonMvpView. The view assigns product and globalProductId, then attachView or
 * updateFavoriteIcon reads the session to draw the icon. toggleFavorite writes the session before
 * redrawing, and only when adding does it start the particle burst and log an add_to_wishlist
 * analytics event. Every view call goes through the nullable view, so it is skipped while nothing
 * is attached.
 */
package com.zenlebex.ui.components.favorites.button

import android.os.Bundle
import com.zenlebex.models.FavoritesSession
import com.zenlebex.service.model.Product
import com.zenlebex.tracking.AnalyticsTracker
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import app.basket3.ErrorMessageFormatter
import app.favorites2.FavoriteButtonMvpView
import app.checkout.deps.CheckoutDependencies

class FavoriteViewPresenter(
    private val favoritesSession: FavoritesSession,
    private val remoteRepository: CheckoutDependencies,
    private val trackingUtils: AnalyticsTracker2,
    private val errorFormatter: ErrorMessageFormatter<String>,
) : BasePresenter<FavoriteButtonMvpView>() {

    /**
     * Must be set before toggleFavorite(true), which reads price, currency and item data from it.
     */
    lateinit var product: Product
    val errorMessageFormatter get() = errorFormatter
    @JvmField val dependencies = remoteRepository
    @JvmField val favoriteIds = favoritesSession
    /**
     * An empty id means no product yet; updateFavoriteIcon returns early in that case.
     */
    var globalProductId: String = ""

    override fun attachView(view: FavoriteButtonMvpView) {
        super.attachView(view)
        updateFavoriteIcon()
    }

    fun updateFavoriteIcon() {
        if (globalProductId.isEmpty()) {
            return
        }
        val shouldBeFavorite = favoritesSession.contains(globalProductId)

        view?.setFavoriteIcon(globalProductId, shouldBeFavorite)
    }

    fun toggleFavorite(shouldBeFavorite: Boolean) {
        favoritesSession.set(globalProductId, shouldBeFavorite)
        // this way the button changes the state immediately

        view?.setFavoriteIcon(globalProductId, shouldBeFavorite)

        // Removing a favorite skips the particles and analytics; only the session write, the icon
        // and setFavoriteState run.
        if (shouldBeFavorite) {
            view?.showProgress()
            val product = product
            val analyticsTracker = trackingUtils.analyticsTracker
            // When the tracker is null the event is dropped and the rest of the toggle still runs.
            if (analyticsTracker != null) {
                val item = AnalyticsTracker.toItemBundle(product)
                val params = Bundle()
                params.putDouble("value", product.shopPrice.toDouble())
                params.putString("currency", product.currency.currencyCode)
                params.putParcelableArrayList("items", arrayListOf(item))
                analyticsTracker.logEvent(params, "add_to_wishlist")
            }
        }

        // Runs for both adding and removing, after the icon has been redrawn.
        view?.setFavoriteState(shouldBeFavorite)
    }

    /**
     * Same session write and icon update as toggleFavorite, without particles, analytics or the
     * loading state.
     */
    fun setFavorite(isFavorite: Boolean) {
        favoritesSession.set(globalProductId, isFavorite)
        view?.setFavoriteIcon(globalProductId, isFavorite)
    }

}
