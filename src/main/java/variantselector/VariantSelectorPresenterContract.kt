/*
 * Declares the two user actions forwarded to the presenter.
 */
package variantselector

import app.mvp.BaseView

interface VariantSelectorPresenterContract : BaseView<VariantSelectorView> {
    fun onVariantSelected(position: Int)
    fun onSizeTableSelected(sizeTableUrl: String)
}
