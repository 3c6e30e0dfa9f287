package app.basket.reservation

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.ListAdapterBase
import app.glide.ImageLoader
import app.basket3.loadPlaceholderImage
import com.zenlebex.R
import androidx.viewbinding.ViewBinding
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.FrameLayoutAltBinding

/**
 * Adapter implementation for image loading.
 *
 * @param imageLoader [ImageLoader]
 * @param itemBinding item view binding
 */
class ImageSliderAdapter(val imageLoader: ImageLoader.UrlLoader, val itemBinding: ViewBinding) :
    ListAdapterBase<String, RecyclerView.ViewHolder>() {

    /**
     * Holds the item view binding in the [RecyclerView.ViewHolder].
     *
     * @param itemViewBinding item view binding
     */
    inner class ImageViewHolder(itemViewBinding: ViewBinding) : RecyclerView.ViewHolder(itemViewBinding.root) {
        /**
         * Kept so that onBindViewHolder can reach the root view.
         */
        val binding: ViewBinding = itemViewBinding
    }

    private var itemBindingUsed = false

    // The given binding's view can serve one holder only; the other holders get the thumbnail layout inflated anew.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ImageViewHolder(
        if (!itemBindingUsed && itemBinding.root.parent == null) itemBinding.also { itemBindingUsed = true }
        else FrameLayoutAltBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_returns_thumbnail_slider, parent, false) as FrameLayout)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ImageViewHolder) {
            // Each item is an image URL string.
            val url: String = getItem(position)
            with(binding) {
                // The ImageView is looked up by ID on every bind, and the URL is loaded into it
                // with a placeholder.
                loadPlaceholderImage(imageLoader, url, root.findViewById<ImageView>(R.id.itemImage))
            }
        }
    }
}
