/*
 * Declares what the presenter asks of the details screen; the showState defaults let a caller pass
 * only the flag it sets.
 */
package com.zenlebex.ui.components.orders.details

import app.mvp.BaseView2
import com.zenlebex.models.LinkedOrderGroup

interface OrderDetailsView : BaseView2 {
    fun showState(isLoading: Boolean = false, isEmpty: Boolean = false, isError: Boolean = false)

    fun showOrderGroup(
        orderGroup: LinkedOrderGroup,
        scrollToOrderId: String,
        hasReturns: Boolean,
        hasCancellations: Boolean
    )

    fun setupTabs()
}
