/*
 * Forwards a selected return type and position to the activity's presenter, cast to
 * ReturnMethodsView. A null presenter makes the call do nothing.
 */
package app.returns2

import app.returns.ReturnType
import com.zenlebex.ui.components.orders.returns.method.ReturnMethodsActivity

class ReturnTypeSelectionHandler(
    private val activity: ReturnMethodsActivity
) : (ReturnType, Int) -> Unit {
    override fun invoke(returnType: ReturnType, position: Int) {
        (activity.presenter as ReturnMethodsView?)?.onReturnTypeSelected(returnType, position)
    }
}
