/*
 * Shows the items of one order group so the user can pick some to cancel. injectDependencies
 * builds the presenter, and inflateBinding builds the view binding. onCreate wires both buttons
 * and hands the two info cards to the presenter's showOrderItems. The presenter then calls back
 * through the OrderGroupView methods to fill the adapters, switch the status view, relabel the
 * buttons and show dialogs. Checkbox clicks edit the adapter's selectedIds set and pass it back to
 * the presenter. So both sides share that one set, and the adapter must exist before any click or
 * showSelectedItems arrives.
 */
package com.zenlebex.ui.components.orders.cancel

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zenlebex.R
import com.zenlebex.service.model.OrderGroup
import com.zenlebex.service.model.OrderItem
import com.zenlebex.ui.common.views.StatusView
import com.zenlebex.views.TooltipHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import databinding.OrderCancellationBinding
import app.binding.StatusBinding
import app.binding.ToolbarBinding
import app.di.AppComponent
import app.scroll.setGoneOrInvisible
import app.scroll.setVisibleIf
import app.scroll.setVisibleOrGone
import app.scroll.showDialogWithDefaults
import app.scroll.showTooltip
import app.glide.ImageLoader
import app.ui.callbacks.LoadingDialog
import app.mvp.BaseActivity
import app.mvp.MvpPresenter as Presenter
import app.orders2.ItemListIgnorer
import app.orders2.OrderGroupPresenter
import app.orders2.OrderGroupView
import app.orders2.OrderListIgnorer
import app.orders.InfoOrderGroupCard
import app.orders.OrderGroupAdapter
import app.orders.OrderGroupEntry
import app.basket3.OrderKind

class OrderCancelActivity : BaseActivity(), OrderGroupView, View.OnClickListener {

  companion object {
    const val initialCode = 0
  }

  /**
   * providePresenter returns this field, so injectDependencies must run first or the lateinit
   * access throws.
   */
  internal lateinit var orderCancelPresenter: OrderCancelPresenter
  internal lateinit var imageLoader: ImageLoader

  /**
   * Assigned only in showOrderGroup. showSelectedItems and the checkbox branch of onClick read it,
   * so they throw UninitializedPropertyAccessException if they run before a group is shown.
   */
  private lateinit var adapter: OrderGroupAdapter
  /**
   * Created only when showOrderGroup receives at least one non-cancellable entry.
   */
  private lateinit var nonCancellableItemsAdapter: OrderGroupAdapter
  /**
   * Set by showError and cleared by hideProgress.
   */
  private var loadingDialog: LoadingDialog? = null

  /**
   * Both start as empty strings and become the intent extras when showProgress runs, or null if an
   * extra is absent. onCreate passes whatever they hold at that moment to the presenter.
   */
  private var orderGroupId: String? = ""
  private var orderId: String? = ""

  override fun providePresenter(): Presenter = orderCancelPresenter

  override fun injectDependencies() {
    (component as AppComponent).apply {
      // Builds the presenter from a new catalog repository and the tracker taken from
      // trackerSource.
      orderCancelPresenter = OrderCancelPresenter(createCatalogRepository(), trackerSource.get())
      // The labelled this is needed here: inside apply, the bare name imageLoader resolves to the
      // component's provider rather than this field.
      this@OrderCancelActivity.imageLoader = imageLoader.get()
    }
  }

