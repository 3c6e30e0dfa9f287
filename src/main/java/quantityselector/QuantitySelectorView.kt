package quantityselector

import base.BaseView

/**
 * Dialog half of the picker; dismissWithResult returns the chosen index to the caller.
 */
interface QuantitySelectorView : BaseView {
    fun dismissWithResult(selected: Int)
    fun setupViews()
}
