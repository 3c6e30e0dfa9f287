/*
 * Declares what an address-form view layer can ask of its presenter: show an address with its
 * restrictions, save it, switch between packstation and postal types, and cancel or detach.
 */
package com.zenlebex.ui.components.addresses.form

import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ErrorHint
import app.mvp.BaseView
import app.address.form.AddressFormView

interface AddressFormContract : BaseView<AddressFormView> {

    fun showAddress(address: Address, isBilling: Boolean, restrictions: List<ErrorHint>)
    fun saveAddress(position: Int, address: Address)
    fun setPackstationSelected(value: Boolean)
    fun setListener(listener: AddressFormFragment.AddressFormListener?)
    fun refreshAddressType()
    fun onDetach()
    fun onCancel()
}
