/*
 * Feeds a RecyclerView with products framed by extra rows: a count header at position 0, the
 * products, an optional login banner and a footer at the end. With empty searchText there are two
 * extra rows; otherwise a third, the banner, sits at getLoginPosition and pushes every later
 * product down one slot. getItemCount, getItemViewType, ProductViewHolder.bind, appendProducts and
 * isLoginPosition all share this position arithmetic, so a change to the row layout must be made
 * in all of them. setItems also restarts the paging state of endlessScrollListener.
 */
package app.ui.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.basket3.loadPlaceholderImage
import app.binding.FooterBinding
import app.binding.LinearLayoutTextBinding
import app.binding.ProductItemBinding
import app.binding.WelcomeAuthBinding
import app.common.adapter.EndlessScrollListener
import app.common.adapter.ListAdapterBase
import app.favorites2.FavoriteButtonView
import app.glide.ImageLoader
import app.login2.LoginItemHolder
import app.scroll.dpToPx
import app.scroll.getColor
import app.scroll.setGoneOrInvisible
import app.scroll.setGrayscale
import app.scroll.setVisibleIf
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import com.zenlebex.service.model.ImageUrl
import com.zenlebex.service.model.Product
import com.zenlebex.service.model.ProductState
import onboarding.welcome.HorizontalWelcomeFragment as WelcomeHorizontalFragment
import formatting.CurrencyFormatter

/**
 * onFavoriteSelectListener runs on a click anywhere on a product row and receives that row's
 * adapter position, not its index into items.
 */
