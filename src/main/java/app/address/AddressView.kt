/*
 * Declares what an address screen's view must do, typed through BaseView to AddressViewCallback.
 */
package app.address

import app.mvp.BaseView
import com.zenlebex.service.model.Address

interface AddressView : BaseView<AddressViewCallback> {

    fun setAddress(address: Address)

    fun showAddressDialog(address: Address?)

    fun dismiss()

    fun closeAddresses()

    fun onAddAddress()
}
