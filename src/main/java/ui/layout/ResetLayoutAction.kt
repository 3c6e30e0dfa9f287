/*
 * Clears a layout node's pending-measure flag when it is set.
 */
package ui.layout

object ResetLayoutAction : (LayoutNode) -> Unit {
    override fun invoke(layoutNode: LayoutNode) {
        if (layoutNode.isMeasurePending) {
            layoutNode.isMeasurePending = false
        }
    }
}
