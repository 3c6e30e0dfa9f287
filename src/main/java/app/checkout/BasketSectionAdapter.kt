/*
 * RecyclerView adapter that shows basket entries grouped by BasketEntrySection on top of
 * SectionedAdapter. The base class calls the create and bind methods for headers and items, giving
 * each item its section index and its position within that section. Headers show the delivery
 * period. Items show the brand, name, image, price, size and quantity, plus a divider that
 * separates sections.
 */
package app.checkout

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.basket3.loadPlaceholderImage
import app.binding.CartItemBinding
import app.binding.CartItemGroupBinding
import formatting.CurrencyFormatter
import app.glide.ImageLoader
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import com.zenlebex.service.model.BasketCost
import com.zenlebex.service.model.BasketEntry
import com.zenlebex.service.model.BasketEntrySection
import sectioned.SectionedAdapter

class BasketSectionAdapter(
    val imageLoader: ImageLoader.UrlLoader,
    sections: List<BasketEntrySection>,
    basketCost: BasketCost
) : SectionedAdapter<BasketEntrySection, BasketEntry>(sections) {

    /**
     * Keeps the same list given to the base adapter, so section indexes match its positions.
     */
    val sections: List<BasketEntrySection> = sections

    /**
     * Header holders wrap a CartItemGroupBinding inflated against the RecyclerView.
     */
    override fun createSectionViewHolder(parent: RecyclerView): SectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CartItemGroupBinding.inflate(inflater, parent)
        return SectionViewHolder(binding)
    }

    override fun createItemViewHolder(parent: RecyclerView): BasketItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CartItemBinding.inflate(inflater, parent)
        return BasketItemViewHolder(binding)
    }

    /**
     * relativePosition counts from zero within the section, not across the whole list.
     */
    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        sectionPosition: Int,
        relativePosition: Int,
        entry: BasketEntry
    ) {
        // For a section with 3 items, relativePosition 2 gives 3 - 1 == 2, so the item is last.
        val isLastItem = sections[sectionPosition].childItems.size - 1 == relativePosition
        val isLastSection = sections.size - 1 == sectionPosition
        // Assumes the base class passes only holders made by createItemViewHolder here.
        val basketItemHolder = holder as BasketItemViewHolder
        val binding = basketItemHolder.binding

        with(binding) {
            brandName.text = entry.brand
            productName.text = entry.name
            val imageUrl = entry.imageUrl.forType("rc")
            loadPlaceholderImage(imageLoader, imageUrl, productImage)
            productPrice.text = CurrencyFormatter.format(entry.shopPrice, entry.currency)
            // The size and quantity are filled into format strings as their arguments.
            productSize.text = basketItemHolder.itemView.context.getString(R.string.size_label, entry.size)
            productQuantity.text = basketItemHolder.itemView.context.getString(R.string.amount_label, entry.quantity)
            // With 2 sections, the last item of section 0 shows the divider and the last item of
            // section 1 hides it, so no divider trails the list.
            sectionDivider.setVisibleOrGone(isLastItem && !isLastSection)
        }
    }

    override fun bindSection(holder: RecyclerView.ViewHolder, section: BasketEntrySection) {
        val sectionHolder = holder as SectionViewHolder
        with(sectionHolder.binding) {
            // Reads deliveryPeriod without a null check.
            deliveryDate.text = section.basketEntryGroup.deliveryPeriod.toFormattedString(sectionHolder.itemView.context)
        }
    }

    inner class BasketItemViewHolder(val binding: CartItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class SectionViewHolder(val binding: CartItemGroupBinding) : RecyclerView.ViewHolder(binding.root)

}
