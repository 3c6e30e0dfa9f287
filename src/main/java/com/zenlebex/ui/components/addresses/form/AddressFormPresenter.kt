/*
 * Drives a form for adding or editing one address. showAddress must run first: it stores the
 * address, billing flag, restrictions and type that later calls read, sets which fields the view
 * enables, and records a screen view. setPackstationSelected and refreshAddressType then pass the
 * chosen type between this presenter and the view. saveAddress sends an address to the remote user
 * service and reports the saved result to the listener.
 */
package com.zenlebex.ui.components.addresses.form

import androidx.core.app.SchedulerHelper
import com.zenlebex.R
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ErrorHint
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import app.basket3.PriceFormatter
import app.functional.retryOnUnauthorizedSingle
import app.scroll.hasPackstationError
import app.scroll.hasTelRequiredError
import api.mapping.BaseResultExtractor
import app.remote.AddressIdMapper
import app.remote.AddressResponseMapper
import app.remote.RemoteRepositoryHolderB
import app.address.form.AddressFormView

class AddressFormPresenter(
    private val repository: RemoteRepositoryHolderB,
    private val contextProvider: PriceFormatter,
    private val trackingUtils: AnalyticsTracker2
) : BasePresenter<AddressFormView>(), AddressFormContract {

    /**
     * Receives cancel and save results; while it is null, those results are dropped.
     */
    private var listener: AddressFormFragment.AddressFormListener? = null
    private var isBilling: Boolean = true
    /**
     * Lateinit: trackAddressEvent, and so setPackstationSelected, throws if it is called before
     * showAddress has set this.
     */
    private lateinit var address: Address
    /**
     * Starts as PACKSTATION and is then overwritten by showAddress and setPackstationSelected;
     * this is the type the view and tracking see, which may differ from the stored address's own
     * type.
     */
    private var addressType = Address.Type.PACKSTATION
    private lateinit var restrictions: List<ErrorHint>

    override fun showAddress(address: Address, isBilling: Boolean, restrictions: List<ErrorHint>) {
        this.address = address
        this.isBilling = isBilling
        this.restrictions = restrictions
        this.addressType = address.addressType

        view?.apply {
            val isNew = address.isNew
            val errorText = contextProvider.context.run {
                when {
                    isBilling -> getString(R.string.enter_billing_address)
                    !isBilling -> getString(R.string.enter_delivery_address)
                    isNew -> getString(R.string.new_address)
                    else -> getString(R.string.edit_address)
                }
            }
            showError(errorText)
        }
        view?.fillAddress(address)
        view?.setupValidation()
        // The postal code is editable only for a new delivery address with no packstation
        // restriction; editing an existing delivery address, for example, keeps it locked.
        view?.setPostalCodeEnabled(!this.isBilling && !hasPackstationError(restrictions) && address.isNew)
        view?.setCityEnabled(address.addressType == Address.Type.PACKSTATION)
        view?.showAddressType(addressType)
        // The country picker opens only when an existing postal address is edited while the
        // restrictions require a phone number.
        if (!address.isNew && hasTelRequiredError(restrictions) && address.addressType == Address.Type.POSTALADDRESS) {
            view?.showCountryPicker()
        }

        trackAddressEvent()
    }

    /**
     * Run by the base when the view is attached: the view sets itself up. (The contract's
     * onDetach is left to the base's detach hook.)
     */
    override fun onViewCreated() {
        view?.showLoading()
    }

    override fun onCancel() {
        listener?.onCancelled()
    }

    override fun saveAddress(position: Int, address: Address) {

        // Taken from the argument rather than the stored field; it chooses both the request and
        // the listener callback.
        val isNew = address.isNew

        // New addresses go through saveNewAddress, whose response BaseResultExtractor unwraps
        // before AddressIdMapper builds the result. Existing ones go through editAddress with
        // their id and are mapped by AddressResponseMapper. Enums are sent by name, and a null
        // street is sent as an empty string.
        val request = if (isNew){
            repository.remoteRepository.sessionStore.userStub
                .saveNewAddress(
                    address.addressType.name,
                    address.givenName,
                    address.familyName,
                    address.postalCode,
                    address.city,
                    address.street.orEmpty(),
                    address.houseNo,
                    address.country.name,
                    address.additionalInfo,
                    address.phoneNo,
                    address.postNo,
                    address.packstationNo
                )
                .retryOnUnauthorizedSingle()
                .map(BaseResultExtractor)
                .map(AddressIdMapper(address))
        } else {
            repository.remoteRepository.sessionStore.userStub.editAddress(
                address.id,
                address.addressType.name,
                address.givenName,
                address.familyName,
                address.postalCode,
                address.city,
                address.street.orEmpty(),
                address.houseNo,
                address.country.name,
                address.additionalInfo,
                address.phoneNo,
                address.postNo,
                address.packstationNo
            )
            .retryOnUnauthorizedSingle()
            .map(AddressResponseMapper(address))
        }

        // A safe call skips evaluating its argument, so nothing is subscribed while disposable is
        // null.
        disposable?.add(
            SchedulerHelper.applySchedulers(request)
                    .doOnSubscribe {
                        // The form is validated on subscription, just before the request is sent.
                        view?.validateForm()
                    }
                    .doFinally {
                // Runs after success, failure or disposal, so the loading indicator is always
                // cleared.
                view?.hideLoading()
            }
                .subscribe({ savedAddress ->
                    if (isNew){
                        // New addresses report through onAddressUpdated and edited ones through
                        // onAddressSaved. Each call carries the billing flag from showAddress and
                        // the caller's position.
                        listener?.onAddressUpdated(savedAddress, isBilling, position)
                    } else {
                        listener?.onAddressSaved(savedAddress, isBilling, position)
                    }
                }, {
                    // Any failure of the save switches the view to its empty state; no error
                    // detail is passed on.
                    view?.showEmptyState()
                })
        )

    }

    /**
     * Chooses the screen name by new versus edit, then billing, then the current type. Billing
     * wins over packstation, so a new billing address with a packstation type tracks
     * BILLING_ADDRESS_ADD.
     */
    fun trackAddressEvent(){
        trackingUtils.trackScreenView(
            when {
                address.isNew -> when {
                    isBilling -> {
                        ScreenName.BILLING_ADDRESS_ADD
                    }
                    addressType == Address.Type.PACKSTATION -> {
                        ScreenName.PACK_STATION_ADD
                    }
                    else -> {
                        ScreenName.DELIVERY_ADDRESS_ADD
                    }
                }
                isBilling -> {
                    ScreenName.BILLING_ADDRESS_EDIT
                }
                addressType == Address.Type.PACKSTATION -> {
                    ScreenName.PACK_STATION_EDIT
                }
                else -> {
                    ScreenName.DELIVERY_ADDRESS_EDIT
                }
            })
    }

    override fun setListener(listener: AddressFormFragment.AddressFormListener?) {
        this.listener = listener
    }

    /**
     * Tracks again so the screen name follows the toggle; false on a new delivery address, for
     * example, gives DELIVERY_ADDRESS_ADD.
     */
    override fun setPackstationSelected(value: Boolean) {
        addressType = if (value)
            Address.Type.PACKSTATION
        else
            Address.Type.POSTALADDRESS

        view?.showAddressType(addressType)

        trackAddressEvent()
    }

    override fun refreshAddressType() {
        // Pushes the type last chosen here, which may differ from the type of the address first
        // shown.
        view?.setAddressType(this.addressType)
    }
}
