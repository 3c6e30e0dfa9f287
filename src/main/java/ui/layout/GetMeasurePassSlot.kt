/*
 * Picks a layout node's lookahead pass state, throwing if it is null.
 */
package ui.layout

val GetMeasurePassSlot: (LayoutNode) -> PassState = {
    it.layoutState.lookaheadPass!!
}
