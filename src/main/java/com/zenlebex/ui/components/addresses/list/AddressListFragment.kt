/*
 * Shows a list of addresses and lets the user add, edit or delete them, passing each action on to
 * a presenter. create() stores the settings in the arguments and sets the listener on the
 * instance. onAttach copies the settings into fields and falls back to the host as listener.
 * setupViews builds the adapter from that listener's selected address id, wires the delete, edit
 * and add actions to the presenter and asks it to load. The presenter answers through the
 * AddressListView methods, which cast the base binding to the AddressListBinding that
 * createBinding returns.
 */
package com.zenlebex.ui.components.addresses.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.checkout.address.AddressListAdapter
import app.mvp.BaseFragment2
import app.mvp.BaseView
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ErrorHint
import com.zenlebex.ui.common.views.StatusView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.AddressListBinding
import app.binding.StatusBinding
import app.binding.ToolbarBinding
import app.basket3.ErrorMessageFormatter
import app.scroll.setVisibleIf
import app.remote.RemoteRepositoryHolderB
import org.parceler.Parcels

/**
 * Address list screen. Its settings are plain fields, filled on attach from the arguments that
 * create() stores, and setupViews reads them, including the listener.
 */
class AddressListFragment : BaseFragment2(),
    AddressListView {

    private var isSelecting = false
    private var isBillingSelection = false
    /**
     * Filled by unwrapping the Parcels-wrapped list in the arguments; stays empty when the
     * fragment has no arguments.
     */
    private var errorHints: List<ErrorHint> = emptyList()
    /**
     * Must be non-null by the time setupViews runs, which reads selectedAddressId from it.
     */
    private var listener: AddressListListener? = null
    /**
     * Stays true only when there are no arguments; create() always stores a value under
     * showFooter.
     */
    private var showFooter : Boolean = true

    /**
     * Assigned in setupViews; renderAddresses before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: AddressListAdapter
    /**
     * Created in injectDependencies and handed out by getPresenter.
     */
    private lateinit var addressListPresenter: AddressListFragmentPresenter

    override fun renderAddresses(addresses: List<Address>) {
        adapter.setItems(addresses)
    }

    /**
     * Always returns true after asking the presenter, if there is one, to cancel; the toolbar's
     * back arrow calls it only for that onCancel call.
     */
    override fun shouldSkipTracking(): Boolean {
        // The nullable cast lets a null presenter skip the call, but a presenter of another type
        // throws ClassCastException; setupViews and showState cast the same way.
        val basePresenter = this.basePresenter as AddressListPresenter?
        basePresenter?.onCancel()
        return true
    }

    override fun setToolbarTitle(toolbarTitle: String) {
        val binding = this.binding as AddressListBinding
        binding.toolbarLayout.toolbar.title = toolbarTitle
    }

    override fun setErrorHintBoxVisible(show: Boolean) {
        val binding = this.binding as AddressListBinding
        binding.textErrorHints.setVisibleIf(show)
    }

    override fun setErrorHintBoxText(errorHints: String) {
        val binding = this.binding as AddressListBinding
        binding.textErrorHints.text = errorHints
    }

    override fun setupViews() {
        val basePresenter = this.basePresenter as AddressListPresenter?
        val binding = this.binding as AddressListBinding
        binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            shouldSkipTracking()
        }

        // Both callbacks turn the adapter's (address, position) order into the presenter's
        // (position, address) order.
        val deleteAddress: (Address, Int) -> Unit = { a, pos ->
            basePresenter?.onDeleteAddress(pos, a)
        }

        val editAddress: (Address, Int) -> Unit = { a, pos ->
            basePresenter?.onEditAddress(pos, a)
        }

        // The listener comes from create() or, for a re-created fragment, from its host; a null
        // listener throws NullPointerException here.
        val currentAddressUniqueId = listener?.selectedAddressId!!
        // The adapter gets the two callbacks, the listener's selected id and the showFooter
        // setting from the arguments.
        adapter = AddressListAdapter(deleteAddress, editAddress, currentAddressUniqueId, showFooter)
        binding.recyclerViewAddressList.adapter = adapter
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // Replaces the default divider with the card-list drawable; the !! throws
        // NullPointerException if that drawable resolves to null.
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_basic_card_list)!!)
        binding.recyclerViewAddressList.addItemDecoration(itemDecoration)
        binding.fabAddAddress.setOnClickListener { basePresenter?.onAddClicked() }

        // Runs after the adapter is assigned, because a presenter that answers at once calls
        // renderAddresses, which needs it.
        basePresenter?.loadAddresses(isSelecting, isBillingSelection, errorHints)
        // Passes the same listener on, so the presenter can reach the AddressListListener
        // callbacks.
        basePresenter?.setListener(listener)
    }

    /**
     * The settings come from the arguments, which a fragment that the system re-creates keeps. Its
     * listener is lost, so it is then the host, which hands itself to create().
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Bundle.getBoolean yields false for a missing key.
            isSelecting = it.getBoolean("isSelecting")
            isBillingSelection = it.getBoolean("isBillingSelection")
            // Reverses the Parcels.wrap done in create(); the key must match the one written
            // there.
            errorHints = Parcels.unwrap(it.getParcelable("errorHints"))
            showFooter = it.getBoolean("showFooter")
        }
        // Keeps a listener set by create(); otherwise takes the host context only if it implements
        // AddressListListener, and otherwise null.
        listener = listener ?: context as? AddressListListener
    }

    override fun injectDependencies() {
        // The cast throws if the fragment has no activity or the application is not a B4FApp, so
        // this needs an attached fragment.
        val serviceContainer = (activity?.application as B4FApp).serviceContainer

        addressListPresenter = AddressListFragmentPresenter(
            RemoteRepositoryHolderB(serviceContainer.cartRepository.get()),
            serviceContainer.createNetworkHelper(),
            ErrorMessageFormatter(serviceContainer.application.get()),
            serviceContainer.trackerSource.get()
        )
    }

    override fun getPresenter(): BaseView<AddressListView> {
        return addressListPresenter
    }

    override fun showState(isLoading: Boolean, isEmpty: Boolean, isError: Boolean) {
        val basePresenter = this.basePresenter as AddressListPresenter?
        val binding = this.binding as AddressListBinding
        // Flags are checked in order, so loading wins over empty and empty over error. For
        // example, isEmpty=true with isError=true shows the empty text, and all three false shows
        // the retry state.
        when {
            isLoading -> binding.stateLayout.statusView.showLoading()
            isEmpty -> binding.stateLayout.statusView.setContent(subTitle = R.string.addresses_empty)
            isError ->
                binding.stateLayout.statusView.showError {
                    // The error view's action asks the presenter to load again.
                    basePresenter?.retryLoad()
                }
            else -> {
                binding.stateLayout.statusView.showRetry()
            }
        }
    }

    /**
     * Inflates the layout without attaching it to the container, then checks each required child
     * before building the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AddressListBinding {
        val view = inflater.inflate(R.layout.fragment_addresses, container, false)
        // Every required child view is looked up in turn; the first missing one is reported.
        var missingId = R.id.addressScrollView
        // The scroll view and the app bar are only checked for presence; the binding does not keep
        // them.
        if (ViewBindings.findChildViewById(view, R.id.addressScrollView) as NestedScrollView? != null) {
            missingId = R.id.app_bar_layout
            if (ViewBindings.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout? != null) {
                missingId = R.id.fabAddAddress
                val fabAddAddress = ViewBindings.findChildViewById(view, R.id.fabAddAddress) as FloatingActionButton?
                if (fabAddAddress != null) {
                    missingId = R.id.recyclerViewAddressList
                    val recyclerViewAddressList = ViewBindings.findChildViewById(view, R.id.recyclerViewAddressList) as RecyclerView?
                    if (recyclerViewAddressList != null) {
                        missingId = R.id.stateLayout
                        val stateLayout = ViewBindings.findChildViewById(view, R.id.stateLayout) as View?
                        if (stateLayout != null) {
                            // The included status layout's root is itself the StatusView, so it
                            // fills both slots of StatusBinding.
                            val statusView = stateLayout as StatusView
                            val statusBinding = StatusBinding(statusView, statusView)
                            missingId = R.id.textErrorHints
                            val textErrorHints = ViewBindings.findChildViewById(view, R.id.textErrorHints) as TextView?
                            if (textErrorHints != null) {
                                missingId = R.id.toolbarLayout
                                val toolbarLayout = ViewBindings.findChildViewById(view, R.id.toolbarLayout) as View?
                                if (toolbarLayout != null) {
                                    // Likewise, the toolbar include's root is the MaterialToolbar,
                                    // so it fills both slots of ToolbarBinding.
                                    val toolbar = toolbarLayout as MaterialToolbar
                                    val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                                    // The layout root must be a FrameLayout, or this cast throws.
                                    return AddressListBinding(
                                        view as FrameLayout, fabAddAddress, recyclerViewAddressList,
                                        statusBinding, textErrorHints, toolbarBinding
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if recyclerViewAddressList is absent, missingId still holds
        // R.id.recyclerViewAddressList, so the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Callbacks to the screen's host. The fragment itself only reads selectedAddressId and hands
     * the listener to the presenter.
     */
    interface AddressListListener {
        fun onAddressRemoved(removedPosition: Int)
        fun onAddressEdited(editedAddressant: Address, isBillingSelection: Boolean, editedPosition: Int)
        fun onClose()
        fun onAddressChosen(chosenAddress: Address, isBillingSelection: Boolean, errorHints: List<ErrorHint>, position: Int)
        fun onAddressesReloaded(currentAddressId: Int, errorHints: List<ErrorHint>, isBillingSelection: Boolean)

        /**
         * Read once in setupViews and given to the adapter as the current address id.
         */
        val selectedAddressId: Int
    }

    companion object {

        /**
         * Only bundle-safe settings go into the arguments. The listener is set on the instance, so
         * it is not restored with them. The isBillingAdress parameter is stored under the key
         * isBillingSelection that onAttach reads.
         */
        fun create(isSelecting: Boolean = false, isBillingAdress: Boolean = false, restrictions: List<ErrorHint> = emptyList(), listener: AddressListListener?, showFooter: Boolean = true): AddressListFragment {
            return AddressListFragment().apply {
                this.listener = listener
                // Parcels.wrap makes the hint list storable in the bundle; onAttach unwraps it
                // under the same key.
                arguments = bundleOf("isSelecting" to isSelecting, "isBillingSelection" to isBillingAdress,
                    "errorHints" to Parcels.wrap(List::class.java, restrictions), "showFooter" to showFooter)
            }
        }
    }
}
