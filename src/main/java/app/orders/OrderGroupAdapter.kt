/*
 * Turns a flat list of order-detail entries into RecyclerView rows, with one row layout per entry
 * class. getItemViewType maps the exact runtime class of each entry to a numeric type,
 * onCreateViewHolder inflates the matching layout and builds its binding by hand, and
 * onBindViewHolder passes the entry to that holder's bind, which casts it back to the class it
 * expects. Holders read the shared OrderGroup for group-wide state, and read selectable and
 * selectedIds to switch between normal and selection mode. Most tappable views carry their entry,
 * its Order or an OrderItemTag in their tag and report to the one clickListener, which must tell
 * them apart from the view and its tag.
 */
package app.orders

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import app.basket.reservation.DialogClickHandler
import app.basket3.loadPlaceholderImage
import app.binding.AddressItemBinding
import app.binding.ConstraintButtonBinding
import app.binding.DetailsBoxBinding
import app.binding.FrameContainerBinding
import app.binding.OrderInfoBinding
import app.binding.OrderItemBinding
import app.binding.OrderItemCardBinding
import app.binding.OrderItemGroupBinding
import app.binding.OrderSummaryBinding
import app.binding.ParcelInfoBinding
import app.binding.ParcelItemBinding
import app.binding.PaymentTypeBinding
import app.binding.SnippetCardBinding
import app.common.adapter.ListAdapterBase
import app.glide.ImageLoader
import app.scroll.dpToPx
import app.scroll.setBoldHighlightedText
import app.scroll.setGoneOrInvisible
import app.scroll.setVisibleIf
import app.scroll.setVisibleOrGone
import checkout.shipping.InvoiceClickListener
import com.zenlebex.R
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.BaseItem
import com.zenlebex.service.model.CancellationState
import com.zenlebex.service.model.ImageUrl
import com.zenlebex.service.model.InvoiceData
import com.zenlebex.service.model.Order
import com.zenlebex.service.model.OrderGroup
import com.zenlebex.service.model.OrderItem
import com.zenlebex.service.model.OrderItemGroup
import com.zenlebex.service.model.OrderPaymentType
import com.zenlebex.service.model.OrderState
import com.zenlebex.service.model.ParcelInfo
import com.zenlebex.tracking.BundleBuilder
import com.zenlebex.widget.B4FTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import java.math.BigDecimal

/**
 * Entries come through ListAdapterBase's getItem, while group supplies group-wide data: summary
 * state, orderNumbersRequirePayment and the full orderItems list used to decide invoice
 * visibility. selectable switches item rows into selection mode, and showCancelButton decides only
 * whether each item's productStatus view is shown. clickListener is attached to many different
 * views, so it must handle checkbox, return-reason, status, voucher, pay, cancel, return, follow
 * and warranty clicks, telling them apart by view and tag.
 */
