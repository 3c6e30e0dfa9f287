/*
 * Ignores the new value and asks the presenter's view, if one is attached, to redraw the row at
 * position.
 */
package app.basket5

import com.zenlebex.ui.components.basket.local.LocalBasketPresenter

class PresenterItemAction(
        val presenter: LocalBasketPresenter,
        val position: Int
) : (Int) -> Unit {
    override fun invoke(newValue: Int) {
        presenter.view?.setItemCount(position)
    }
}
