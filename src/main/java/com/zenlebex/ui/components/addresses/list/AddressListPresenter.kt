/*
 * Defines what the address list fragment asks of its presenter: a load with the screen's settings,
 * item actions by position and address, add, retry, cancel and handing over the listener.
 */
package com.zenlebex.ui.components.addresses.list

import app.mvp.BaseView
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ErrorHint

interface AddressListPresenter : BaseView<AddressListView> {
    fun loadAddresses(isSelecting: Boolean, isBillingAddress: Boolean, restrictions: List<ErrorHint>)
    fun onDeleteAddress(position: Int, address: Address)
    fun onEditAddress(position: Int, address: Address)
    fun onAddClicked()
    fun retryLoad()
    fun setListener(listener: AddressListFragment.AddressListListener?)
    fun onDetach()
    fun onCancel()
}
