package quantityselector

import com.zenlebex.ui.base.BasePresenter

/**
 * Presenter half of the quantity picker, attached to a QuantitySelectorView.
 */
interface QuantitySelectorContract : BasePresenter<QuantitySelectorView> {
    fun onQuantitySelected(index: Int)
}
