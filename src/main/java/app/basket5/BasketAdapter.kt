/*
 * Shows the basket as a RecyclerView list with one header row, one row per LocalBasketEntry and
 * one footer row that carries the footnotes text. getItemCount and getItemViewType map adapter
 * positions to these three row kinds. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills item rows and wires their clicks to the constructor callbacks. A quantity
 * tap opens an AmountSelectionDialog, whose result comes back through ProductClickHandler into
 * onQuantityChange. Items come from ListAdapterBase, so every position after the header is shifted
 * by one.
 */
package app.basket5

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.basket2.LocalBasketEntry
import app.basket.reservation.AmountSelectionDialog
import app.basket3.loadPlaceholderImage
import app.binding.BasketItemBinding
import app.binding.FooterBinding
import app.binding.RelativeLayoutBinding
import app.common.adapter.ListAdapterBase
import app.glide.ImageLoader
import app.scroll.dpToPx
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import java.math.BigDecimal
import java.util.Currency

class BasketAdapter(
    val fragmentManager: FragmentManager,
    val imageLoader: ImageLoader.UrlLoader,
    val footnotesText: String,
    val onItemClick: (LocalBasketEntry) -> Unit,
    val onQuantityChange: (LocalBasketEntry, Int) -> Unit,
    val onDeleteClick: (LocalBasketEntry) -> Unit
) : ListAdapterBase<LocalBasketEntry, RecyclerView.ViewHolder>() {

    /**
     * Header and footer are added only when there are entries, so an empty basket shows no rows at
     * all; with 3 entries the count is 5.
     */
    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else items.size + 2
    }

    /**
     * With 3 entries, position 0 is the header, 1 to 3 are items and 4 (size + 1) is the footer;
     * this must agree with getItemCount and with the position - 1 shift in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            items.size + 1 -> VIEW_TYPE_FOOTER
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows show no entry data, so that branch binds nothing.
        when (holder) {
            is HeaderViewHolder -> {
            }
            is BasketItemViewHolder -> {
                // Skips the header, so adapter position 1 is entry 0.
                val item = getItem(position - 1)
                with(holder.viewBinding) {
                    basketProductBrand.text = item.brand
                    basketProductName.text = item.name
                    basketProductSize.text = root.context.getString(R.string.size_label, item.size)

                    // Currency.getInstance throws IllegalArgumentException when item.currency is
                    // not a known ISO 4217 code.
                    val curreny = Currency.getInstance(item.currency)
                    val bigDecimalShopPrice = BigDecimal(item.shopPrice)
                    val formattedPrice = formatting.CurrencyFormatter.format(bigDecimalShopPrice, curreny)
                    basketProductPrice.text = formattedPrice

                    loadPlaceholderImage(imageLoader, item.imageUrl, holder.viewBinding.basketProductImage)

                    // Quantity choices from 1 up to the per-order maximum
                    val quantities = mutableListOf<String>()
                    for (i in 1..item.maxCountPerOrder) {
                        quantities.add(i.toString())
                    }
                    val quantitiesAdapter = ArrayAdapter(
                        root.context,
                        R.layout.brandon_spinner_item,
                        quantities.toMutableList()
                    ).apply {
                        setDropDownViewResource(R.layout.brandon_spinner_dropdown_item)
                    }

                    // Shows the current quantity as text; tapping it opens the picker set up
                    // below.
                    basketProductQuantity.text = item.quantity.toString()
                    // The picker hands the entry with its new quantity on, with this row's adapter
                    // position (header included).
                    basketProductQuantity.setOnClickListener { AmountSelectionDialog().apply { localBasketEntry = item; changeQuantityRequestedListener = ProductClickHandler(this@BasketAdapter, position); localMode = true }.show(fragmentManager, "AmountDialog") }

                    // Each bind sets the delete visibility and all three listeners again, so a
                    // recycled holder does not keep the callbacks of the entry it showed before.
                    holder.viewBinding.basketProductDelete.setVisibleOrGone(true)
                    holder.viewBinding.basketProductDelete.setOnClickListener { onDeleteClick(item) }
                    holder.viewBinding.root.setOnClickListener { onItemClick(item) }
                }
            }
            is FooterViewHolder -> {
                with(holder.viewBinding) {
                    footer.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0))
                    footer.text = this@BasketAdapter.footnotesText
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Unknown view types throw, so every value that getItemViewType returns needs a branch
        // here.
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.basket_item_view, parent, false)
                BasketItemViewHolder(BasketItemBinding.bind(v))
            }
            VIEW_TYPE_HEADER -> {
                HeaderViewHolder(
                    RelativeLayoutBinding.bind(
                        LayoutInflater.from(parent.context).inflate(R.layout.item_local_basket_header, parent, false)
                    )
                )
            }
            VIEW_TYPE_FOOTER -> {
                // attachToParent is false because RecyclerView attaches item views itself.
                FooterViewHolder(
                    FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }
    }

    /**
     * Distinct type ids shared by getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_HEADER = 2
        private const val VIEW_TYPE_FOOTER = 3
    }

    inner class BasketItemViewHolder(val viewBinding: BasketItemBinding) : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Keeps no binding field because the header is never bound.
     */
    inner class HeaderViewHolder(binding: RelativeLayoutBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    inner class FooterViewHolder(val viewBinding: FooterBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
