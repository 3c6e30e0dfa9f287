/*
 * This is the contract the methods activity implements for its presenter. It fills the method
 * choices, switches between loading, error and retry states, and opens the return instructions.
 */
package com.zenlebex.ui.components.orders.returns.method

import app.mvp.BaseView2
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ReturnsRequestResult
import app.returns.ReturnType

interface ReturnMethodsView : BaseView2 {

    fun showReturnMethods(
        items: ArrayList<String?>?,
        isAustria: Boolean,
        offerToAustria: Boolean,
        offerToGermany: Boolean
    )

    /**
     * All flags default to false, so callers name only the state they want. A call with none set
     * changes no state but shows the confirm button.
     */
    fun showViewState(
        showLoading: Boolean = false,
        showError: Boolean = false,
        showRetry: Boolean = false
    )

    fun openReturnInstructions(
        result: ReturnsRequestResult,
        orderGroupId: String?,
        orderCountry: Address.Country?,
        orderReturnType: ReturnType
    )
}
