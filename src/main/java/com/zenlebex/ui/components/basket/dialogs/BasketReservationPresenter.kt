/*
 * Backs the basket reservation sheet. A caller hands in a ProductBasketPresenter through
 * setBasketHelper, which shows that helper's shipping promotion and marks the promotion session
 * active in the local store. Back presses and dismissals clear that flag. The promotion button
 * opens a product set filtered by the amount still missing for free shipping and sends a promotion
 * event when a tracker exists. basketHelper must be set before onAttach, onDetach or
 * onPromotionActionClicked run, because each reads it.
 */
package com.zenlebex.ui.components.basket.dialogs

import app.analytics.params.ScopedParameters
import app.basket.reservation.BasketReservationPresenterApi
import app.basket.reservation.BasketReservationView
import app.basket3.PriceFormatter
import app.basket3.ProductBasketPresenter
import app.localstore.LocalUserStore
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class BasketReservationPresenter(
    val reservationStore: LocalUserStore,
    val trackingUtils: AnalyticsTracker2,
    val firebaseRemoteConfig: FirebaseRemoteConfig,
    val currencyFormatter: PriceFormatter
) : BasePresenter<BasketReservationView>(), BasketReservationPresenterApi {
    /**
     * JvmName renames the generated setter so it does not clash on the JVM with the
     * setBasketHelper override below, which has the same signature.
     */
    @set:JvmName("assignBasketHelper")
    lateinit var basketHelper: ProductBasketPresenter

    override fun onBackPressed() {
        // Back clears the session flag the same way an ordinary dismissal does, then closes the
        // dialog.
        onDialogDismissed()
        view?.dismissDialog()
        trackingUtils.trackClick(
            "Produktdetails",
            "bottom sheet Weiter einkaufen"
        )
    }

    override fun onDetach() {
        basketHelper.dispose()
    }

    override fun setBasketHelper(basketHelper: ProductBasketPresenter) {
        this.basketHelper = basketHelper
        view?.showPromotion(
            basketHelper.shippingPopupMessage,
            basketHelper.promoButtonText
        )
        reservationStore.setShippingPromotionSessionActive(true)
    }

    override fun onDialogDismissed() {
        reservationStore.setShippingPromotionSessionActive(false)
    }

    override fun onPromotionActionClicked() {
        basketHelper.shippingPromotion.apply {
            // The remote config string serves as the format pattern, with the formatted missing
            // amount as its single argument.
            val text = String.format(
                firebaseRemoteConfig.getString("android_shippingFree_promoProductsListButton"),
                currencyFormatter.formatPrice(missingAmount)
            )
            // minAmount takes missingAmount truncated to an integer, e.g. 12.90 becomes 12.
            view?.openProductSet(
                ProductsFilterCriteria(
                    productSetId = productSetId,
                    title = text,
                    customSorting = sortBy,
                    minAmount = missingAmount.toInt()
                )
            )
            // When gaTracker is null no promotion event is sent, but the product set has already
            // been opened.
            trackingUtils.gaTracker?.also { gaTracker ->
                val params = ScopedParameters()
                params.put(
                    "id",
                    "Versandkostenfrei"
                )
                params.put(
                    "nm",
                    "Versandkostenfrei-Promo"
                )
                params.put(
                    "ps",
                    "Notification"
                )
                gaTracker.track(
                    "Werbemittel",
                    params
                )
            }
        }
    }

    override fun onReservationExpired() {
        view?.openBasket()
        trackingUtils.trackClick(
            "Produktdetails",
            "bottom sheet Zur Kasse button"
        )
    }

    override fun onAttach() {
        // Gives the helper a fresh container on every attach, pairing with the dispose call in
        // onDetach.
        basketHelper.disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    }
}

/**
 * Private wrappers giving shorter call names; formatPrice ignores its receiver and delegates to
 * the static PriceFormatter.formatPrice.
 */
private fun LocalUserStore.setShippingPromotionSessionActive(isActive: Boolean) = setShippingPromotionSessionIsActive(isActive)
private fun PriceFormatter.formatPrice(value: java.math.BigDecimal) = PriceFormatter.formatPrice(value)
