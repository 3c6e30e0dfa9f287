/*
 * Loads the signed-in user's addresses into a list screen that is either browsed or used to pick a
 * billing or shipping address. The public loadAddresses stores the selection mode and
 * restrictions, sets the title and hint box, and then fetches; retryLoad fetches again with the
 * same stored values. The fetched list is filtered and shown as loading, error, empty or filled.
 * Counts go to the listener, which also carries edit, delete, add and close actions out of the
 * screen.
 */
package com.zenlebex.ui.components.addresses.list

import androidx.core.app.SchedulerHelper
import com.zenlebex.R
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ErrorHint
import com.zenlebex.tracking.AnalyticsTracker2
import com.zenlebex.tracking.ScreenName
import com.zenlebex.ui.base.BasePresenter
import app.errors.ErrorMessageResolver
import app.basket3.ErrorMessageFormatter
import app.basket3.PriceFormatter
import app.functional.retryOnUnauthorizedSingle
import app.scroll.hasPackstationError
import app.scroll.requiresPhoneOrPackstation
import app.remote.RemoteRepositoryHolderB

class AddressListFragmentPresenter(
    private val repository: RemoteRepositoryHolderB,
    private val contextProvider: PriceFormatter,
    private val errorMapper: ErrorMessageFormatter<Any>,
    private val trackingUtils: AnalyticsTracker2
) : BasePresenter<AddressListView>(), AddressListPresenter {

    /**
     * While it is null, every listener callback below is silently skipped.
     */
    private var listener: AddressListFragment.AddressListListener? = null
    private var isSelecting: Boolean = false
    private var isBillingSelection: Boolean = false
    /**
     * Size of the last non-empty list rendered; onAddClicked passes it on.
     */
    private var addressCount: Int = 0

    /**
     * Defaults to empty so that filtering and hint checks work before the first load.
     */
    private var restrictions: List<ErrorHint> = emptyList()

    override fun loadAddresses(isSelecting: Boolean, isBillingSelection: Boolean, restrictions: List<ErrorHint>) {
        this.isSelecting = isSelecting
        this.isBillingSelection = isBillingSelection
        this.restrictions = restrictions

        contextProvider.context.let {
            // When selecting with billing, the title is the billing prompt; when selecting alone,
            // the shipping prompt; when browsing, the account heading.
            val title = when {
                isSelecting && isBillingSelection -> it.getString(R.string.select_billing_address)
                isSelecting -> it.getString(R.string.select_shipping_address)
                else -> it.getString(R.string.account_addresses)
            }
            view?.setToolbarTitle(title)
            // The hint box shows whenever any restriction exists; its text is set later, and only
            // for a packstation restriction.
            view?.setErrorHintBoxVisible(restrictions.isNotEmpty())
        }

        loadAddresses()
    }

    override fun retryLoad() {
        loadAddresses()
    }

    private fun loadAddresses() {
        // Nothing is fetched while disposable is null, because the safe call skips its argument.
        // The filter keeps an address when the screen is not a billing selection and there is no
        // packstation restriction, or when the address is not a packstation. When browsing without
        // restrictions every address stays; in a billing selection packstations drop out.
        disposable?.add(
            SchedulerHelper.applySchedulers(
                repository.remoteRepository
                    .sessionStore.userStub
                    .getAddresses()
                    .map { it.result }
                    .retryOnUnauthorizedSingle()
                    .flattenAsObservable { v -> v }
                    // Packstation addresses are hidden when selecting a billing address or when packstations are not allowed
                    .filter { (!isBillingSelection && !hasPackstationError(restrictions)) || it.addressType != Address.Type.PACKSTATION }
                    .toList()
            )
                .doOnSubscribe {
                    view?.showState(true)
                }
                .subscribe { result, error ->
                    if (error != null) {
                        // A failed fetch leaves the screen in its error state, from which
                        // retryLoad can fetch again.
                        view?.showState(isError = true)
                    } else {
                        // Without an error the list is there.
                        val addresses: List<Address> = result!!
                        // The listener gets the count after every successful load, including zero.
                        listener?.onAddressRemoved(addresses.size)

                        if (addresses.isEmpty()) {
                            view?.showState(isEmpty = true)
                            // With nothing to pick, a selecting screen reports a count of zero
                            // together with the restrictions and mode.
                            if (isSelecting){
                                listener?.onAddressesReloaded(0, restrictions, isBillingSelection)
                            }
                        } else{
                            view?.showState()
                            if (restrictions.isNotEmpty()){
                                if (hasPackstationError(restrictions)){
                                    val errorText = ErrorMessageResolver.resolveGenericErrorMessage("shippingAddress.noPackstation")
                                    view?.setErrorHintBoxText(errorText)
                                }
                            }

                            addressCount = addresses.size
                            view?.renderAddresses(addresses)
                            // Screens are tracked only when the list is non-empty:
                            // BILLING_ADDRESS_SELECT, DELIVERY_ADDRESS_SELECT or ADDRESSES,
                            // following the same order as the title.
                            trackingUtils.trackScreenView(
                                when {
                                    isSelecting && isBillingSelection -> {
                                        ScreenName.BILLING_ADDRESS_SELECT
                                    }
                                    isSelecting -> {
                                        ScreenName.DELIVERY_ADDRESS_SELECT
                                    }
                                    else -> ScreenName.ADDRESSES
                                })
                        }
                    }

                }
        )
    }

    override fun setListener(listener: AddressListFragment.AddressListListener?) {
        this.listener = listener
    }

    override fun onEditAddress(position: Int, address: Address) {
        // An address that requiresPhoneOrPackstation flags under the current restrictions goes to
        // onAddressChosen along with those restrictions; any other address goes to
        // onAddressEdited.
        if (requiresPhoneOrPackstation(address, restrictions)){
            listener?.onAddressChosen(address, isBillingSelection, restrictions, position)
        } else {
            listener?.onAddressEdited(address, isBillingSelection, position)
        }
    }

    override fun onDeleteAddress(position: Int, address: Address) {
        listener?.onAddressChosen(address, isBillingSelection, restrictions, position)
    }

    override fun onAddClicked() {
        // Reports the last rendered count together with the current restrictions and billing mode.
        listener?.onAddressesReloaded(addressCount, restrictions, isBillingSelection)
    }

    /**
     * Run by the base when the view is attached: the view sets itself up. (The contract's
     * onDetach is left to the base's detach hook.)
     */
    override fun onViewCreated() {
        view?.setupViews()
    }

    override fun onCancel() {
        listener?.onClose()
    }

}
