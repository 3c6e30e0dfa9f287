/*
 * Defines what a presenter may ask of an address form screen, from enabling fields and filling or
 * validating an address to showing loading, error and empty states.
 */
package app.address.form

import com.zenlebex.service.model.Address
import app.mvp.BaseView2

interface AddressFormView : BaseView2 {
    fun setupValidation()
    fun setPostalCodeEnabled(enabled: Boolean)
    fun showError(messageResource: String)
    fun fillAddress(address: Address)
    fun showAddressType(addressType: Address.Type)
    fun showLoading()
    fun hideLoading()
    fun validateForm()
    fun showEmptyState()
    fun setCityEnabled(enabled: Boolean)
    fun setAddressType(addressType: Address.Type)
    fun showCountryPicker()
}
