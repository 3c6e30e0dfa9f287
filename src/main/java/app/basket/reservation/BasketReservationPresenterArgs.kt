package app.basket.reservation

import app.basket3.PriceFormatter
import app.localstore.LocalUserStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.components.basket.dialogs.BasketReservationPresenter as Presenter

/**
 * The reservation dialog builds its presenter with the names below, in the constructor's order.
 */
fun BasketReservationPresenter(
    basketStorage: LocalUserStore,
    appTracker: AnalyticsTracker2,
    remoteConfig: FirebaseRemoteConfig,
    networkHelper: PriceFormatter
) = Presenter(basketStorage, appTracker, remoteConfig, networkHelper)
