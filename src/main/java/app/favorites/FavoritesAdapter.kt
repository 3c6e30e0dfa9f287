/*
 * Binds a list of Favorite items to RecyclerView rows, plus one legal-footnote row after them
 * whenever the list is non-empty. Each item row shows brand, prices, image and a status that
 * depends on the product state. Clicks are forwarded through listener objects that receive the
 * adapter and the row position. Selection lives in checkedItems, keyed by position, and
 * getSelectedFavorites reads it back, while addToBasketPosition marks one row as busy. Both fields
 * are read only during binding, so rows must be rebound after either one changes.
 */
package app.favorites

import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.basket.restore.FavoriteClickListener
import app.basket3.loadPlaceholderImage
import app.binding.FooterBinding
import app.binding.ItemFavoriteBinding
import app.common.adapter.ListAdapterBase
import formatting.CurrencyFormatter
import app.glide.ImageLoader
import app.scroll.getColor
import app.scroll.resolveAttrColor
import app.scroll.setGoneOrInvisible
import app.scroll.setGrayscale
import app.scroll.setVisibleIf
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import com.zenlebex.models.FootnotesHolder
import com.zenlebex.service.model.Favorite
import com.zenlebex.service.model.ImageUrl
import com.zenlebex.service.model.ProductState
import java.math.BigDecimal

