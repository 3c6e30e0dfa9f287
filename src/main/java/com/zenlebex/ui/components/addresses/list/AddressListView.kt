/*
 * Defines what the presenter may call back on the address list screen: the title, the address
 * rows, the loading, empty or error state and the error hint box.
 */
package com.zenlebex.ui.components.addresses.list

import app.mvp.BaseView2
import com.zenlebex.service.model.Address

interface AddressListView : BaseView2 {
    fun setToolbarTitle(toolbarTitle: String)
    fun renderAddresses(addresses: List<Address>)
    fun showState(isLoading: Boolean = false, isEmpty: Boolean = false, isError: Boolean = false)
    fun setupViews()
    fun setErrorHintBoxText(errorText: String)
    fun setErrorHintBoxVisible(show: Boolean)
}
