/*
 * Passes the return reasons from a loaded shop configuration to the presenter's view, and does
 * nothing while that view is null.
 */
package app.returns.reasons

import com.zenlebex.service.model.ShopConfiguration
import com.zenlebex.ui.components.orders.returns.items.dialogs.ReturnReasonsDialogPresenter

class ReasonsLoadedListener(val presenter: ReturnReasonsDialogPresenter) :
    Function1<ShopConfiguration, Unit> {
    override fun invoke(shopConfig: ShopConfiguration) {
        presenter.view?.showReasons(shopConfig.returnReasons)
    }
}
