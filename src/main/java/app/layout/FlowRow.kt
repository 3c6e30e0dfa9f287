package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Places children left to right and starts a new line when the next child would pass maxWidth.
 */
@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = 0.dp,
    verticalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit

) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Create lists to store the lines and the cross axis sizes of each line
                val lines = mutableListOf<List<Placeable>>()
                val crossAxisSizes = mutableListOf<Int>()
                // Top y of each line, kept index for index with lines and crossAxisSizes.
                val crossAxisPositions = mutableListOf<Int>()

                // Create a list to store the current line
                val currentLine = mutableListOf<Placeable>()

                var mainAxisSize = 0
                var crossAxisSize = 0
                var mainAxisPosition = 0
                var crossAxisPosition = 0

                // Functions to help extract min/max width and height information from
                // Constraints class
                val minWidth = constraints.minWidth
                val maxWidth = constraints.maxWidth
                val minHeight = constraints.minHeight
                val maxHeight = constraints.maxHeight

                // Ask all children to measure given contraints and place them
                // into lines based on the maximum available width
                measurables.forEach {
                    // The incoming min constraints are dropped, so a child may end up narrower
                    // than minWidth.
                    val placeable = it.measure(
                        // Ask measurable to measure with the max width constraint
                        // we started with and infinite height
                        (Constraints(maxWidth = maxWidth))
                    )

                    // Check if the current measurable can fit in the current row
                    // If it can't fit, we start a new line and reset our counters
                    val canHold = currentLine.isEmpty() || (mainAxisPosition +
                            horizontalSpacing.roundToPx() +
                            placeable.width <=
                            maxWidth)

                    // An empty line always takes the item, so no line is ever left empty.
                    if (canHold.not()) {
                        if (lines.isNotEmpty()) {
                            // The gap goes only between lines, never above the first one.
                            crossAxisPosition += verticalSpacing.roundToPx()
                        }
                        // This is a copy, because currentLine is cleared and reused right after.
                        lines.add(currentLine.toList())
                        crossAxisSizes.add(crossAxisSize)
                        // It is recorded before the line height is added, so it marks the line's
                        // top.
                        crossAxisPositions.add(crossAxisPosition)
                        crossAxisPosition += crossAxisSize
                        mainAxisSize = maxOf(mainAxisSize, mainAxisPosition)
                        currentLine.clear()
                        mainAxisPosition = 0
                        crossAxisSize = 0
                    }

                    // add inline item
                    if (currentLine.isNotEmpty()) {
                        // Spacing goes only between items, never before the first one on a line.
                        mainAxisPosition += horizontalSpacing.roundToPx()
                    }
                    currentLine.add(placeable)
                    mainAxisPosition += placeable.width
                    crossAxisSize = maxOf(crossAxisSize, placeable.height)
                }

                // The loop never closes the last line, so it is flushed here.
                if (currentLine.isNotEmpty()) {
                    if (lines.isNotEmpty()) {
                        crossAxisPosition += verticalSpacing.roundToPx()
                    }
                    lines.add(currentLine.toList())
                    crossAxisSizes.add(crossAxisSize)
                    crossAxisPositions.add(crossAxisPosition)
                    crossAxisPosition += crossAxisSize
                    mainAxisSize = maxOf(mainAxisSize, mainAxisPosition)
                    currentLine.clear()
                    mainAxisPosition = 0
                    crossAxisSize = 0
                }

                // Wrap our FlowRow
                val wrapperWidth = if (constraints.hasBoundedWidth) {
                    maxWidth
                } else {
                    maxOf(mainAxisSize, minWidth)
                }
                // For example, heights 40 and 30 with 8px spacing give tops 0 and 48 and a height
                // of 78.
                val wrapperHeight = maxOf(crossAxisPosition, minHeight)
                // A bounded width is always maxWidth, whatever width the widest line measured;
                // an unbounded one takes the widest line, at least minWidth.
                return layout(
                    wrapperWidth,
                    wrapperHeight,
                ) {
                    lines.forEachIndexed { index, line ->

                        // Get the sizes of each row
                        val sizes = line.mapIndexed { idx, it ->
                            val addition = if (idx < line.lastIndex) {
                                // Every item but the last gets a trailing gap. Widths 50 and 60
                                // with 8px spacing give sizes 58 and 60, so x is 0 and 58.
                                horizontalSpacing.roundToPx()
                            } else {
                                0
                            }
                            it.width + addition
                        }
                        val outPositions = IntArray(line.size) { 0 }
                        with(Arrangement.Top) {
                            // Arrangement.Top packs the sizes in order from 0, so each line starts
                            // at the left edge.
                            arrange(maxWidth, sizes.toIntArray(), outPositions)
                        }
                        // All items share the line's top y, so shorter items are not centred.
                        line.forEachIndexed { idx, placeable ->
                            placeable.place(x = outPositions[idx], y = crossAxisPositions[index])
                        }
                    }
                }
            }
        }
    )
}
