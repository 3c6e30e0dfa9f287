/*
 * Callback contract that adds a progress indicator toggle and an empty-state display to BaseView2.
 */
package app.address

import app.mvp.BaseView2

interface AddressViewCallback: BaseView2 {
    fun showProgress()
    fun hideProgress()

    fun showEmpty()
}