class FavoritesAdapter(
    val imageLoader: ImageLoader.UrlLoader,
    @JvmField val onItemClick: (position: Int, favorite: Favorite) -> Unit,
    @JvmField val onAddToBasket: (position: Int) -> Unit,
    @JvmField
    val onFavoriteToggle: (position: Int, favorite: Favorite) -> Unit,
    val footnotes: FootnotesHolder,
) : ListAdapterBase<Favorite, ViewHolder>() {

    /**
     * Keys are adapter positions, so they stay valid only while items keeps its order; missing
     * keys read as false.
     */
    val checkedItems = SparseBooleanArray()

    /**
     * The row whose add-to-basket is in progress; -1 means no row is busy.
     */
    var addToBasketPosition = -1

    /**
     * The footer is added only when there are items: 3 favourites give 4 rows, and an empty list
     * gives 0 rather than a lone footer.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) 0 else items.size + 1

    // 1 = favorite item, 2 = legal footer after the last item
    override fun getItemViewType(position: Int): Int =
        when (position) {
            // The position just past the last item is the footer, e.g. position 3 when there are 3
            // items.
            items.size -> 2
            else -> 1
        }

    @Suppress("LongMethod")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        // The view types match getItemViewType, so any other value can only come from a mismatch
        // and throws.
        1 -> ItemViewHolder(
            ItemFavoriteBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_favorite, parent, false)
            )
        )
        2 -> FooterViewHolder(
            FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        else -> throw IllegalArgumentException("Invalid view type: $viewType")
    }

    @Suppress("LongMethod")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        when (viewHolder) {
            is ItemViewHolder -> {
                val favorite = getItem(position)
                val images = ImageUrl(favorite.imageUrl)
                val binding = viewHolder.binding
                with(binding) {
                    brandName.text = favorite.brand
                    productName.text = favorite.name

                    loadPlaceholderImage(
                        imageLoader, images.forType(ImageUrl.TYPE_NORMAL), productImage
                    )

                    productCurrentPrice.text = favorite.formattedCurrentShopPrice
                    val basePrice = favorite.formattedBasePrice
                    productBasePrice.text = basePrice
                    productBasePrice.setVisibleIf(basePrice.isNotBlank())
                    // A non-empty retailPrice is parsed as a BigDecimal, so it must be a numeric
                    // string; empty gives blank text and hides the uvp label.
                    val retailPrice = if (favorite.retailPrice.isNotEmpty()) {
                        CurrencyFormatter.format(BigDecimal(favorite.retailPrice))
                    } else {
                        ""
                    }
                    productRetailPrice.text = retailPrice
                    uvp.setVisibleIf(favorite.retailPrice.isNotEmpty())

                    val cardViewContext = root.context

                    val productId = favorite.productId
                    // Each branch sets status, prices, image filter and opacity together, because
                    // recycled rows keep whatever the previous binding left.
                    when (ProductState.byName(favorite.state)) {
                        ProductState.RESERVED -> {
                            with(productStatus) {
                                setVisibleOrGone(true)
                                text = cardViewContext.getString(R.string.reserved)
                                val red = getColor(cardViewContext, R.color.red)
                                setTextColor(red)
                            }
                            productPrices.setVisibleOrGone(true)
                            productImage.clearColorFilter()
                            opacity.setVisibleIf(true)
                        }

                        ProductState.UNAVAILABLE -> {
                            productStatus.setVisibleOrGone(true)
                            productStatus.text = cardViewContext.getString(R.string.sold_out)
                            productStatus.setTextColor(
                                cardViewContext.resolveAttrColor(android.R.attr.textColorPrimary)
                            )
                            opacity.setVisibleIf(true)
                            // A non-blank productId keeps prices shown and the image in colour;
                            // without one, prices are hidden and the image is greyed.
                            if (productId.isNotEmpty() && productId.isNotBlank()) {
                                productPrices.setVisibleOrGone(true)
                                productImage.clearColorFilter()
                            } else {
                                productPrices.setGoneOrInvisible(false)
                                productImage.setGrayscale()
                            }
                        }

                        else -> {
                            productStatus.setGoneOrInvisible(true)
                            productPrices.setVisibleOrGone(true)
                            productImage.clearColorFilter()
                            opacity.setVisibleIf(false)
                        }
                    }

                    // Only AVAILABLE counts here, so RESERVED and UNAVAILABLE rows lose the
                    // product name and the add-to-basket action.
                    val isAvailable = ProductState.byName(favorite.state) == ProductState.AVAILABLE
                    productName.setVisibleIf(isAvailable)

                    with(addToBasketBtn) {
                        if (isAvailable) {
                            // No listener is attached for unavailable rows; the button is disabled
                            // just below instead.
                            setOnClickListener(FavoriteClickListener(position, 1, this@FavoritesAdapter, favorite))
                        }
                        // The busy row is disabled as well, which blocks a second add while its
                        // progress indicator shows.
                        isEnabled = isAvailable && position != addToBasketPosition
                    }

                    addToBasketProgress.setVisibleIf(position == addToBasketPosition)

                    with(binding.favorite) {
                        this.alpha = 1f
                        // The heart is checked for positions not marked true in checkedItems, and
                        // the scrim appears on the marked ones.
                        isChecked = !checkedItems[position]
                    }
                    scrim.setVisibleIf(!binding.favorite.isChecked)

                    binding.favorite.setOnClickListener(ItemClickListener(this@FavoritesAdapter, position, 0))

                    root.setOnClickListener(RowClickListener(this@FavoritesAdapter, position, favorite))
                    root.setOnLongClickListener(FavoriteLongClickListener(this@FavoritesAdapter, position))
                }
            }
            is FooterViewHolder -> with(viewHolder) {
                // The same legal string feeds both footnotes, looked up under the keys "*" and
                // "1".
                val descriptionText = footnotes.getFootNotesText("*", footerText)
                binding.footer.text = descriptionText

                val promotionText = footnotes.getFootNotesText("1", footerText)
                binding.promotionFootnote.text = promotionText
            }
            else -> throw IllegalArgumentException("Invalid view type: $viewHolder")
        }
    }

    /**
     * Collects the item at every key stored in checkedItems, whatever its boolean value, in
     * ascending position order.
     */
    fun getSelectedFavorites(): ArrayList<Favorite> {
        val favorites = ArrayList<Favorite>()
        with(checkedItems) {
            for (index in 0 until size()) {
                // keyAt gives a position that indexes items directly, so every key must be below
                // items.size.
                favorites.add(items[keyAt(index)])
            }
        }
        return favorites
    }

    class ItemViewHolder(
        val binding: ItemFavoriteBinding
    ) : ViewHolder(binding.root) {
        companion object {
            /** The view type getItemViewType gives a favourite's row. */
            const val ITEM_TYPE = 1
        }
    }

    inner class FooterViewHolder(val binding: FooterBinding) : ViewHolder(binding.root) {
        /**
         * Resolved once per holder, when it is created, not on each bind.
         */
        val footerText: String = binding.root.context.getString(R.string.footer_legal_text)
    }
}
