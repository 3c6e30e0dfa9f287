/*
 * Invoked with restorable campaigns, it queues an expiry dialog listing them to show after eight
 * seconds, then records a banner tracking event.
 */
package basket

import androidx.appcompat.app.AppCompatActivity
import app.basket.reservation.BasketExpiredDialog
import app.basket.reservation.RestorableCampaign
import campaign.DelayedShowRunnable
import com.zenlebex.views.BasketStateView

class BasketTooltipConsumer(val basketStateView: BasketStateView, val activity: AppCompatActivity):
    (List<RestorableCampaign>) -> Unit {
    override fun invoke(campaigns: List<RestorableCampaign>) {
        val dialog = BasketExpiredDialog()
        dialog.restorableItems = campaigns
        // Posting on the view runs the show on its UI thread later; the tracking call below fires
        // at once.
        basketStateView.postDelayed(
            DelayedShowRunnable(activity, dialog),
            8_000
        )
        basketStateView.trackingUtils.trackBanner("Warenkorb", "Hinweis zu Dein Warenkorb l\u00e4uft ab anzeigen", "Vordergrund")
    }
}
