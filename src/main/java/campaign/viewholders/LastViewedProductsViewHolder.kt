/*
 * Binds a LastViewedProducts item into a titled product list backed by a
 * RecommendedProductAdapter. Each bind converts the stored entries to Product and resets the
 * end-of-list listener. Reaching the end fetches the next page from the session store.
 * PaginatedProductsMapper then updates the page counters, and AppendProductsCallback appends the
 * items and disposes the subscription.
 */
package campaign.viewholders

import com.zenlebex.R
import com.zenlebex.service.model.LastViewedProducts
import com.zenlebex.service.model.Product
import com.zenlebex.ui.components.campaigns.CampaignAdapter

import databinding.ItemLastViewedProductsBinding
import app.scroll.EndOfListListener
import app.favorites2.FavoriteButtonView
import app.glide.ImageLoader
import app.productdetails.RecommendedProductAdapter
import app.checkout.deps.CheckoutDependencies

class LastViewedProductsViewHolder(
    val binding: ItemLastViewedProductsBinding,
    val adapter: CampaignAdapter,
    val remoteRepository: CheckoutDependencies,
    favoriteListener: FavoriteButtonView,
    imageLoader: ImageLoader.UrlLoader,
    val campaignItemActionListener: CampaignAdapter.CampaignActionListener
) : CampaignAdapter.ItemViewHolder(binding.root) {
    /**
     * Updated on each bind, so the adapter's action callback reports the row's current position
     * after the holder is recycled.
     */
    private var position = DEFAULT_POSITION
    private var endOfListListener: EndOfListListener? = null
    /**
     * Created once per holder and reused across binds; bind changes only its items.
     */
    val productsAdapter = RecommendedProductAdapter(
        imageLoader,
        favoriteListener,
        FAVORITES_SCREEN_NAME,
        true,
        { campaignItemActionListener.onLastViewedProductsAction(position) },
        { product, _, placement ->
            campaignItemActionListener.onProductClick(product, placement)
        }
    )

    override fun bind(position: Int) {
        this.position = position
        val model = adapter.getItem(position) as LastViewedProducts

        val products = model.products.map {
            Product.from(it)
        }

        productsAdapter.setItems(products)
        binding.recyclerViewLastViewedProducts.adapter = productsAdapter

        // loads the next page when the end of the list is reached
        endOfListListener?.let { binding.recyclerViewLastViewedProducts.removeOnScrollListener(it) }
        // Replaces the listener from the previous bind, which was removed just above, so a
        // recycled holder does not gather one listener per bind.
        endOfListListener = EndOfListListener {
            // The item is re-read when the end is reached instead of using model, so page counters
            // updated by earlier loads are seen. Here position is the bind parameter.
            val current = adapter.getItem(position) as LastViewedProducts
            // For example, currentPage 0 with noOfPages 3 requests page 1, while at currentPage 2
            // the check 3 < 3 fails and loading stops.
            if (current.currentPage + 1 < current.noOfPages) {
                val nextPage = current.currentPage + 1
                val disposable = io.reactivex.rxjava3.disposables.CompositeDisposable()
                val request = androidx.core.app.SchedulerHelper.applySchedulers(
                    remoteRepository
                        .sessionStore
                        .getLastSeenProducts(nextPage)
                )
                val single = request.map { PaginatedProductsMapper(current)(it) }
                val callback = AppendProductsCallback(
                    current,
                    disposable
                )
                val observer = single.subscribe { products, error -> callback(products, error) }
                disposable.add(observer)
            }
        }.also { binding.recyclerViewLastViewedProducts.addOnScrollListener(it) }
        val context = binding.root.context
        val title = model.title
        // A title equal to the raw key string, or an empty title, falls back to the
        // recently_viewed_products_title resource.
        val titleText = if (title == "campaign.recentlyViewedProducts.title" || title == "") {
            context.getString(R.string.recently_viewed_products_title)
        } else {
            title
        }
        binding.title.text = titleText
        campaignItemActionListener.onLastViewedProductsClick(productsAdapter, model)
    }

    companion object {
        const val DEFAULT_POSITION = 0
        private const val FAVORITES_SCREEN_NAME = ""
    }
}
