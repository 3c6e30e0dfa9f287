package app.basket.restore

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.m_2
import androidx.recyclerview.widget.RecyclerView
import app.basket2.LocalBasketEntry
import app.basket3.loadPlaceholderImage
import app.binding.RestoreBasketItemViewBinding
import app.common.adapter.ListAdapterBase
import app.format.CurrencyFormatter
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
    private val onCheckedChange: (Int, LocalBasketEntry) -> Unit
) : ListAdapterBase<LocalBasketEntry>() {
    /**
     * Exactly one view of each image/price pair is visible, chosen by this flag.
     */
    var editMode = false
    /**
     * Keys are adapter positions; a missing key reads as false.
     */
    private val checkedItems = SparseBooleanArray()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RestoreBasketViewHolder
        val item = getItem(position)
        // Inside apply, productDetails and variantId refer to this entry.
        item.apply {
            viewHolder.binding.productBrand.text = productDetails.brand
            viewHolder.binding.productName.text = productDetails.name

            //product images
            viewHolder.binding.productImage.setVisibleOrGone(!editMode)
            viewHolder.binding.productImageEditMode.setVisibleOrGone(editMode)
            // Only the first URL is shown; with no URLs nothing is loaded into either view.
            if (productDetails.imageUrls.size > 0) {
                val imageView =
                    if (editMode) viewHolder.binding.productImageEditMode else viewHolder.binding.productImage
                loadPlaceholderImage(
                    imageLoader,
                    productDetails.imageUrls[0].forType("rc"),
                    imageView
                )
            }
            //product price
            val productVariant = productDetails.variants.lastOrNull { it.id == this.variantId }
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
                viewHolder.binding.moveToBasket.setVisibleOrGone(!editMode)
            }
        }

        // Handle move to basket click
        viewHolder.binding.moveToBasket.setOnClickListener {
            onMoveToBasketClick(position, item)
        }

        // Handle checkbox state
        viewHolder.binding.basketItemRestoreCheckbox.apply {
            setVisibleOrGone(editMode)
            isChecked = checkedItems[position]
            setOnClickListener { onCheckedChange(position, item) }
            // The whole card toggles the checkbox in edit mode and opens the product otherwise.
            viewHolder.binding.basketItem.setOnClickListener {
                if (editMode) {
                    onCheckedChange(position, item)
                } else {
                    onProductClick(position, item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.restore_basket_item_view, parent, false)
        // Look up every required child view; the first missing one is reported below
        var missingId = R.id.basketItem
        run {
            val basketItem = m_2.V(R.id.basketItem, view) as MaterialCardView? ?: return@run
            missingId = R.id.basketItemRestoreCheckbox
            val restoreCheckbox = m_2.V(R.id.basketItemRestoreCheckbox, view) as CheckBox? ?: return@run
            missingId = R.id.moveToBasket
            val moveToBasket = m_2.V(R.id.moveToBasket, view) as MaterialButton? ?: return@run
            missingId = R.id.productAvailabilityHint
            val availabilityHint = m_2.V(R.id.productAvailabilityHint, view) as TextView? ?: return@run
            missingId = R.id.productBrand
            val productBrand = m_2.V(R.id.productBrand, view) as TextView? ?: return@run
            missingId = R.id.productImage
            val productImage = m_2.V(R.id.productImage, view) as ImageView? ?: return@run
            missingId = R.id.productImageEditMode
            val productImageEditMode = m_2.V(R.id.productImageEditMode, view) as ImageView? ?: return@run
            missingId = R.id.productImages
            // productImages and rlBasketItem must be present but are not kept in the binding.
            m_2.V(R.id.productImages, view) as FrameLayout? ?: return@run
            missingId = R.id.productName
            val productName = m_2.V(R.id.productName, view) as TextView? ?: return@run
            missingId = R.id.productPrice
            val productPrice = m_2.V(R.id.productPrice, view) as TextView? ?: return@run
            missingId = R.id.productPriceEditMode
            val productPriceEditMode = m_2.V(R.id.productPriceEditMode, view) as TextView? ?: return@run
            missingId = R.id.productSize
            val productSize = m_2.V(R.id.productSize, view) as TextView? ?: return@run
            missingId = R.id.rlBasketItem
            m_2.V(R.id.rlBasketItem, view) as RelativeLayout? ?: return@run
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
            // Returning here skips the exception below.
            return RestoreBasketViewHolder(binding)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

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

    inner class RestoreBasketViewHolder(
        val binding: RestoreBasketItemViewBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