class ProductListAdapter(
    val imageLoader: ImageLoader.UrlLoader,
    val footnoteText: String,
    val productListView: FavoriteButtonView,
    var searchText: String?,
    val fragmentManager: FragmentManager,
    val onFavoriteSelectListener: (Product, position: Int) -> Unit,
) : ListAdapterBase<Product, RecyclerView.ViewHolder>() {

    /**
     * The header count is read from here, not from items, so it can exceed the number of rows
     * loaded so far.
     */
    var totalItems: Int = 0
    /**
     * Must be assigned before setItems is first called, because setItems writes to it and an
     * unassigned lateinit property throws on access.
     */
    lateinit var endlessScrollListener: EndlessScrollListener
    var showFooter: Boolean = true

    companion object {
        private const val VIEW_TYPE_PRODUCT_SET_HEADER = 3
        private const val VIEW_TYPE_PRODUCT = 1
        private const val VIEW_TYPE_PRODUCT_SET_FOOTER = 2
        private const val VIEW_TYPE_AUTH_BOTTOM_BANNER = 4
    }

    /**
     * An empty list shows no rows at all, not even the header or footer. Otherwise 10 products
     * give 12 rows, or 13 with search text because of the banner.
     */
    override fun getItemCount(): Int = if (items.isEmpty()) {
        0
    } else {
        items.size + if (searchText.isNullOrEmpty()) 2 else 3
    }

    /**
     * The footer is checked first. With search text and 10 products the banner is at 5, the footer
     * at 12, and positions 1–4 and 6–11 hold products.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            isLoginPosition(position) -> VIEW_TYPE_PRODUCT_SET_FOOTER
            position == 0 -> VIEW_TYPE_PRODUCT_SET_HEADER

            position == getLoginPosition() && !searchText.isNullOrEmpty() -> VIEW_TYPE_AUTH_BOTTOM_BANNER

            else -> VIEW_TYPE_PRODUCT
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind()
            is ProductViewHolder -> holder.bind(position)
            is FooterViewHolder -> holder.bind()
            is LoginItemHolder -> {
                holder.binding.title.text = holder.title
            }
        }
    }

    /**
     * Each layout is inflated with attachToRoot false, because RecyclerView attaches item views
     * itself; an unknown view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_PRODUCT_SET_HEADER -> HeaderViewHolder(
                LinearLayoutTextBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_header_product_set, parent, false)
                )
            )
            VIEW_TYPE_PRODUCT_SET_FOOTER -> FooterViewHolder(
                FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            VIEW_TYPE_PRODUCT -> ProductViewHolder(
                ProductItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_product, parent, false)
                )
            )
            VIEW_TYPE_AUTH_BOTTOM_BANNER -> LoginItemHolder(
                WelcomeAuthBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_login_registration, parent, false)
                ), searchText.orEmpty()
            )
            else -> throw IllegalArgumentException("Invalid view type: $viewType")
        }

    /**
     * The banner's content is a fragment placed in the holder's container on every attach. A
     * fragment already held under the tag auth-banner is reused; otherwise a new one is created.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is LoginItemHolder -> {
                val fm = fragmentManager
                val welcomeFragment = if (fm.findFragmentByTag("auth-banner") == null) {
                    WelcomeHorizontalFragment.newInstance("Produktliste", true, true)
                } else {
                    fm.findFragmentByTag("auth-banner") as WelcomeHorizontalFragment
                }
                val ft = fm.beginTransaction()
                ft.replace(R.id.flWelcomeContainer, welcomeFragment, "auth-banner")
                ft.commit()
            }
            else -> {}
        }
    }

    override fun setItems(collection: Collection<Product>) {
        super.setItems(collection)
        // Start paging over for the new data set
        endlessScrollListener.currentPage = 0
        // The page counter, the remembered item count and the loading flag are all reset together,
        // so no paging state from the old list carries into the new one.
        endlessScrollListener.previousTotalItemCount = 0
        endlessScrollListener.loading = true
    }

    /**
     * New products go after the existing ones, so the first inserted position is the old
     * items.size plus the header, plus the banner when search text is set. With 20 items and
     * search text the range starts at 22; without search text it starts at 21.
     */
    fun appendProducts(data: Collection<Product>) {
        val size = if (searchText.isNullOrEmpty()) {
            items.size + 1
        } else {
            items.size + 2
        }
        items.addAll(data)
        notifyItemRangeInserted(size, data.size)
    }

    /**
     * The banner follows at most the first four products. With 3 items it comes right after the
     * last product at position 4; with more than 4 items it is at position 5.
     */
    fun getLoginPosition(): Int {
        return if (items.size > 4) 5 else items.size + 1
    }

    /**
     * Matches only the footer, the last row: one past the products, plus one more when the banner
     * row exists.
     */
    fun isLoginPosition(position: Int): Boolean =
        if (searchText.isNullOrEmpty()) {
            position == items.size + 1
        } else {
            position == items.size + 2
        }


    inner class ProductViewHolder(val binding: ProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            // Maps the adapter position back to an index into items by subtracting the header, and
            // also the banner once past it when search text is set. With search text, position 6
            // reads items[4].
            val product = items[if (position < getLoginPosition() || searchText.isNullOrEmpty()) position - 1 else position - 2]
            with(binding) {
                brandName.text = product.brand
                productName.text = product.name
                loadPlaceholderImage(imageLoader, product.imageUrl.forType(ImageUrl.TYPE_NORMAL), productImage)
                productCurrentPrice.text = product.formattedPrice
                productBasePrice.text = product.formattedBasePrice
                uvp.visibility = if (product.hasRetailPrice()) View.VISIBLE else View.INVISIBLE
                productRetailPrice.visibility =
                    if (product.hasRetailPrice()) View.VISIBLE else View.INVISIBLE
                productRetailPrice.text = when {
                    product.hasRetailPrice() -> CurrencyFormatter.format(product.retailPrice, product.currency)
                    else -> ""
                }

                val isAvailable = product.state == ProductState.AVAILABLE
                productName.visibility = if (isAvailable) View.VISIBLE else View.INVISIBLE

                // Any product that is not AVAILABLE is drawn at half opacity and its name is
                // hidden.
                val productAlpha = when (isAvailable) {
                    true -> 1f
                    else -> 0.5f
                }

                brandName.alpha = productAlpha
                productName.alpha = productAlpha
                productPrices.alpha = productAlpha
                productBasePrice.alpha = productAlpha
                productImage.alpha = productAlpha

                // Prices and the image color filter are reset on every bind, because a recycled
                // holder may still carry the hidden prices or grayscale of an UNKNOWN product
                // bound before.
                productPrices.visibility = View.VISIBLE
                productImage.clearColorFilter()
                when (product.state) {
                    ProductState.RESERVED -> {
                        productStatus.setVisibleOrGone(true)
                        productStatus.text = root.context.getString(R.string.reserved)
                        productStatus.setTextColor(getColor(root.context, R.color.red))
                    }
                    ProductState.SOLD_OUT -> {
                        productStatus.setVisibleOrGone(true)
                        productStatus.text = root.context.getString(R.string.sold_out)
                        productStatus.setTextColor(getColor(root.context, R.color.almost_black))
                    }
                    // UNKNOWN shows the same sold-out label as SOLD_OUT, and in addition hides the
                    // prices and turns the image grayscale.
                    ProductState.UNKNOWN -> {
                        productStatus.setVisibleOrGone(true)
                        productStatus.text = root.context.getString(R.string.sold_out)
                        productStatus.setTextColor(getColor(root.context, R.color.almost_black))
                        productPrices.visibility = View.INVISIBLE
                        productImage.setGrayscale()
                    }
                    else -> productStatus.setGoneOrInvisible(false)
                }

                btnFavorite.setProduct(product, productListView)
                root.setOnClickListener { onFavoriteSelectListener(product, position) }
            }
        }
    }

    inner class HeaderViewHolder(val binding: LinearLayoutTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The count passed into the string resource is totalItems, not the size of items.
            binding.text.text = String.format(binding.root.resources.getString(R.string.filter_article_count, totalItems))
        }
    }

    inner class FooterViewHolder(val binding: FooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Padding is zeroed on each bind, and the footer's visibility is set from showFooter
            // through setVisibleIf.
            binding.footer.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0))
            binding.footer.setVisibleIf(!showFooter)
            binding.footer.text = footnoteText
        }
    }

}
