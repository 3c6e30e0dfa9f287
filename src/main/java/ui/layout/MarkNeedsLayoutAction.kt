/*
 * Invalidates a node's measure pass and, when present, its lookahead pass.
 */
package ui.layout

class MarkNeedsLayoutAction(val node: LayoutNode) : () -> Unit {
    override fun invoke() {
        val state = node.layoutState
        state.measurePass.invalidated = true
        state.lookaheadPass?.invalidated = true
    }
}
