/*
 * Routes drawing of a chain of draw modifier nodes through one CanvasDrawScope, to which all
 * DrawScope calls are delegated. drawWithNode temporarily points the scope at a node's canvas,
 * size, density and layout direction, calls the node's draw, and then puts the earlier values
 * back. drawNode is called from inside that draw. It finds the next draw node and recurses through
 * drawWithNode, or draws the coordinator's content when no draw node is left.
 */
package ui.layout

import a1.CanvasDrawScope
import a1.DrawContextProvider
import a1.DrawScope
import y0.Canvas
import t0.Modifier

class DelegatingDrawScope(
    private val drawScope: CanvasDrawScope = CanvasDrawScope()
) : DrawScope by drawScope, DrawContextProvider {
    /**
     * Holds the node whose draw is running. drawNode reads it and throws if it is null, so
     * drawNode may only be called inside drawWithNode.
     */
    private var drawingNode: DrawModifierNode? = null

    fun drawWithNode(
        canvas: Canvas,
        nodeSize: Long,
        coordinator: NodeCoordinator,
        drawNode: DrawModifierNode
    ) {
        // Saving and restoring all of these lets calls nest, since drawNode re-enters drawWithNode
        // for the next node.
        val previousNode = drawingNode
        val previousDensity = drawScope.drawParams.density
        val previousLayoutDirection = drawScope.drawParams.layoutDirection
        val previousCanvas = drawScope.drawParams.canvas
        val previousSize = drawScope.drawParams.size

        drawingNode = drawNode

        drawScope.drawParams.density = coordinator
        drawScope.drawParams.layoutDirection = coordinator.layoutNode.layoutDirection
        drawScope.drawParams.canvas = canvas
        drawScope.drawParams.size = nodeSize

        canvas.save()
        drawNode.draw(this)
        canvas.restore()

        drawScope.drawParams.density = previousDensity
        drawScope.drawParams.layoutDirection = previousLayoutDirection
        drawScope.drawParams.canvas = previousCanvas
        drawScope.drawParams.size = previousSize

        drawingNode = previousNode
    }

    override val drawContext
        get() = drawScope.drawContext

    override fun drawNode() {
        val canvas = drawContext.canvas
        val currentNode = drawingNode!!

        // Look for the next draw node (kind bit 4) among the children,
        // stopping at the first layout node (kind bit 2)
        var ownerDrawNode: DrawModifierNode? = null
        var next: Modifier.Node? = currentNode.node.child
        // The aggregate child mask skips the walk when no later node draws.
        if (next != null && (next.aggregateChildKindSet and 4) != 0) {
            while (next != null) {
                val kindSet = next.kindSet
                if ((kindSet and 2) != 0) {
                    break
                }
                if ((kindSet and 4) != 0) {
                    ownerDrawNode = next as DrawModifierNode
                    break
                }
                next = next.child
            }
        }

        if (ownerDrawNode != null) {
            val layoutNodeWrapper = ownerDrawNode.requireCoordinator(4)

            layoutNodeWrapper.layoutNode.requireOwner()
                .sharedDrawScope.drawWithNode(
                    canvas = canvas,
                    nodeSize = layoutNodeWrapper.size.toSize(),
                    coordinator = layoutNodeWrapper,
                    drawNode = ownerDrawNode
                )
        } else {
            val drawNodeWrapper = currentNode.requireCoordinator(4)
            // When the current node is this coordinator's tail, drawing moves on to the wrapped
            // coordinator. Otherwise this coordinator draws to the canvas.
            val wrapper = if (drawNodeWrapper.tail === currentNode) drawNodeWrapper.wrapped!! else drawNodeWrapper
            wrapper.drawToCanvas(canvas)
        }
    }
}
