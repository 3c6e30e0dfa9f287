/*
 * Shows product images followed by one footer cell. The footer appears only when more products
 * exist than are loaded, and it states how many remain. totalProductCount must be positive before
 * setItems is called. getItemCount and getItemViewType compare it with the loaded list's size to
 * decide whether the footer exists; it always sits just after the last product. The view type
 * picks both the layout to inflate and the bind branch.
 */
package app.campaign.benefits

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import com.zenlebex.R
import com.zenlebex.service.model.ImageUrl
import com.zenlebex.service.model.Product
import com.zenlebex.tracking.BundleBuilder
import app.basket3.loadPlaceholderImage
import app.binding.ItemBenefitsProductSliderFooterBinding
import app.binding.ItemBenefitsScreenProductSliderBinding
import app.common.adapter.ListAdapterBase
import app.glide.ImageLoader.UrlLoader as ImageLoader
import androidx.viewbinding.ViewBinding

class BenefitsProductSliderAdapter(
    private val context: Context,
    private val imageLoader: ImageLoader
) : ListAdapterBase<Product, RecyclerView.ViewHolder>() {

    /**
     * Counts all products, including ones not loaded. For example, a total of 25 with 10 items
     * gives 11 cells, and the footer says 15 remain.
     */
    var totalProductCount = 0
    private val mItems get() = items

    abstract inner class SliderViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ProductViewHolder(val binding: ItemBenefitsScreenProductSliderBinding) : SliderViewHolder(binding)
    inner class FooterViewHolder(val binding: ItemBenefitsProductSliderFooterBinding) : SliderViewHolder(binding)

    override fun setItems(items: Collection<Product>?) {
        /**
         * Throws IllegalStateException while the total is zero or negative, so set
         * totalProductCount first.
         */
        check(totalProductCount > 0) { "Items cannot be set before setting totalProductCount"}
        super.setItems(items)
    }

    override fun getItemCount(): Int {
        // When the total is equal to or less than the item count, there is no footer cell.
        return if (totalProductCount > mItems.size) {
            // Add additional Item for the footer
            mItems.size + 1
        } else {
            mItems.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Position size exists only when getItemCount added the footer; otherwise positions
            // end at size - 1.
            position == mItems.size -> {
                TYPE_FOOTER
            }
            else -> {
                TYPE_PRODUCT
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_PRODUCT) {
            val view = BundleBuilder.inflate(parent, R.layout.item_benefits_screen_product_slider, parent, false)
            // Inflation checks the single required child of each layout and throws naming it if
            // absent. Both roots must be FrameLayouts.
            val productImage = (ViewBindings.findChildViewById<View>(view, R.id.productImage) as ImageView?)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.productImage)
                )
            ProductViewHolder(ItemBenefitsScreenProductSliderBinding(view as FrameLayout, productImage))
        } else {
            val view = BundleBuilder.inflate(parent, R.layout.item_benefits_product_slider_footer, parent, false)
            val root = view as FrameLayout
            val footerText = (ViewBindings.findChildViewById<View>(view, R.id.footerText) as TextView?)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.footerText)
                )
            FooterViewHolder(ItemBenefitsProductSliderFooterBinding(root, footerText))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ProductViewHolder and FooterViewHolder are created, so this cast holds for every
        // holder this adapter makes.
        holder as SliderViewHolder
        if (holder is ProductViewHolder) {
            val product = getItem(position)

            holder.binding.apply {
                // Uses the TYPE_NORMAL variant of the product's image URLs.
                val url = product.imageUrl.forType(ImageUrl.TYPE_NORMAL)
                loadPlaceholderImage(imageLoader, url, productImage)
            }
        } else if (holder is FooterViewHolder) {
            holder.binding.apply {
                // Always positive here, because the footer is bound only when the total exceeds
                // the item count.
                val remainingProductCount = totalProductCount - mItems.size
                footerText.text = context.resources.getString(
                    R.string.benefits_dialog_slider_footer_cta,
                    remainingProductCount
                )
            }
        }
    }

    companion object {
        private const val TYPE_PRODUCT = 1
        private const val TYPE_FOOTER = 2
    }
}
