/*
 * Screen-side calls: setup, opening a size table, closing with a result.
 */
package variantselector

import app.mvp.BaseView2

interface VariantSelectorView : BaseView2 {
    fun setupViews()
    fun showSizeTable(sizeTableUrl: String)
    fun dismissWithResult(resultCode: Int)
}
