/*
 * Logs the filter close event, then dismisses the owning dialog fragment.
 */
package filter

class FilterCloseTracker(private val fragment: FilterDialogFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.trackingUtils.trackEvent("Produktübersicht", "Filter", "Schließen")
        fragment.dismiss()
    }
}
