/*
 * Declares a view contract that extends BaseView2 with a single refreshVouchers callback.
 */
package app.vouchers

import app.mvp.BaseView2

interface VouchersView : BaseView2 {
    fun refreshVouchers()
}
