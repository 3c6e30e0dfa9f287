/*
 * Shows the items of one order group that can be returned, split into a first-party list and a
 * third-party list, and lets the user pick items and a return reason for each. The group arrives
 * as a Parceler-wrapped parcel, is unwrapped in onStart and handed to the presenter together with
 * two info cards built from string resources. The presenter answers through the
 * OrderReturnItemsView callbacks: showOrderGroup fills both lists, updateReturnReason and
 * clearSelectedItems change the first-party adapter's selection, and navigateToReturnMethods opens
 * the next screen. Clicks on the buttons, checkboxes and reason rows are routed back to the
 * presenter in onClick.
 */
package com.zenlebex.ui.components.orders.returns.items

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding
import app.binding.OrderReturnItemsBinding
import app.di.AppComponent
import app.glide.ImageLoader
import app.orders.InfoOrderGroupCard
import app.orders.OrderGroupAdapter
import app.orders.OrderGroupEntry
import app.orders.OrderReturnInfoCards
import app.orders2.OrderListIgnorer
import app.returnitems.OrderReturnItemsPresenterContract
import app.returnitems.OrderReturnItemsView
import app.returns.reasons.ReturnReasonsDialog
import app.returns2.ReturnMethodsIntentBuilder
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.OrderGroup
import com.zenlebex.service.model.OrderItem
import com.zenlebex.service.model.ReturnItemWrapper
import app.mvp.BaseActivity
import com.zenlebex.ui.components.orders.returns.method.ReturnMethodsActivity
import java.util.ArrayList
import org.parceler.Parcels

class OrderReturnItemsActivity : BaseActivity(), OrderReturnItemsView, View.OnClickListener {


    /**
     * Built in injectDependencies and exposed through getPresenter; the calls in this class reach
     * it through attachedPresenter cast to the contract, so each call is skipped while no
     * presenter is attached.
     */
    private lateinit var orderReturnItemsPresenter: OrderReturnItemsPresenter
    private lateinit var imageLoader: ImageLoader
    /**
     * Parceler-wrapped OrderGroup, kept so that onStart can hand the group to the presenter every
     * time the screen starts.
     */
    private var orderGroupParcel: Parcelable? = null

    /**
     * Assigned only when showOrderGroup receives a non-empty first-party list; clearSelectedItems
     * and updateReturnReason both work on this adapter.
     */
    private lateinit var firstPartyReturnsAdapter: OrderGroupAdapter
    private lateinit var thirdPartyReturnsAdapter: OrderGroupAdapter

    override fun getPresenter(): OrderReturnItemsPresenter = orderReturnItemsPresenter

    override fun injectDependencies() {
        val appComponent = (component as AppComponent)
        orderReturnItemsPresenter = OrderReturnItemsPresenter(appComponent.trackerProvider.get())
        imageLoader = appComponent.imageLoader.get()
    }

    override fun inflateBinding(): ViewBinding = OrderReturnItemsBinding.inflate(layoutInflater)

    override fun initViews() {
        val binding = this.binding as OrderReturnItemsBinding
        toolbar = binding.toolbarLayout.toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state takes precedence over the launch intent, and both use the key order_group;
        // if neither holds it, onStart does nothing.
        orderGroupParcel = savedInstanceState?.getParcelable<Parcelable>("order_group")
                ?: intent.getParcelableExtra<Parcelable>("order_group")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, but the presenter builds the lists only on its first loadOrderGroup
        // call, so coming back to this screen keeps the current lists and selection.
        orderGroupParcel?.let {
            val group: OrderGroup = Parcels.unwrap(it)
            (attachedPresenter as OrderReturnItemsPresenterContract?)?.loadOrderGroup(
                    group,
                    OrderReturnInfoCards(
                            firstPartyReturnDetails = InfoOrderGroupCard(
                                    title = getString(R.string.order_item_return_details_box_title),
                                    message = getString(R.string.order_item_return_details_box_message),
                                    description = getString(R.string.order_item_return_details_box_description)
                            ),
                            thirdPartyReturnDetails = InfoOrderGroupCard(
                                    title = getString(R.string.order_item_third_party_return_details_box_title),
                                    message = getString(R.string.order_item_third_party_return_details_box_message),
                                    description = getString(R.string.order_item_third_party_return_details_box_description)
                            )
                    )
            )
        }
    }

