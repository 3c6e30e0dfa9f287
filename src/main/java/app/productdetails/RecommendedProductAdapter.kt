/*
 * Binds a list of recommended products into a RecyclerView, with an optional trailing delete-all
 * row. getItemCount and getItemViewType agree that the extra row sits at index items.size and
 * exists only when showDeleteButton is set and the list is non-empty. onCreateViewHolder picks the
 * matching binding, and onBindViewHolder fills it. Product rows show prices, a state badge and a
 * favorite button, and they report clicks through onProductClick with the bound position and this
 * adapter's placement. The delete row calls onDelete.
 */
package app.productdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.basket3.loadPlaceholderImage
import app.binding.ItemDeleteAllBinding
import app.binding.ItemRecommendedProductBinding
import app.common.adapter.ListAdapterBase
import app.favorites2.FavoriteButtonView
import app.glide.ImageLoader
import app.scroll.getColor
import app.scroll.setGoneOrInvisible
import app.scroll.setGrayscale
import app.scroll.setVisibleIf
import app.scroll.setVisibleOrGone

import com.zenlebex.R
import com.zenlebex.service.model.ImageUrl
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductState

import formatting.CurrencyFormatter

/**
 * placement is only passed through to onProductClick, and showDeleteButton controls whether the
 * trailing delete row exists.
 */
class RecommendedProductAdapter(
    val imageLoader: ImageLoader.UrlLoader,
    val favoriteListener: FavoriteButtonView,
    private val placement: String,
    private val showDeleteButton: Boolean,
    @JvmField val onDelete: () -> Unit,
    val onProductClick: (Product, Int, String) -> Unit
) :
    ListAdapterBase<Product, RecyclerView.ViewHolder>() {

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder; any other value makes
     * onCreateViewHolder throw.
     */
    companion object {
        private const val ITEM_PRODUCT = 1
        private const val ITEM_DELETE_BUTTON = 2
    }

    /**
     * With three products and the delete button on, the count is 4 and position 3 is the delete
     * row; an empty list shows nothing, not even the button.
     */
    override fun getItemCount(): Int =
        if (showDeleteButton && items.size > 0) {
            items.size + 1
        } else {
            items.size
        }

    /**
     * Matches getItemCount: the index one past the last product is the delete row.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == items.size && showDeleteButton) {
            ITEM_DELETE_BUTTON
        } else {
            ITEM_PRODUCT
        }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            ITEM_PRODUCT -> {
                ProductViewHolder(
                    ItemRecommendedProductBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            ITEM_DELETE_BUTTON -> {
                DeleteButtonViewHolder(
                    ItemDeleteAllBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                throw IllegalArgumentException("Invalid view type: $type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> {
                val item = getItem(position)
                val binding = holder.binding

                // Only the first card gets the leading spacer.
                binding.firstItemMargin.setVisibleOrGone(position == 0)

                loadPlaceholderImage(
                    imageLoader,
                    item.imageUrl.forType(ImageUrl.TYPE_NORMAL),
                    binding.productImage
                )

                binding.productBrandName.text = item.brand
                binding.productName.text = item.name
                binding.productCurrentPrice.text = item.formattedPrice
                binding.productBasePrice.text = item.formattedBasePrice
                // A blank formatted base price hides this line.
                binding.productBasePrice.setVisibleIf(item.formattedBasePrice.isNotBlank())

                val hasRetailPrice = item.hasRetailPrice()
                // INVISIBLE rather than GONE, so the row keeps its space whether or not a retail
                // price exists.
                binding.uvp.visibility = if (hasRetailPrice) View.VISIBLE else View.INVISIBLE
                binding.productRetailPrice.visibility = if (hasRetailPrice) View.VISIBLE else View.INVISIBLE
                binding.productRetailPrice.text = if (hasRetailPrice) {
                    CurrencyFormatter.format(item.retailPrice, item.currency)
                } else {
                    ""
                }


                // Reset what the unknown state changes, because holders are reused.
                binding.productRetailPrices.setVisibleOrGone(true)
                binding.productImage.clearColorFilter()

                // Each branch sets both the productStatus visibility and the productInfo alpha, so
                // a reused holder does not keep the previous item's badge or dimming. For example,
                // RESERVED shows the reserved text in red at half opacity, while the remaining
                // states hide the badge and restore full opacity.
                when (item.state) {
                    ProductState.RESERVED -> {
                        binding.productStatus.setVisibleOrGone(true)
                        binding.productStatus.text = binding.root.context.getString(R.string.reserved)
                        binding.productStatus.setTextColor(getColor(binding.root.context, R.color.red))
                        binding.productInfo.alpha = 0.5f
                    }

                    ProductState.SOLD_OUT,
                    ProductState.UNAVAILABLE -> {
                        binding.productStatus.setVisibleOrGone(true)
                        binding.productStatus.text =
                            binding.root.context.getString(R.string.sold_out)
                        binding.productStatus.setTextColor(getColor(binding.root.context, R.color.almost_black))
                        binding.productInfo.alpha = 0.5f
                    }

                    // UNKNOWN reads as sold out but also hides the retail prices and grays the
                    // image, which is why both are reset before this when.
                    ProductState.UNKNOWN -> {
                        binding.productStatus.setVisibleOrGone(true)
                        binding.productStatus.text =
                            binding.root.context.getString(R.string.sold_out)
                        binding.productStatus.setTextColor(getColor(binding.root.context, R.color.almost_black))
                        binding.productRetailPrices.setGoneOrInvisible(false)
                        binding.productImage.setGrayscale()
                        binding.productInfo.alpha = 0.5f
                    }
                    else -> {
                        binding.productStatus.setGoneOrInvisible(false)
                        binding.productInfo.alpha = 1f
                    }
                }

                binding.btnFavorite.setProduct(item, favoriteListener)

                // The name is hidden for these four states and shown otherwise; setting it both
                // ways keeps reused holders correct.
                when (item.state) {
                    ProductState.RESERVED,
                    ProductState.SOLD_OUT,
                    ProductState.UNAVAILABLE,
                    ProductState.UNKNOWN -> {
                        binding.productName.setGoneOrInvisible(false)
                    }

                    else -> {
                        binding.productName.setVisibleOrGone(true)
                    }
                }

                // The listener captures the position of this bind and passes it, with placement,
                // to onProductClick.
                holder.binding.root.setOnClickListener {
                    onProductClick(item, position, placement)
                }
            }

            is DeleteButtonViewHolder -> {
                // Delete rows carry no item, so only the callback is wired.
                holder.binding.deleteButton.setOnClickListener { onDelete() }
            }
        }
    }

    inner class ProductViewHolder(val binding: ItemRecommendedProductBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class DeleteButtonViewHolder(val binding: ItemDeleteAllBinding) :
        RecyclerView.ViewHolder(binding.root)

}
