/*
 * Presenter for the basket screen. On attach it tells the view whether to show member or guest
 * content, and it handles the calls BasketActivity makes once content is shown and after login.
 * For a logged-in user it waits on inAppMessages, then checks the login again before choosing. A
 * login location is saved, and the view is sent to showEmpty.
 */
package com.zenlebex.ui.components.basket

import app.localstore.LocalUserStore
import androidx.core.app.SchedulerHelper
import app.basket.ui.BasketPresenterContract
import app.basket.ui.BasketView
import app.rx.functions.BasketManager
import app.checkout.deps.CheckoutDependencies
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import app.inappmessaging.BasketViewModel

class BasketActivityPresenter(
    private val trackingUtils: AnalyticsTracker2,
    private val inAppMessages: BasketViewModel,
    private val deeplinkNavigator: LocalUserStore,
    private val remoteRepository: CheckoutDependencies,
    val basketStateTracker: BasketManager
) : BasePresenter<BasketView>(), BasketPresenterContract {

    /**
     * If disposable is null, the safe call skips the whole chain, so a logged-in user gets no
     * showContent call.
     */
    override fun onViewAttached() {
        // A guest gets content at once. Otherwise member content appears only if the stream ends
        // without error and the re-check still finds a login; an error or a false re-check falls
        // back to guest content.
        if (!remoteRepository.cache.isLoggedIn()) {
            view?.showContent(false)
        } else disposable?.add(
            SchedulerHelper.applySchedulers(inAppMessages.observeParameter(Unit))
                .map { remoteRepository.cache.isLoggedIn() }
                .subscribe { loggedIn, error ->
                    view?.showContent(error == null && loggedIn == true)
                }
        )
        // Tracked on every attach, whichever branch ran.
        trackingUtils.trackFirebaseEvent("inapp_message_trigger_basket")
    }

    override fun setCheckoutEnabled(backInForeground: Boolean) {
        // Only records an event whose label depends on the flag; nothing else changes.
        trackingUtils.trackEvent(
            "Warenkorb",
            "Hinweis zu Dein Warenkorb l\u00e4uft ab geklickt",
            if (backInForeground) "Vordergrund" else "Hintergrund"
        )
    }

    override fun showMessage(location: String) {
        // Blank strings, whether empty or whitespace only, are not stored, but showEmpty runs in
        // every case.
        if (!location.isBlank()) deeplinkNavigator.setLoginLocation(location)
        view?.showEmpty()
    }

    override fun setNavigationEnabled(openRestoreBasket: Boolean) {
        // False does nothing; true moves the pager through the view's refresh.
        if (openRestoreBasket) view?.refresh()
    }
}
