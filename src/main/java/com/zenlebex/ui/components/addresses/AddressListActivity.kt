/*
 * Hosts the address list and form fragments in R.id.frag_container and routes their callbacks to
 * AddressesPresenter, which answers through the view methods below. showProgress adds the list,
 * showEmpty pops the back stack and hideProgress finishes the activity, so saving, editing,
 * cancelling and closing each end in one of those three. initPresenter must run before
 * getPresenter, since the presenter field is lateinit.
 */
package com.zenlebex.ui.components.addresses

import android.widget.FrameLayout
import app.address.AddressView
import app.address.AddressViewCallback
import androidx.viewbinding.ViewBinding
import app.mvp.BaseActivity
import app.mvp.MvpPresenter as BaseView
import app.binding.FrameHolderBinding
import com.zenlebex.R
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ErrorHint
import com.zenlebex.ui.components.addresses.form.AddressFormFragment
import com.zenlebex.ui.components.addresses.list.AddressListFragment
import app.scroll.addFragment
import app.scroll.addFragmentToBackStack
class AddressListActivity : BaseActivity(), AddressViewCallback, AddressListFragment.AddressListListener, AddressFormFragment.AddressFormListener {
    lateinit var addressesPresenter: AddressesPresenter;

    override fun initPresenter() {
        addressesPresenter = AddressesPresenter()
    }

    override fun createRootLayout(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_addresses, null, false);
        // Throws before the cast below, which also requires the layout's root to be a FrameLayout.
        if (view == null) {
            throw NullPointerException("rootView")
        }

        return FrameHolderBinding(view as FrameLayout);
    }

    override fun showProgress() {
        addFragment(this, AddressListFragment.create(listener = this), R.id.frag_container, "")
    }

    override fun hideProgress() {
        finish();
    }

    override fun showEmpty() {
        // Popping is skipped when nothing is on the back stack, so a cancel then leaves the screen
        // as it is.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack();
        }
    }

    override fun onAddressRemoved(address: Int) {
    }

    override fun getPresenter(): BaseView {
        return addressesPresenter;
    }

    /**
     * Always 0, whatever address the fragments have chosen.
     */
    override val selectedAddressId: Int
        get() = 0

    override fun onAddressesReloaded(addressId: Int, restrictions: List<ErrorHint>, fromListAction: Boolean) {
        addFragmentToBackStack(this, AddressFormFragment.newDefaultInstance(fromListAction, restrictions, this, addressId), R.id.frag_container);
    }

    /**
     * The presenter's showAddressDialog ignores the address and calls showProgress, which adds the
     * list fragment again.
     */
    override fun onAddressSaved(address: Address, fromListAction: Boolean, addressId: Int) {
        (presenter as AddressView?)?.showAddressDialog(address)
    }

    override fun onAddressUpdated(address: Address, fromListAction: Boolean, addressId: Int) {
        // A new address is shown in a fresh list, as an edited one is.
        (presenter as AddressView?)?.showAddressDialog(address)
    }

    override fun onAddressEdited(address: Address, fromListAction: Boolean, addressId: Int) {
        (presenter as AddressView?)?.setAddress(address)
    }

    override fun onAddressChosen(address: Address, fromListAction: Boolean, restrictions: List<ErrorHint>, addressId: Int) {
        addFragmentToBackStack(this, AddressFormFragment.newInstance(address, fromListAction, restrictions, this, addressId), R.id.frag_container)
    }

    /**
     * Reaches showEmpty through the presenter's dismiss, popping the top back-stack entry.
     */
    override fun onCancelled() {
        (presenter as AddressView?)?.dismiss()
    }

    override fun onClose() {
        (presenter as AddressView?)?.closeAddresses();
    }

}
