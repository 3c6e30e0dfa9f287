/*
 * Binds restore-basket entries into card rows that switch between a normal layout and an edit mode
 * with checkboxes. onCreateViewHolder inflates a row and resolves each child view by ID into a
 * binding, failing fast if one is absent. onBindViewHolder then fills brand, name, first image,
 * price, size and availability from the entry's matching variant. Selection lives in checkedItems,
 * keyed by adapter position: binding reads it to tick checkboxes, and getCheckedItems reads it to
 * collect the selected entries. Clicks go to the three constructor callbacks with the row's
 * position and entry.
 */
package app.basket.restore

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.basket2.LocalBasketEntry
import app.basket3.loadPlaceholderImage
import app.binding.RestoreBasketItemViewBinding
import app.common.adapter.ListAdapterBase
import formatting.CurrencyFormatter
import app.glide.ImageLoader
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import com.zenlebex.service.model.ProductState
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

class RestoreBasketAdapter(
    private val imageLoader: ImageLoader.UrlLoader,
    private val onMoveToBasketClick: (Int, LocalBasketEntry) -> Unit,
    private val onProductClick: (Int, LocalBasketEntry) -> Unit,
    @JvmField
    val onCheckedChange: (Int, LocalBasketEntry) -> Unit
) : ListAdapterBase<LocalBasketEntry, RecyclerView.ViewHolder>() {
    /**
     * Chooses which image and price views are shown and whether the checkbox and move button
     * appear; rows reflect a change only when they are rebound.
     */
    var editMode = false
    /**
     * Nothing in this class writes to this map, so its entries are set from outside; positions
     * absent from it read as unchecked.
     */
    @get:JvmName("checkedPositions")
    @JvmField
    val checkedItems = SparseBooleanArray()

    /**
     * Writes the entry's details into the row and wires its click handlers; every listener
     * captures this call's position and entry.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RestoreBasketViewHolder
        val item = getItem(position)
        item.apply {
            viewHolder.binding.productBrand.text = productDetails.brand
            viewHolder.binding.productName.text = productDetails.name

            //product images
            viewHolder.binding.productImage.setVisibleOrGone(!editMode)
            viewHolder.binding.productImageEditMode.setVisibleOrGone(editMode)
            // Only the first URL is shown; with no URLs both views are cleared.
            if (productDetails.imageUrls.size > 0) {
                // Loads into whichever of the two image views is visible in the current mode.
                val imageView =
                    if (editMode) viewHolder.binding.productImageEditMode else viewHolder.binding.productImage
                loadPlaceholderImage(
                    imageLoader,
                    productDetails.imageUrls[0].forType("rc"),
                    imageView
                )
            } else {
                // Clearing both drawables stops a recycled row from showing another product's
                // image.
                viewHolder.binding.productImage.setImageDrawable(null)
                viewHolder.binding.productImageEditMode.setImageDrawable(null)
            }
            //product price
            val productVariant = productDetails.variants.lastOrNull { it.id == this.variantId }
            // Blanked first because holders are recycled; without this, an entry with no matching
            // variant would show the previous entry's price and size.
            viewHolder.binding.productPrice.text = ""
            viewHolder.binding.productPriceEditMode.text = ""
            viewHolder.binding.productSize.text = ""
            viewHolder.binding.productAvailabilityHint.setVisibleOrGone(true)
            // The move button depends only on editMode, not on whether a variant was found.
            viewHolder.binding.moveToBasket.setVisibleOrGone(!editMode)
            productVariant?.let {
                viewHolder.binding.productPrice.text =
                    CurrencyFormatter.format(it.shopPrice, it.currency)
                viewHolder.binding.productPrice.setVisibleOrGone(!editMode)
                viewHolder.binding.productPriceEditMode.text =
                    CurrencyFormatter.format(it.shopPrice, it.currency)
                viewHolder.binding.productPriceEditMode.setVisibleOrGone(editMode)

                //product size
                viewHolder.binding.productSize.text =
                    viewHolder.binding.root.context.getString(R.string.size_label, it.size)
                //product availability
                viewHolder.binding.productAvailabilityHint.setVisibleOrGone(it.state !== ProductState.AVAILABLE)
            }
        }

        // Handle move to basket click
        viewHolder.binding.moveToBasket.setOnClickListener {
            onMoveToBasketClick(position, item)
        }

        // Handle checkbox state
        viewHolder.binding.basketItemRestoreCheckbox.apply {
            setVisibleOrGone(editMode)
            // SparseBooleanArray returns false for a key it does not hold, so positions never
            // recorded show unchecked.
            isChecked = checkedItems[position]
            setOnClickListener { onCheckedChange(position, item) }
            // In edit mode the whole card toggles selection like the checkbox; otherwise it opens
            // the product.
            viewHolder.binding.basketItem.setOnClickListener {
                if (editMode) {
                    onCheckedChange(position, item)
                } else {
                    onProductClick(position, item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.restore_basket_item_view, parent, false)
        // Look up every required child view; the first missing one is reported below
        var missingId = R.id.basketItem
        run {
            val basketItem = ViewBindings.findChildViewById<View>(view, R.id.basketItem) as MaterialCardView? ?: return@run
            missingId = R.id.basketItemRestoreCheckbox
            val restoreCheckbox = ViewBindings.findChildViewById<View>(view, R.id.basketItemRestoreCheckbox) as CheckBox? ?: return@run
            missingId = R.id.moveToBasket
            val moveToBasket = ViewBindings.findChildViewById<View>(view, R.id.moveToBasket) as MaterialButton? ?: return@run
            missingId = R.id.productAvailabilityHint
            val availabilityHint = ViewBindings.findChildViewById<View>(view, R.id.productAvailabilityHint) as TextView? ?: return@run
            missingId = R.id.productBrand
            val productBrand = ViewBindings.findChildViewById<View>(view, R.id.productBrand) as TextView? ?: return@run
            missingId = R.id.productImage
            val productImage = ViewBindings.findChildViewById<View>(view, R.id.productImage) as ImageView? ?: return@run
            missingId = R.id.productImageEditMode
            val productImageEditMode = ViewBindings.findChildViewById<View>(view, R.id.productImageEditMode) as ImageView? ?: return@run
            missingId = R.id.productImages
            // productImages and rlBasketItem are only checked for presence; the binding does not
            // receive them.
            ViewBindings.findChildViewById<View>(view, R.id.productImages) as FrameLayout? ?: return@run
            missingId = R.id.productName
            val productName = ViewBindings.findChildViewById<View>(view, R.id.productName) as TextView? ?: return@run
            missingId = R.id.productPrice
            val productPrice = ViewBindings.findChildViewById<View>(view, R.id.productPrice) as TextView? ?: return@run
            missingId = R.id.productPriceEditMode
            val productPriceEditMode = ViewBindings.findChildViewById<View>(view, R.id.productPriceEditMode) as TextView? ?: return@run
            missingId = R.id.productSize
            val productSize = ViewBindings.findChildViewById<View>(view, R.id.productSize) as TextView? ?: return@run
            missingId = R.id.rlBasketItem
            ViewBindings.findChildViewById<View>(view, R.id.rlBasketItem) as RelativeLayout? ?: return@run
            // The inflated root itself must be a RelativeLayout, or this cast throws
            // ClassCastException.
            val binding = RestoreBasketItemViewBinding(
                view as RelativeLayout,
                basketItem,
                restoreCheckbox,
                moveToBasket,
                availabilityHint,
                productBrand,
                productImage,
                productImageEditMode,
                productName,
                productPrice,
                productPriceEditMode,
                productSize,
            )
            return RestoreBasketViewHolder(binding)
        }
        // Reached only when a lookup returned null, so the resource name points the exception at
        // the offending ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Collects entries whose positions are marked true, in ascending position order because
     * SparseBooleanArray keeps keys sorted; {0:true, 3:false, 5:true} yields the entries at 0 and
     * 5. It returns an empty list when nothing is checked.
     */
    fun getCheckedItems(): ArrayList<LocalBasketEntry> {
        val items = ArrayList<LocalBasketEntry>()
        // Keys of checkedItems are adapter positions
        for (i in 0 until checkedItems.size()) {
            if (checkedItems.valueAt(i)) {
                items.add(getItem(checkedItems.keyAt(i)))
            }
        }
        return items
    }

    /**
     * Only holds the binding; onBindViewHolder casts every holder it receives to this type.
     */
    inner class RestoreBasketViewHolder(
        val binding: RestoreBasketItemViewBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
