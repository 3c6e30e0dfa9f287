/*
 * View contract adding a callback for the chosen quantity index.
 */
package quantityselector

import app.mvp.BaseView

interface QuantitySelectorContract : BaseView<QuantitySelectorView> {
    fun onQuantitySelected(index: Int)
}
