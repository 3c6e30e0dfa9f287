/*
 * A two-level list in which each LinkedOrderItemGroup is a header showing its delivery period,
 * followed by its OrderItem rows with brand, name, image, price, size and quantity.
 * SectionedAdapter gets the same list that bindItem indexes, so section indices match. Each create
 * method returns the holder type that its bind method casts back to.
 */
package checkout.openorder

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.basket3.loadPlaceholderImage
import app.binding.CartItemBinding
import app.binding.CartItemGroupBinding
import app.glide.ImageLoader
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import com.zenlebex.models.LinkedOrderItemGroup
import com.zenlebex.service.model.OrderItem
import formatting.CurrencyFormatter
import sectioned.SectionedAdapter

internal class OpenOrderItemsAdapter(
        private val imageLoader: ImageLoader.UrlLoader,
        private val items: List<LinkedOrderItemGroup>
        ) : SectionedAdapter<LinkedOrderItemGroup, OrderItem>(items) {

    override fun createSectionViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val binding = CartItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent)
        return SectionViewHolder(binding)
    }

    override fun createItemViewHolder(parent: RecyclerView): RecyclerView.ViewHolder {
        val binding = CartItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ItemViewHolder(binding)
    }

    /**
     * The delivery period is formatted with the row's own context, so the text follows that
     * context's resources.
     */
    override fun bindSection(holder: RecyclerView.ViewHolder, section: LinkedOrderItemGroup) {
        with(holder as SectionViewHolder) {
            binding.deliveryDate.text = section.raw.deliveryPeriod.toFormattedString(binding.root.context)
        }
    }

    /**
     * A divider closes each section except the last. For example, with sections of 3 and 2 items,
     * section 0 at item 2 gives 3-1==2 and not the last section, so the divider shows. Section 1
     * at item 1 is a last item in the last section, so it is hidden.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, sectionIndex: Int, itemIndex: Int, orderItem: OrderItem) {
        with(holder as ItemViewHolder) {
            val sectionItemCount = items[sectionIndex].childItems.size
            val isLastItemInSection = sectionItemCount - 1 == itemIndex
            val isLastSection = items.size - 1 == sectionIndex
            binding.apply {
                brandName.text = orderItem.brand
                productName.text = orderItem.name
                // The image URL is chosen by a type key and loaded through the placeholder helper.
                loadPlaceholderImage(imageLoader, orderItem.imageUrl.forType("rc"), productImage)
                productPrice.text = CurrencyFormatter.format(orderItem.shopPrice)
                productSize.text = binding.root.context.getString(R.string.size_label, orderItem.size)
                productQuantity.text = binding.root.context.getString(R.string.amount_label, orderItem.quantity)
                sectionDivider.setVisibleOrGone(isLastItemInSection && !isLastSection)
            }
        }
    }

    /**
     * These inner holders only keep their binding so the bind methods can reach the views after
     * casting.
     */
    private inner class SectionViewHolder(val binding: CartItemGroupBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class ItemViewHolder(val binding: CartItemBinding) : RecyclerView.ViewHolder(binding.root)
}