  // Binds the layout's views and fails on the first required view that is missing
  override fun inflateBinding(): ViewBinding {
    val view = layoutInflater.inflate(R.layout.activity_order_cancellation, null, false)
    // id always holds the view about to be checked, so a failed lookup reports that view. For
    // example, if buttonAction is missing, id is R.id.buttonAction at the throw.
    var id = R.id.appbar
    if (ViewBindings.findChildViewById(view, R.id.appbar) as AppBarLayout? != null) {
      id = R.id.btnDeselect
      val btnDeselect = ViewBindings.findChildViewById(view, R.id.btnDeselect) as MaterialButton?
      if (btnDeselect != null) {
        id = R.id.buttonAction
        val buttonAction = ViewBindings.findChildViewById(view, R.id.buttonAction) as MaterialButton?
        if (buttonAction != null) {
          id = R.id.linearLayoutButtonCancel
          if (ViewBindings.findChildViewById(view, R.id.linearLayoutButtonCancel) as LinearLayoutCompat? != null) {
            id = R.id.recyclerViewProductItems
            val recyclerViewProductItems = ViewBindings.findChildViewById(view, R.id.recyclerViewProductItems) as RecyclerView?
            if (recyclerViewProductItems != null) {
              id = R.id.rvContent
              val rvContent = ViewBindings.findChildViewById(view, R.id.rvContent) as RelativeLayout?
              if (rvContent != null) {
                id = R.id.rvNonRequestableItems
                val rvNonRequestableItems = ViewBindings.findChildViewById(view, R.id.rvNonRequestableItems) as RecyclerView?
                if (rvNonRequestableItems != null) {
                  id = R.id.scrollContent
                  if (ViewBindings.findChildViewById(view, R.id.scrollContent) as NestedScrollView? != null) {
                    id = R.id.stateLayout
                    val stateLayout: View? = ViewBindings.findChildViewById(view, R.id.stateLayout)
                    if (stateLayout != null) {
                      // The status view and the toolbar are each wrapped in their own binding,
                      // with the same view as both root and inner view.
                      val statusView = stateLayout as StatusView
                      val stateLayoutBinding = StatusBinding(statusView, statusView)
                      id = R.id.toolbarLayout
                      val toolbarLayout: View? = ViewBindings.findChildViewById(view, R.id.toolbarLayout)
                      if (toolbarLayout != null) {
                        val toolbar = toolbarLayout as MaterialToolbar
                        val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                        // Reached only when all ten lookups succeed. appbar,
                        // linearLayoutButtonCancel and scrollContent are only checked for
                        // presence. The other seven views go into the binding, with the root cast
                        // to CoordinatorLayout.
                        return OrderCancellationBinding(
                          view as CoordinatorLayout,
                          btnDeselect,
                          buttonAction,
                          recyclerViewProductItems,
                          rvContent,
                          rvNonRequestableItems,
                          stateLayoutBinding,
                          toolbarBinding
                        )
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/name form used in the exception message.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  /**
   * Routes both buttons to this activity's onClick. It then asks the presenter to load the items
   * with the two info cards, passing whatever ids orderId and orderGroupId hold at that point.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    title = getString(R.string.order_cancel)

    (binding as OrderCancellationBinding).buttonAction.setOnClickListener(this)
    (binding as OrderCancellationBinding).btnDeselect.setOnClickListener(this)

    // Info Card shown inside of list
    val infoCard = InfoOrderGroupCard(
      title = getString(R.string.order_item_cancel_detail_box_title),
      message = getString(R.string.order_item_cancel_detail_box_message),
      description = getString(R.string.order_item_cancel_detail_box_description)
    )

    // Non Requestable Info Card shown inside list
    val nonRequestableInfoCard = InfoOrderGroupCard(
      message = getString(R.string.order_item_cancel_non_requestable_info_box_message)
    )
    (presenter as OrderGroupPresenter?)?.showOrderItems(orderId, orderGroupId, infoCard, nonRequestableInfoCard)
  }

  /**
   * Used by both showItemCount and showCancelDialog. The trailing lambda given to
   * showDialogWithDefaults calls the presenter's showLoading.
   */
  fun showWarningDialog(message: String) {
    showDialogWithDefaults(
      this,
      titleRes = R.string.warning_title,
      message = message,
      negativeButtonRes = R.string.cancel,
      positiveButtonRes = R.string.ok
    ) {
      (presenter as OrderGroupPresenter?)?.showLoading()
    }
  }

  /**
   * Opens a LoadingDialog with the loading text and keeps it so hideProgress can dismiss it.
   */
  override fun showError() {
    loadingDialog = LoadingDialog(this, R.string.loading).apply { show() }
  }

  /**
   * With no dialog open, this only leaves the field null.
   */
  override fun hideProgress() {
    loadingDialog?.dismiss()
    loadingDialog = null
  }

  override fun showProgress() {
    orderGroupId = this.intent.extras?.getString("order_group_id")
    orderId = this.intent.extras?.getString("order_id")
  }

  /**
   * Makes the content area visible and builds a new selectable adapter each time. This replaces
   * any previous adapter together with its selectedIds.
   */
  override fun showOrderGroup(
    orderGroup: OrderGroup,
    cancellableOrderItems: ArrayList<OrderGroupEntry>,
    nonCancellableOrderItems: List<OrderGroupEntry>
  ) {
    (binding as OrderCancellationBinding).stateLayout.statusView.showRetry()
    (binding as OrderCancellationBinding).rvContent.setVisibleOrGone(true)

    adapter = OrderGroupAdapter(
      group = orderGroup,
      imageLoader = imageLoader.fromContext(this),
      onInvoiceLinkClicked = OrderListIgnorer,
      clickListener = this,
      selectable = true,
      false
    )
    (binding as OrderCancellationBinding).recyclerViewProductItems.adapter = adapter
    adapter.setItems(cancellableOrderItems)

    // The second list is filled only when there are non-cancellable entries. With an empty list it
    // keeps whatever visibility and adapter it had before.
    if (nonCancellableOrderItems.isNotEmpty()) {
      nonCancellableItemsAdapter = OrderGroupAdapter(
        group = orderGroup,
        imageLoader = imageLoader.fromContext(this),
        onInvoiceLinkClicked = ItemListIgnorer,
        clickListener = this
      )
      (binding as OrderCancellationBinding).rvNonRequestableItems.setVisibleIf(true)
      (binding as OrderCancellationBinding).rvNonRequestableItems.adapter = nonCancellableItemsAdapter
      nonCancellableItemsAdapter.setItems(nonCancellableOrderItems)
    }
  }

  /**
   * Hides the content area and puts the status view into its loading state.
   */
  override fun showEmptyState() {
    (binding as OrderCancellationBinding).rvContent.setGoneOrInvisible(true)
    (binding as OrderCancellationBinding).stateLayout.statusView.showLoading()
  }

  /**
   * Hides the content area and shows the general error title and message in the status view.
   */
  override fun hideEmptyState() {
    (binding as OrderCancellationBinding).rvContent.setGoneOrInvisible(true)
    (binding as OrderCancellationBinding).stateLayout.statusView.apply {
      setContent(title = R.string.error_general_title, subTitle = R.string.error_general_message)
    }
  }

  /**
   * Uses the "all" label only when isAll holds and more than one item is selected. isAll with
   * count 3 gives the "all" text. isAll with count 1 gives "1", so a single item is never labelled
   * all. The deselect button is shown in both cases.
   */
  override fun setItemSelected(count: Int, isAll: Boolean) {
    val cancelText: String = if (isAll && count > 1) {
      getString(R.string.order_items_cancel, getString(R.string.all))
    } else {
      getString(R.string.order_items_cancel, count.toString())
    }
    (binding as OrderCancellationBinding).buttonAction.text = cancelText
    (binding as OrderCancellationBinding).btnDeselect.setVisibleIf(true)
  }

  /**
   * Any count above 1 uses the "all" label, while 0 or 1 inserts the number itself. The deselect
   * button is hidden.
   */
  override fun removeItem(count: Int) {
    val cancelText: String = if (count > 1) {
      getString(R.string.order_items_cancel_select_all, getString(R.string.all))
    } else {
      getString(R.string.order_items_cancel_select_all, count.toString())
    }
    (binding as OrderCancellationBinding).buttonAction.text = cancelText
    (binding as OrderCancellationBinding).btnDeselect.setVisibleIf(false)
  }

  /**
   * Shows a result dialog with the success text when enabled is true and the failure text
   * otherwise. Its callback sets RESULT_OK with the launching intent and finishes the activity in
   * both cases.
   */
  override fun setCancelButtonEnabled(enabled: Boolean) {
    showDialogWithDefaults(
      this,
      titleRes = R.string.warning_title,
      messageRes = if (enabled) R.string.order_item_cancel_success else R.string.order_item_cancel_failure,
      positiveButtonRes = R.string.ok
    ) {
      setResult(Activity.RESULT_OK, intent)
      finish()
    }
  }

  override fun hasToolbar(): Boolean = true

  override fun setupToolbar() {
    toolbar = (binding as OrderCancellationBinding).toolbarLayout.rootView
  }

  /**
   * Assigns the given set object itself to the adapter, so later checkbox clicks edit this same
   * set. notifyDataSetChanged redraws every row to match it.
   */
  override fun showSelectedItems(selectedOrderItems: HashSet<String>) {
    adapter.selectedIds = selectedOrderItems
    adapter.notifyDataSetChanged()
  }

  /**
   * Inserts the count into the warning text, e.g. 2 becomes "2".
   */
  override fun showItemCount(count: Int) {
    val message = getString(R.string.order_items_cancel_few_message, count.toString())
    showWarningDialog(message)
  }

  override fun showCancelDialog() {
    showWarningDialog(getString(R.string.order_items_cancel_all_message))
  }

  /**
   * Rows carry their data in the view tag: an OrderItemTag on checkboxes and an OrderItem on the
   * status view. A tag of another type makes the cast throw ClassCastException.
   */
  override fun onClick(anyView: View?) {
    when (anyView?.id) {
      R.id.checkbox -> {
        val checkBox = anyView as CheckBox
        val tag = anyView.getTag() as OrderGroupAdapter.OrderItemTag
        val isChecked = checkBox.isChecked
        val orderItem = tag.item

        // Adds or removes the item's id to match the new checked state. The whole set is then sent
        // to the presenter.
        if (isChecked) adapter.selectedIds.add(orderItem.id)
        else adapter.selectedIds.remove(orderItem.id)

        (presenter as OrderGroupPresenter?)?.showSelectedItems(adapter.selectedIds)
      }
      R.id.productStatus -> {
        val orderItem = anyView!!.tag as OrderItem
        // Anchors a bottom tooltip to the tapped status view, showing the item's stateHint.
        showTooltip(
          TooltipHolder(this, anyView),
          orderItem.stateHint,
          TooltipHolder.Position.BOTTOM,
          OrderKind.ORDER_ITEM_STATUS.code
        )
      }
      // The action button clears the selection through the presenter, and the deselect button
      // reloads the orders. Clicks on any other id are ignored.
      R.id.buttonAction -> {
        (presenter as OrderGroupPresenter?)?.clearSelection()
      }
      R.id.btnDeselect ->
        (presenter as OrderGroupPresenter?)?.loadOrders()
    }
  }
}