class OrderGroupAdapter(
    val group: OrderGroup,
    val imageLoader: ImageLoader.UrlLoader,
    val onInvoiceLinkClicked: (List<InvoiceData>) -> Unit,
    val clickListener: View.OnClickListener,
    val selectable: Boolean = false,
    val showCancelButton: Boolean = true
) : ListAdapterBase<OrderGroupEntry, RecyclerView.ViewHolder>() {

    /**
     * Ids of the order items whose checkbox shows as checked. It is read only inside
     * OrderItemViewHolder.bind, so a change appears on screen only after the affected rows are
     * bound again. When it is empty, bind also clears any return reason stored on the item.
     */
    var selectedIds: HashSet<String> = hashSetOf()

    /**
     * Common base for every holder this adapter creates, so onBindViewHolder can cast any holder
     * to it and call bind with the adapter position and the entry. Each subclass casts the entry
     * to the one class that getItemViewType pairs with its view type, so the two mappings must
     * stay in step or the cast fails at bind time.
     */
    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(position: Int, entry: OrderGroupEntry)
    }

    /**
     * Row header for a group of items, showing its delivery period formatted with the row's
     * context.
     */
    inner class OrderItemGroupViewHolder(
        val binding: OrderItemGroupBinding
    ) : BaseViewHolder(binding.root) {
        override fun bind(position: Int, entry: OrderGroupEntry) {
            val orderItemGroup = entry as OrderItemGroup
            binding.deliveryPeriod.text = orderItemGroup.deliveryPeriod.toFormattedString(binding.root.context)
            // Picks the background by adapter position. For example, a header at position 1 gets
            // bg_no_border, and the same header bound at position 4 gets bg_top_border. Because
            // the choice is remade on every bind, a recycled holder never keeps the wrong border.
            val drawableRes = when (position) {
                1 -> R.drawable.bg_no_border
                else -> R.drawable.bg_top_border
            }
            // rootView and root are the same LinearLayout here (see view type 2), so this sets the
            // background of the whole row.
            binding.rootView.background = ContextCompat.getDrawable(binding.root.context, drawableRes)
        }
    }

    /**
     * Row for a single ordered item. Its layout depends on selectable: in selection mode the
     * checkbox, edit-mode image and edit-mode price are shown, and the normal image, discount
     * prices and cancel-pending label are hidden.
     */
    inner class OrderItemViewHolder(
        val binding: OrderItemBinding
    ) : BaseViewHolder(binding.root) {
        override fun bind(position: Int, entry: OrderGroupEntry) {
            val item = entry as OrderItem
            // Each paired view is shown or hidden on every bind so that a recycled row never keeps
            // the other mode's state.
            binding.checkbox.setVisibleOrGone(selectable)
            binding.orderItemCard.snippetCardProductDetails.productImage.setVisibleOrGone(!selectable)
            binding.orderItemCard.snippetCardProductDetails.productImageEditMode.setVisibleOrGone(selectable)

            val imageUrl = item.imageUrl.forType(ImageUrl.TYPE_NORMAL)
            // The image is loaded only into the view that is visible in the current mode. The
            // hidden one keeps whatever it showed before.
            val imageView = if (selectable) {
                binding.orderItemCard.snippetCardProductDetails.productImageEditMode
            } else {
                binding.orderItemCard.snippetCardProductDetails.productImage
            }
            loadPlaceholderImage(imageLoader, imageUrl, imageView)

            binding.orderItemCard.snippetCardProductDetails.productBrand.text = item.brand
            binding.orderItemCard.snippetCardProductDetails.productName.text = item.name
            val sizeText = binding.root.context.getString(R.string.size_label, item.size)
            binding.orderItemCard.snippetCardProductDetails.productSize.text = sizeText
            val idText = binding.root.context.getString(R.string.order_item_id, item.ean13)
            // The id text goes through setBoldHighlightedText and becomes tappable through
            // CopyClickListener, which receives this binding and the entry.
            binding.orderItemCard.orderItemId.setBoldHighlightedText(idText)
            binding.orderItemCard.orderItemId.setOnClickListener(CopyClickListener(0, binding, entry))

            // A discount counts only when it is strictly above zero. A zero or negative
            // voucherDiscount leads to the single-price layout.
            val voucherDiscountSet = item.voucherDiscount > BigDecimal.ZERO
            binding.orderItemCard.snippetCardProductDetails.productDiscount.setVisibleOrGone(voucherDiscountSet && !selectable)
            binding.orderItemCard.snippetCardProductDetails.productPriceFinal.setVisibleOrGone(voucherDiscountSet && !selectable)
            binding.orderItemCard.snippetCardProductDetails.productPriceLight.setVisibleOrGone(voucherDiscountSet && !selectable)
            // With a discount outside selection mode, productPrice goes through
            // setGoneOrInvisible(false) rather than setVisibleOrGone, while the three discount
            // views shown above carry the prices. In every other case productPrice is visible
            // exactly when not in selection mode.
            if (voucherDiscountSet && !selectable) {
                binding.orderItemCard.snippetCardProductDetails.productPrice.setGoneOrInvisible(false)
            } else {
                binding.orderItemCard.snippetCardProductDetails.productPrice.setVisibleOrGone(!selectable)
            }
            binding.orderItemCard.snippetCardProductDetails.productPrice.text = item.shopPriceString
            binding.orderItemCard.snippetCardProductDetails.productPriceEditMode.setVisibleOrGone(selectable)
            binding.orderItemCard.snippetCardProductDetails.productPriceEditMode.text = item.shopPriceString

            // Worked case: with a voucherDiscount of 5 and not selectable, productPriceLight shows
            // shopPriceString, productDiscount shows "-" followed by voucherDiscountPriceString,
            // and productPriceFinal shows totalPriceString. With a discount of 0, only
            // productPrice carries shopPriceString.
            if (voucherDiscountSet && !selectable) {
                binding.orderItemCard.snippetCardProductDetails.productPriceLight.text = item.shopPriceString
                binding.orderItemCard.snippetCardProductDetails.productDiscount.text = "-${item.voucherDiscountPriceString}"
                binding.orderItemCard.snippetCardProductDetails.productPriceFinal.text = item.totalPriceString
            } else {
                binding.orderItemCard.snippetCardProductDetails.productPrice.text = item.shopPriceString
            }

            // The pending-cancellation label shows only for PENDING items and never in selection
            // mode.
            binding.orderItemCard.cancelPendingStatus.setVisibleOrGone(item.cancelationState == CancellationState.PENDING && !selectable)

            binding.orderItemCard.productStatus.text = item.stateMessage
            // The status view carries the OrderItem itself as its tag, while the checkbox and
            // return-reason views below carry an OrderItemTag. This lets clickListener tell these
            // clicks apart.
            binding.orderItemCard.productStatus.tag = entry
            binding.orderItemCard.productStatus.setOnClickListener(clickListener)
            binding.orderItemCard.productStatus.setVisibleOrGone(showCancelButton)
            // The long-click target is the snippet root, which SnippetCardBinding holds both as
            // its root and as this field (see view type 3). The listener also receives this
            // holder.
            binding.orderItemCard.snippetCardProductDetails.snippetCardProductDetails.setOnLongClickListener(
                OrderItemLongClickListener(this, binding, item)
            )
            // Checked state comes only from selectedIds, so toggling the box without that set
            // being updated and the row bound again is not kept across rebinds.
            binding.checkbox.isChecked = selectedIds.contains(item.id)
            // A new tag is built on each bind, so it always carries the current item and position
            // rather than those of an earlier binding of this recycled holder.
            binding.checkbox.tag = OrderItemTag(item, position)
            binding.checkbox.setOnClickListener(clickListener)

            // Clearing writes back to the item model itself. Once no item is selected, every item
            // bound afterwards loses its stored return reason, for example after the user clears
            // the last selection.
            if (item.returnReason.isNotBlank() && selectedIds.isEmpty()) {
                item.returnReason = ""
            }

            // The reason row shows only with non-blank text. Its tag and listener are set either
            // way, so a hidden row still carries current data.
            if (item.returnReason.isNullOrBlank()) {
                binding.orderItemCard.orderItemReturnReason.setVisibleOrGone(false)
            } else {
                binding.orderItemCard.orderItemReturnReason.setVisibleOrGone(true)
                binding.orderItemCard.orderItemReturnReason.text = item.returnReason
            }
            binding.orderItemCard.orderItemReturnReason.tag = OrderItemTag(item, position)
            binding.orderItemCard.orderItemReturnReason.setOnClickListener(clickListener)
        }
    }

    /**
     * Pairs an item with the adapter position it was bound at, so a click handler can find both
     * from the view's tag. The position is a snapshot from bind time.
     */
    class OrderItemTag(val item: OrderItem, val position: Int)

    /**
     * Address row. Which lines show depends on addressType: streetAndNumber only for
     * POSTALADDRESS, and post number and pack station only for PACKSTATION. The optional lines
     * show only when their text is non-empty.
     */
    inner class AddressViewHolder(val binding: AddressItemBinding) : BaseViewHolder(binding.root) {

        val deliveryLabel: String = "Lieferadresse"

        override fun bind(position: Int, entry: OrderGroupEntry) {
            val item = entry as Address
            binding.kind.text = item.addressKind
            binding.recipient.text = item.fullName
            binding.additionalInfo.text = item.additionalInfo
            binding.additionalInfo.setVisibleIf(item.additionalInfo.isNotEmpty())
            binding.streetAndNumber.text = item.streetAndNumber
            // An address type other than these two hides all three of these lines. The kind,
            // recipient and postal code/city lines are always filled.
            binding.streetAndNumber.setVisibleIf(item.addressType == Address.Type.POSTALADDRESS)
            binding.postId.text = item.postNo
            binding.postId.setVisibleIf(item.addressType == Address.Type.PACKSTATION)
            binding.packStationNumber.text = item.packStation
            binding.packStationNumber.setVisibleIf(item.addressType == Address.Type.PACKSTATION)
            binding.postalCodeAndCity.text = item.postalCodeAndCity
            binding.phoneNumber.text = item.phoneNo
            binding.phoneNumber.setVisibleIf(item.phoneNo.isNotEmpty())
            // A long press on the address block goes to AddressLongClickListener with this holder,
            // the address and the binding.
            binding.llAddress.setOnLongClickListener(AddressLongClickListener(this, item, binding))
        }
    }

    /**
     * Price summary for one Order, including the voucher discount line, the inline voucher hint
     * and an invoice button whose visibility depends on shipping state across the whole group.
     */
    inner class OrderViewHolder(
        val binding: OrderInfoBinding
    ) : BaseViewHolder(binding.root) {

        override fun bind(position: Int, entry: OrderGroupEntry) {
            val order = entry as Order

            // Each of these values is a preformatted string taken from the Order, so no amounts
            // are computed here.
            binding.totalSum.text = order.getOderItemsAmountString()

            // display voucher discount string only when there is a value
            binding.voucherValue.text = order.getVoucherDiscountString()
            binding.voucherValue.setVisibleIf(!order.getVoucherDiscountString().isNullOrEmpty())
            binding.voucherLabel.setVisibleIf(!order.getVoucherDiscountString().isNullOrEmpty())

            binding.deliveryCostValue.text = order.totalShippingCostsString
            binding.deliverySumTotalValue.text = order.totalAmountString
            // hide is true only when the group summary is not SHIPPED and no item in
            // group.orderItems is both SHIPPED and has an orderItemGroupId containing this
            // orderNumber. The match is a case-sensitive substring test, so order "123" matches
            // group id "123-A". An item with a null group id never matches.
            val hide = group.summary.state != OrderState.SHIPPED && group.orderItems.none {
                it.orderItemGroupId?.contains(order.orderNumber, ignoreCase = false) == true && it.state == OrderState.SHIPPED
            }
            // The button needs both a shipped order or item and at least one invoice. For example,
            // a SHIPPED summary with zero invoices still hides it.
            binding.invoiceButton.setVisibleOrGone(!hide && order.invoices.isNotEmpty())
            // With two or more invoices the label uses the multiple-invoice string with the count,
            // for example "3". Otherwise it uses the single-invoice string, which is only seen
            // when there is exactly one invoice, because with none the button is hidden.
            binding.invoiceButton.text = if(order.invoices.size > 1) binding.root.resources.getString(R.string.order_details_multiple_invoice_label, order.invoices.size.toString()) else binding.root.resources.getString(R.string.order_details_single_invoice_label)

            // hide voucher discount inlay when hint string is empty
            val voucherHint = order.voucherDiscountHint
            // The voucher icon's click listener and tag are set only when a hint exists. The icon
            // carries the Order so clickListener can read its hint.
            if (voucherHint.isNotEmpty()) {
                binding.voucherContainer.setVisibleOrGone(true)
                binding.voucherIcon.tag = entry
                binding.voucherIcon.setOnClickListener(clickListener)
            } else {
                // An empty hint sends the container through setGoneOrInvisible(true) rather than
                // setVisibleOrGone(false).
                binding.voucherContainer.setGoneOrInvisible(true)
            }
            // Invoice taps go to InvoiceClickListener with this adapter and the Order, not to
            // clickListener.
            binding.invoiceButton.setOnClickListener(
                InvoiceClickListener(this@OrderGroupAdapter, entry, 1)
            )

        }
    }

    /**
     * Compact product row for a BaseItem, showing image, brand, name and a size label.
     */
    inner class BaseItemViewHolder(
        val binding: ParcelItemBinding
    ) : BaseViewHolder(binding.root) {
        override fun bind(position: Int, entry: OrderGroupEntry) {
            val item = entry as BaseItem
            // Loads the TYPE_NORMAL image variant through the shared loader, like item rows in
            // normal mode.
            loadPlaceholderImage(imageLoader, item.imageUrl.forType(ImageUrl.TYPE_NORMAL), binding.image)
            binding.brandName.text = item.brand
            binding.productName.text = item.name
            binding.size.text = binding.root.context.getString(R.string.size_label, item.size)
        }
    }

    /**
     * Header card for the group: order number, date and the pay, cancel and return buttons. Each
     * button carries the Order as its tag and uses the shared clickListener.
     */
    inner class OrderSummaryViewHolder(val binding: OrderSummaryBinding) : BaseViewHolder(binding.root) {
        override fun bind(position: Int, entry: OrderGroupEntry) {
            val orderCard = entry as OrderCard
            // Number and date are inserted into string resources and passed through
            // setBoldHighlightedText.
            binding.orderNumber.setBoldHighlightedText(
                binding.root.context.getString(
                    R.string.order_number,
                    orderCard.orderNumber
                )
            )

            binding.orderDate.setBoldHighlightedText(
                binding.root.context.getString(
                    R.string.order_date, orderCard.creationDate
                )
            )

            // Counts order numbers that still need payment across the whole group, not just for
            // this card's order.
            val itemsToPayAmount = group.summary.orderNumbersRequirePayment.size
            // For example, an UNPAID group with two order numbers requiring payment shows the
            // button, while an UNPAID group with an empty list hides it.
            val showButton = group.summary.state == OrderState.UNPAID && itemsToPayAmount > 0
            // The pay, cancel and return buttons all carry this Order as their tag, so
            // clickListener has to tell them apart by the view that was clicked.
            val order = orderCard.order
            binding.orderPayButton.tag = order
            binding.orderPayButton.setVisibleIf(showButton)
            binding.orderPayButton.setOnClickListener(clickListener)

            // Display the cancelation button while there are still items to cancel or the order can be cancelled
            val showCancelationButton =
                !selectable && (order.requestableItemsCount >= 1 || order.cancelationState == CancellationState.REQUESTABLE)
            // In selection mode the cancel button is always hidden. Otherwise, one requestable
            // item or an order-level REQUESTABLE state is enough to show it.
            binding.orderCancelButton.setVisibleOrGone(showCancelationButton)
            binding.orderCancelButton.tag = order
            binding.orderCancelButton.setOnClickListener(clickListener)

            // Show return button if there is at least one item to return
            val showReturnButton = order.returnableItemsCount >= 1
            // Selection mode hides the return button even when returnable items exist.
            binding.orderReturnButton.setVisibleOrGone(showReturnButton && !selectable)
            binding.orderReturnButton.tag = order
            binding.orderReturnButton.setOnClickListener(clickListener)

            // The spacer shows when any of the three button conditions holds, as computed above.
            binding.space.setVisibleOrGone(showButton || showCancelationButton || showReturnButton)

            // The copy button uses DialogClickHandler with this binding and the OrderCard instead
            // of the shared listener.
            binding.btnCopyOrder.setOnClickListener(DialogClickHandler(3, binding, orderCard))
        }
    }

    /**
     * Parcel card: parcel number heading, dispatch date, carrier and tracking number, plus a
     * follow button that carries the ParcelInfo as its tag.
     */
    inner class ParcelInfoViewHolder(val binding: ParcelInfoBinding) : BaseViewHolder(binding.root) {
        override fun bind(position: Int, entry: OrderGroupEntry) {
            val parcelInfo = entry as ParcelInfo
            // parcelNumber is converted with toString before being inserted into the resource
            // string.
            binding.header.text = binding.root.context.getString(R.string.order_details_parcel_packet_no, parcelInfo.parcelNumber.toString())

            val sendDate =
                binding.root.context.getString(R.string.order_details_parcel_delivery_date, parcelInfo.getFormattedShippingDate())
            binding.dispatchDate.setBoldHighlightedText(sendDate)

            val carrier = binding.root.context.getString(R.string.order_details_parcel_carrier, parcelInfo.carrier)
            binding.deliveryType.setBoldHighlightedText(carrier)


            binding.trackingNo.setBoldHighlightedText(
                binding.root.context.getString(R.string.order_details_parcel_tracking_no, parcelInfo.trackingId)
            )

            // clickListener receives the ParcelInfo through the tag to act on this parcel's
            // tracking.
            binding.followButton.tag = parcelInfo
            binding.followButton.setOnClickListener(clickListener)
        }
    }

    /**
     * Row for the fallback view type. It shows fixed content and binds nothing from the entry
     * apart from the button listener.
     */
    inner class WarrantyViewHolder(val binding: ConstraintButtonBinding) : BaseViewHolder(binding.root) {
        override fun bind(position: Int, entry: OrderGroupEntry) {
            // No tag is set, so clickListener can identify this click only by the button itself.
            binding.button.setOnClickListener(clickListener)
        }
    }

    /**
     * Payment method row showing a logo loaded from logoUrl and the method name.
     */
    inner class PaymentTypeViewHolder(val binding: PaymentTypeBinding) : BaseViewHolder(binding.root) {
        override fun bind(position: Int, entry: OrderGroupEntry) {
            val paymentType = entry as OrderPaymentType
            loadPlaceholderImage(imageLoader, paymentType.logoUrl, binding.paymentLogo)
            binding.paymentType.text = paymentType.name
        }
    }

    /**
     * Info box whose top margin and message gravity change when it is the first row with a special
     * description. The defaults are captured once so a recycled holder can restore them.
     */
    inner class BoxViewHolder(val binding: DetailsBoxBinding) : BaseViewHolder(binding.root) {
        /**
         * Read at construction, this requires the root to already have RecyclerView.LayoutParams.
         * Inflating with the RecyclerView as the root argument (view type 10) provides them.
         */
        private val defaultTopMargin = (binding.root.layoutParams as RecyclerView.LayoutParams).topMargin
        private val defaultGravity = binding.message.gravity

        /**
         * The description "order_overview_info_container" acts as a marker: it triggers the
         * special layout at position 0 and is never shown as text.
         */
        override fun bind(position: Int, entry: OrderGroupEntry) {
            val infoCard = entry as InfoOrderGroupCard
            val description = infoCard.description
            with(binding) {
                // Worked case: a box at position 0 with the marker gets an 8 dp top margin and a
                // centred message. If the same holder is later bound at position 3, it goes back
                // to the captured margin and gravity. The marker at any position other than 0 also
                // uses the defaults.
                if (position == 0 && description == "order_overview_info_container") {
                    val params = root.layoutParams as RecyclerView.LayoutParams
                    params.topMargin = dpToPx(8)
                    root.layoutParams = params
                    message.gravity = Gravity.CENTER
                } else {
                    val params = root.layoutParams as RecyclerView.LayoutParams
                    params.topMargin = defaultTopMargin
                    root.layoutParams = params
                    message.gravity = defaultGravity
                }
                // A blank title hides the title view, and its text is still set.
                title.setVisibleOrGone(!infoCard.title.isBlank())
                title.text = infoCard.title
                binding.description.text = description
                // The description is shown only when it is non-blank and is not the marker string.
                binding.description.setVisibleOrGone(description.isNotBlank() && (description != "order_overview_info_container"))
                message.text = infoCard.message
            }
        }
    }

    /**
     * Holder for the header message row. Its content comes entirely from the inflated layout.
     */
    inner class MessageViewHolder(binding: FrameContainerBinding) : BaseViewHolder(binding.root) {
        override fun bind(position: Int, entry: OrderGroupEntry) {

        }
    }

    /**
     * Matches the exact runtime class with javaClass, so a subclass of any listed class does not
     * match its parent and falls through to type 8, the warranty row. Type 8 is the only number
     * absent from the list, so every other entry class also gets the warranty row. These numbers
     * must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).javaClass) {
            OrderCard::class.java -> 1
            OrderItemGroup::class.java -> 2
            OrderItem::class.java -> 3
            Order::class.java -> 4
            ParcelInfo::class.java -> 5
            BaseItem::class.java -> 6
            Address::class.java -> 7
            OrderPaymentType::class.java -> 9
            InfoOrderGroupCard::class.java -> 10
            MessageBannerOrderGroupCard::class.java -> 11
            else -> 8
        }
    }

    /**
     * Builds each binding by hand. It inflates the layout, looks up every required child by id,
     * and throws NullPointerException with the resource name if one is missing, so a layout change
     * that drops or renames an id fails here at creation rather than at bind time. Some lookups
     * keep no result and serve only to enforce that the view exists.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                // Inflates against parent without attaching, and the view is then cast directly to
                // the binding's root type, here MaterialCardView.
                val view = BundleBuilder.inflate(parent, R.layout.item_order_group_summary_view, parent, false)
                val btnCopyOrder = ViewBindings.findChildViewById(view, R.id.btnCopyOrder) as ImageButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnCopyOrder))
                val orderCancelButton = ViewBindings.findChildViewById(view, R.id.orderCancelButton) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.orderCancelButton))
                val orderDate = ViewBindings.findChildViewById(view, R.id.orderDate) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.orderDate))
                val orderNumber = ViewBindings.findChildViewById(view, R.id.orderNumber) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.orderNumber))
                val orderPayButton = ViewBindings.findChildViewById(view, R.id.orderPayButton) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.orderPayButton))
                val orderReturnButton = ViewBindings.findChildViewById(view, R.id.orderReturnButton) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.orderReturnButton))
                val space = ViewBindings.findChildViewById(view, R.id.space) as Space?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.space))
                // Argument order must match OrderSummaryBinding's constructor, because several
                // arguments share the same view type.
                OrderSummaryViewHolder(
                    OrderSummaryBinding(
                        view as MaterialCardView,
                        btnCopyOrder,
                        orderCancelButton,
                        orderDate,
                        orderNumber,
                        orderPayButton,
                        orderReturnButton,
                        space
                    )
                )
            }
            2 -> {
                val view = BundleBuilder.inflate(parent, R.layout.item_order_group_view, parent, false)
                // The same LinearLayout is passed as both root and rootView below.
                val layout = view as LinearLayout
                val deliveryPeriod = ViewBindings.findChildViewById(view, R.id.orderItemGroupDeliveryPeriod) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.orderItemGroupDeliveryPeriod))
                OrderItemGroupViewHolder(OrderItemGroupBinding(layout, layout, deliveryPeriod))
            }
            3 -> {
                val view = BundleBuilder.inflate(parent, R.layout.layout_order_item, parent, false)
                val checkbox = ViewBindings.findChildViewById(view, R.id.checkbox) as CheckBox?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.checkbox))
                // Lookups are nested: the card is found in the row, its own children in the card,
                // and the product snippet's children inside the snippet view.
                val orderItemCard = ViewBindings.findChildViewById(view, R.id.orderItemCard) as View?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.orderItemCard))
                val cancelPendingStatus = ViewBindings.findChildViewById(orderItemCard, R.id.cancelPendingStatus) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + orderItemCard.resources.getResourceName(R.id.cancelPendingStatus))
                val orderItemId = ViewBindings.findChildViewById(orderItemCard, R.id.orderItemId) as B4FTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + orderItemCard.resources.getResourceName(R.id.orderItemId))
                val orderItemReturnReason = ViewBindings.findChildViewById(orderItemCard, R.id.orderItemReturnReason) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + orderItemCard.resources.getResourceName(R.id.orderItemReturnReason))
                val productStatus = ViewBindings.findChildViewById(orderItemCard, R.id.productStatus) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + orderItemCard.resources.getResourceName(R.id.productStatus))
                val snippetCard = ViewBindings.findChildViewById(orderItemCard, R.id.snippetCardProductDetails) as View?
                    ?: throw NullPointerException("Missing required view with ID: " + orderItemCard.resources.getResourceName(R.id.snippetCardProductDetails))
                val productBrand = ViewBindings.findChildViewById(snippetCard, R.id.productBrand) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + snippetCard.resources.getResourceName(R.id.productBrand))
                val productDiscount = ViewBindings.findChildViewById(snippetCard, R.id.productDiscount) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + snippetCard.resources.getResourceName(R.id.productDiscount))
                val productImage = ViewBindings.findChildViewById(snippetCard, R.id.productImage) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + snippetCard.resources.getResourceName(R.id.productImage))
                val productImageEditMode = ViewBindings.findChildViewById(snippetCard, R.id.productImageEditMode) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + snippetCard.resources.getResourceName(R.id.productImageEditMode))
                // The image container is only checked for existence and is not part of the
                // binding.
                ViewBindings.findChildViewById(snippetCard, R.id.productImages) as FrameLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + snippetCard.resources.getResourceName(R.id.productImages))
                val productName = ViewBindings.findChildViewById(snippetCard, R.id.productName) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + snippetCard.resources.getResourceName(R.id.productName))
                val productPrice = ViewBindings.findChildViewById(snippetCard, R.id.productPrice) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + snippetCard.resources.getResourceName(R.id.productPrice))
                val productPriceEditMode = ViewBindings.findChildViewById(snippetCard, R.id.productPriceEditMode) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + snippetCard.resources.getResourceName(R.id.productPriceEditMode))
                val productPriceFinal = ViewBindings.findChildViewById(snippetCard, R.id.productPriceFinal) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + snippetCard.resources.getResourceName(R.id.productPriceFinal))
                val productPriceLight = ViewBindings.findChildViewById(snippetCard, R.id.productPriceLight) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + snippetCard.resources.getResourceName(R.id.productPriceLight))
                val productSize = ViewBindings.findChildViewById(snippetCard, R.id.productSize) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + snippetCard.resources.getResourceName(R.id.productSize))
                // The snippet root must be a RelativeLayout. It is passed twice, as the binding
                // root and as the long-click target used in OrderItemViewHolder.
                val snippetRoot = snippetCard as RelativeLayout
                val snippetCardBinding = SnippetCardBinding(
                    snippetRoot,
                    productImageEditMode,
                    productImage,
                    productBrand,
                    productName,
                    productSize,
                    productDiscount,
                    productPrice,
                    productPriceEditMode,
                    productPriceFinal,
                    productPriceLight,
                    snippetRoot
                )
                // Chains the bindings so that bind can reach the product views as
                // binding.orderItemCard.snippetCardProductDetails.
                val orderItemCardBinding = OrderItemCardBinding(
                    orderItemCard as MaterialCardView,
                    cancelPendingStatus,
                    orderItemId,
                    orderItemReturnReason,
                    productStatus,
                    snippetCardBinding
                )
                // The row root must be a ConstraintLayout and the card a MaterialCardView, or
                // these casts throw ClassCastException.
                OrderItemViewHolder(OrderItemBinding(view as ConstraintLayout, checkbox, orderItemCardBinding))
            }
            4 -> {
                val view = BundleBuilder.inflate(parent, R.layout.item_order_order_info_view, parent, false)
                val deliveryCostValue = ViewBindings.findChildViewById(view, R.id.itemOrderInfoTotalDeliveryCostValue) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemOrderInfoTotalDeliveryCostValue))
                val deliverySumTotalValue = ViewBindings.findChildViewById(view, R.id.itemOrderInfoTotalDeliverySumTotalValue) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemOrderInfoTotalDeliverySumTotalValue))
                val totalSum = ViewBindings.findChildViewById(view, R.id.itemOrderInfoTotalSum) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemOrderInfoTotalSum))
                val voucherLabel = ViewBindings.findChildViewById(view, R.id.itemOrderInfoVoucherLabel) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemOrderInfoVoucherLabel))
                val voucherValue = ViewBindings.findChildViewById(view, R.id.itemOrderInfoVoucherValue) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemOrderInfoVoucherValue))
                // The label and container lookups up to the voucher container only enforce that
                // those views exist. Only the value views, the invoice button and the voucher
                // views go into the binding.
                ViewBindings.findChildViewById(view, R.id.item_order_information_total_delivery_cost_label) as B4FTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_order_information_total_delivery_cost_label))
                ViewBindings.findChildViewById(view, R.id.item_order_information_total_delivery_sum_total_label) as B4FTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_order_information_total_delivery_sum_total_label))
                ViewBindings.findChildViewById(view, R.id.item_order_information_total_sum_combined_label) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_order_information_total_sum_combined_label))
                ViewBindings.findChildViewById(view, R.id.item_order_order_info_header) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_order_order_info_header))
                val invoiceButton = ViewBindings.findChildViewById(view, R.id.itemOrderOrderInfoInvoice) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemOrderOrderInfoInvoice))
                ViewBindings.findChildViewById(view, R.id.item_order_order_info_labels) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_order_order_info_labels))
                ViewBindings.findChildViewById(view, R.id.item_order_order_info_values) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_order_order_info_values))
                val voucherContainer = ViewBindings.findChildViewById(view, R.id.orderVoucherInfoContainer) as RelativeLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.orderVoucherInfoContainer))
                val voucherIcon = ViewBindings.findChildViewById(view, R.id.orderVoucherInfoIcon) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.orderVoucherInfoIcon))
                // The three value text views come before the voucher label in this argument order,
                // so swapping arguments would silently bind the wrong text.
                OrderViewHolder(
                    OrderInfoBinding(
                        view as LinearLayout,
                        deliveryCostValue,
                        deliverySumTotalValue,
                        totalSum,
                        voucherLabel,
                        voucherValue,
                        invoiceButton,
                        voucherContainer,
                        voucherIcon
                    )
                )
            }
            5 -> {
                val view = BundleBuilder.inflate(parent, R.layout.item_order_parcel_info_view, parent, false)
                val header = ViewBindings.findChildViewById(view, R.id.itemOrderParcelInfoHeader) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemOrderParcelInfoHeader))
                val deliveryType = ViewBindings.findChildViewById(view, R.id.itemParcelInfoDeliveryType) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemParcelInfoDeliveryType))
                val followButton = ViewBindings.findChildViewById(view, R.id.itemParcelInfoFollow) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemParcelInfoFollow))
                ViewBindings.findChildViewById(view, R.id.itemParcelInfoStatus) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemParcelInfoStatus))
                val trackingNo = ViewBindings.findChildViewById(view, R.id.itemParcelInfoTrackingNo) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemParcelInfoTrackingNo))
                val dispatchDate = ViewBindings.findChildViewById(view, R.id.itemParcelInformationDispatchDate) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemParcelInformationDispatchDate))
                // The status view checked above is not passed on, so ParcelInfoViewHolder never
                // sets it.
                ParcelInfoViewHolder(
                    ParcelInfoBinding(view as MaterialCardView, header, deliveryType, followButton, trackingNo, dispatchDate)
                )
            }
            6 -> {
                val view = BundleBuilder.inflate(parent, R.layout.item_order_parcel_item_view, parent, false)
                val brandName = ViewBindings.findChildViewById(view, R.id.parcelBrandName) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.parcelBrandName))
                val image = ViewBindings.findChildViewById(view, R.id.parcel_item_image) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.parcel_item_image))
                val productName = ViewBindings.findChildViewById(view, R.id.parcelProductName) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.parcelProductName))
                val size = ViewBindings.findChildViewById(view, R.id.parcelProductSize) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.parcelProductSize))
                // The root must be a MaterialCardView, and the remaining views are passed in the
                // binding's argument order.
                BaseItemViewHolder(ParcelItemBinding(view as MaterialCardView, brandName, image, productName, size))
            }
            7 -> {
                val view = BundleBuilder.inflate(parent, R.layout.item_order_address_view, parent, false)
                val packStationNumber = ViewBindings.findChildViewById(view, R.id.itemAddressPackStationNumber) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemAddressPackStationNumber))
                val postId = ViewBindings.findChildViewById(view, R.id.itemAddressPostID) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemAddressPostID))
                // The root is cast to LinearLayout before the remaining lookups. llAddress is a
                // separate child inside it and is the long-press target.
                val layout = view as LinearLayout
                val additionalInfo = ViewBindings.findChildViewById(view, R.id.itemOrderAddressAdditionalInfo) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemOrderAddressAdditionalInfo))
                val kind = ViewBindings.findChildViewById(view, R.id.itemOrderAddressKind) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemOrderAddressKind))
                val phoneNumber = ViewBindings.findChildViewById(view, R.id.itemOrderAddressPhoneNumber) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemOrderAddressPhoneNumber))
                val postalCodeAndCity = ViewBindings.findChildViewById(view, R.id.itemOrderAddressPostalCodeAndCity) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemOrderAddressPostalCodeAndCity))
                val recipient = ViewBindings.findChildViewById(view, R.id.itemOrderAddressRecipient) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemOrderAddressRecipient))
                val streetAndNumber = ViewBindings.findChildViewById(view, R.id.itemOrderAddressStreetAndNumber) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.itemOrderAddressStreetAndNumber))
                val llAddress = ViewBindings.findChildViewById(view, R.id.llAddress) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llAddress))
                // Argument order here mirrors AddressItemBinding's constructor, not the order of
                // the lookups above.
                AddressViewHolder(
                    AddressItemBinding(
                        layout,
                        packStationNumber,
                        postId,
                        additionalInfo,
                        kind,
                        phoneNumber,
                        postalCodeAndCity,
                        recipient,
                        streetAndNumber,
                        llAddress
                    )
                )
            }
            9 -> {
                val view = BundleBuilder.inflate(parent, R.layout.item_order_payment_type, parent, false)
                val paymentLogo = ViewBindings.findChildViewById(view, R.id.imgPaymentLogo) as AppCompatImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imgPaymentLogo))
                val paymentType = ViewBindings.findChildViewById(view, R.id.txtPaymentType) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtPaymentType))
                PaymentTypeViewHolder(PaymentTypeBinding(view as LinearLayoutCompat, paymentLogo, paymentType))
            }
            // Unlike the other cases, this uses LayoutInflater with DetailsBoxBinding.bind.
            // Passing parent gives the root the RecyclerView.LayoutParams that BoxViewHolder reads
            // in its constructor.
            10 -> BoxViewHolder(
                DetailsBoxBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_order_details_box, parent, false)
                )
            )

            // The root must be a FrameLayout. No children are looked up because MessageViewHolder
            // binds nothing.
            11 -> {
                val view = BundleBuilder.inflate(parent, R.layout.item_order_group_header_message, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                MessageViewHolder(FrameContainerBinding(view as FrameLayout))
            }

            else -> {
                // Default case for type 8 and any other value, building the warranty row.
                val view = BundleBuilder.inflate(parent, R.layout.item_warranty_info_box, parent, false)
                val button = ViewBindings.findChildViewById(view, R.id.btnOpenInWeb) as MaterialButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnOpenInWeb))
                val layout = view as ConstraintLayout
                // The title and info text are only checked for existence. The binding keeps just
                // the root and the button.
                ViewBindings.findChildViewById(view, R.id.txtWarrantyInfo) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtWarrantyInfo))
                ViewBindings.findChildViewById(view, R.id.txtWarrantyTitle) as AppCompatTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtWarrantyTitle))
                // The root must be a ConstraintLayout, and the button is the only child
                // WarrantyViewHolder uses.
                WarrantyViewHolder(ConstraintButtonBinding(layout, button))
            }
        }
    }

    /**
     * Every holder from onCreateViewHolder extends BaseViewHolder, so this cast holds as long as
     * new cases keep to that. The current entry at this position is handed to bind, which does the
     * class-specific cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(position, getItem(position))
    }
}
