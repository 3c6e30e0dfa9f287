/*
 * Dialog-side view operations: close with a chosen index, and build views.
 */
package quantityselector

import app.mvp.BaseView2

interface QuantitySelectorView : BaseView2 {
    fun dismissWithResult(selected: Int)
    fun setupViews()
}