    override fun showOrderGroup(
            group: OrderGroup,
            firstPartyReturnItems: ArrayList<OrderGroupEntry>,
            thirdPartyReturnItems: ArrayList<OrderGroupEntry>
    ) {
        val binding = this.binding as OrderReturnItemsBinding
        setTitle(R.string.order_item_return_select_items_activity_title)
        // Each list, and for third-party items also its header, is hidden when empty, and an
        // adapter is created only for a non-empty list.
        binding.recyclerViewReturnItems.setVisibleOrGone(firstPartyReturnItems.isNotEmpty())
        if (firstPartyReturnItems.isNotEmpty()) {
            firstPartyReturnsAdapter = OrderGroupAdapter(group, imageLoader.fromContext(this), OrderListIgnorer, this, true, false)
            binding.recyclerViewReturnItems.adapter = firstPartyReturnsAdapter
            firstPartyReturnsAdapter.setItems(firstPartyReturnItems)
        }

        binding.thirdPartyDeliveryHeader.setVisibleOrGone(thirdPartyReturnItems.isNotEmpty())
        binding.recyclerViewThirdPartyReturnItems.setVisibleOrGone(thirdPartyReturnItems.isNotEmpty())
        if (thirdPartyReturnItems.isNotEmpty()) {
            thirdPartyReturnsAdapter = OrderGroupAdapter(group, imageLoader.fromContext(this), OrderListIgnorer, this)
            binding.recyclerViewThirdPartyReturnItems.adapter = thirdPartyReturnsAdapter
            thirdPartyReturnsAdapter.setItems(thirdPartyReturnItems)
        }
        // Listeners are set again each time the group is shown; setting one replaces the previous
        // listener.
        binding.buttonDeselect.setOnClickListener(this)
        binding.buttonNext.setOnClickListener(this)
    }

    override fun navigateToReturnMethods(returnItemWrappers: ArrayList<ReturnItemWrapper>, orderGroupId: String, orderId: String?, orderCountry: Address.Country) {
        // The builder is applied to the explicit intent before launch, so it is the way the
        // selection, group id, order id and country reach ReturnMethodsActivity.
        val intentBuilder = ReturnMethodsIntentBuilder(returnItemWrappers, orderGroupId, orderId, orderCountry)
        val intent = Intent(this, ReturnMethodsActivity::class.java)
        intentBuilder.invoke(intent)
        startActivity(intent, null)
    }

    override fun showReturnReasons(orderItem: OrderItem, position: Int) {
        val returnReasonsDialog = ReturnReasonsDialog()
        returnReasonsDialog.orderItem = orderItem
        // The dialog reports the chosen wrapper and the row position back; the presenter then
        // stores the wrapper and calls updateReturnReason to mark that row.
        returnReasonsDialog.onSelect = { returnItem: ReturnItemWrapper, selectedPosition: Int ->
            (attachedPresenter as OrderReturnItemsPresenterContract?)?.onReturnItemSelected(returnItem, selectedPosition)
        }
        returnReasonsDialog.position = position
        returnReasonsDialog.show(supportFragmentManager, "ReturnReasonsDialog")
    }

    override fun clearSelectedItems() {
        // Drops every selected id and redraws the whole first-party list; the third-party adapter
        // is not touched.
        firstPartyReturnsAdapter.selectedIds.clear()
        firstPartyReturnsAdapter.notifyDataSetChanged()
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        val binding = this.binding as OrderReturnItemsBinding
        binding.buttonNext.isEnabled = enabled
        // The deselect button and the spacer next to it are shown only while something is
        // selected.
        binding.buttonDeselect.setVisibleOrGone(enabled)
        binding.doubleButtonSpace.setVisibleOrGone(enabled)
    }

    override fun updateReturnReason(id: String, position: Int, returnReason: String, checked: Boolean) {
        // Checking adds the id and writes the chosen reason label onto the row's item; unchecking
        // removes the id and blanks the reason with an empty string. The row at position must hold
        // an OrderItem, or the cast throws.
        if (checked) {
            firstPartyReturnsAdapter.selectedIds.add(id)
            val orderItem = firstPartyReturnsAdapter.getItem(position) as OrderItem
            orderItem.returnReason = returnReason
            firstPartyReturnsAdapter.notifyItemChanged(position)
        } else {
            firstPartyReturnsAdapter.selectedIds.remove(id)
            val orderItem = firstPartyReturnsAdapter.getItem(position) as OrderItem
            orderItem.returnReason = ""
            firstPartyReturnsAdapter.notifyItemChanged(position)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.buttonDeselect -> (attachedPresenter as OrderReturnItemsPresenterContract?)?.onDeselectAll()

            R.id.buttonNext -> (attachedPresenter as OrderReturnItemsPresenterContract?)?.onContinue()

            // The checkbox tag carries the item and its row position, which the presenter needs
            // for the dialog and the later row update.
            R.id.checkbox -> {
                (view as CheckBox).let { checkbox ->
                    (checkbox.tag as OrderGroupAdapter.OrderItemTag).let {
                        (attachedPresenter as OrderReturnItemsPresenterContract?)?.onItemChecked(
                                orderItem = it.item,
                                isChecked = checkbox.isChecked,
                                position = it.position
                        )
                    }
                    // The box is reset right after the presenter is told, so this view does not
                    // keep its own checked state; selection lives in the adapter's selectedIds,
                    // which only updateReturnReason and clearSelectedItems change.
                    checkbox.isChecked = false
                }
            }

            R.id.orderItemReturnReason -> {
                (view.tag as OrderGroupAdapter.OrderItemTag).let {
                    (attachedPresenter as OrderReturnItemsPresenterContract?)?.onReturnReasonClicked(it.item, it.position)
                }
            }
        }
    }

    companion object {
        /**
         * Index of the stored selection that the presenter reads to find the order item group for
         * the next screen.
         */
        const val DEFAULT_POSITION = 0
    }
}
