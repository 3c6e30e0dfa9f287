/*
 * Gives suspending access to an AwaitPointerEventScope block, along with density and the platform
 * view configuration.
 */
package app.ui.pointer

import androidx.compose.ui.platform.ViewConfiguration
import app.ui.unit.Density

interface PointerEventScope : Density {
    suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R

    val viewConfiguration: ViewConfiguration
}
