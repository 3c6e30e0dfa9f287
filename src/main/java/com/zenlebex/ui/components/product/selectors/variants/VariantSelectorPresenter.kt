/*
 * Presenter for a variant picker that times how long the user takes to choose. onResume stamps the
 * start time, and onVariantSelected measures from that stamp, sends a raw timing hit and an event
 * with the same duration, then closes the view with the chosen variant. Choosing the size table
 * tracks an event and asks the view to show the table's URL.
 */
package com.zenlebex.ui.components.product.selectors.variants

import android.os.SystemClock
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.ui.base.BasePresenter
import variantselector.VariantSelectorPresenterContract
import variantselector.VariantSelectorView

class VariantSelectorPresenter(
    private val trackingUtils: AnalyticsTracker2
) : BasePresenter<VariantSelectorView>(), VariantSelectorPresenterContract {

    /**
     * Elapsed-realtime stamp from the last onResume; it stays 0 until then, so a selection before
     * any resume measures from device boot.
     */
    private var startTime: Long = 0

    override fun onResume() {
        startTime = SystemClock.elapsedRealtime()
    }

    // The list is built once the view is ready.
    override fun loadScreen() = reset()

    override fun reset() {
        view?.setupViews()
    }

    override fun onSizeTableSelected(sizeTableUrl: String) {
        // The event is sent before the view opens the table, so it is tracked even if the view is
        // gone.
        trackingUtils.trackEvent("Produktdetails", "Variantenauswahl-Button", "Size Table", null)
        view?.showSizeTable(sizeTableUrl)
    }

    override fun onVariantSelected(variant: Int) {
        // track time until selection was made
        val tracker = this.trackingUtils
        // Worked example: a resume at 10000 ms and a selection at 13500 ms give 3500 ms, used for
        // both the timing hit and the event value below.
        val interaction = SystemClock.elapsedRealtime() - startTime
        val gaTracker = tracker.gaTracker
        // The raw timing hit goes out only when a tracker is available, but the trackEvent call
        // below runs either way.
        if (gaTracker != null) {
            val builder = hashMapOf<String, String?>("&t" to "timing", "&utt" to interaction.toString())
            builder.set("&utl", "Sechseck")
            gaTracker.send(builder)
        }

        trackingUtils.trackEvent("Produktdetails", "Variantenauswahl", "Sechseck", interaction)

        view?.dismissWithResult(variant)
    }
}
