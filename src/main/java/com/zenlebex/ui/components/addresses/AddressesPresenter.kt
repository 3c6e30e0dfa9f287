package com.zenlebex.ui.components.addresses

import app.address.AddressView
import app.address.AddressViewCallback
import com.zenlebex.service.model.Address
import com.zenlebex.ui.base.BasePresenter

class AddressesPresenter : BasePresenter<AddressViewCallback>(), AddressView {


    /**
     * Closing goes through hideProgress on the view.
     */
    override fun closeAddresses() {
        view?.hideProgress();
    }

    /**
     * The address is ignored; only showProgress is requested.
     */
    override fun showAddressDialog(address: Address?) {
        view?.showProgress();
    }

    /** Run by the base when the screen is attached: the address list is shown first. */
    override fun onViewCreated() = onAddAddress()

    override fun onAddAddress() {
        view?.showProgress()
    }

    override fun dismiss() {
        view?.showEmpty();
    }

    override fun setAddress(address: Address) {
        view?.showProgress()
    }

}
