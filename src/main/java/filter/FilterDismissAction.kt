/*
 * Bottom-bar close action: logs the filter close event, then dismisses the fragment.
 */
package filter

class FilterDismissAction(private val fragment: FilterDialogFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.trackingUtils.trackEvent("Produktübersicht", "Filter", "Schließen")
        fragment.dismiss()
    }
}
