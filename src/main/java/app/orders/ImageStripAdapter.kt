/*
 * Shows a strip of image URL strings as clickable thumbnails. Each URL has its "{dimension}"
 * placeholder replaced by "rc" before loadPlaceholderImage loads it through the given loader.
 * Every thumbnail calls the same onClick, which gets no position.
 */
package app.orders

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.basket3.loadPlaceholderImage
import app.binding.ImageViewsBinding
import app.common.adapter.ListAdapterBase
import app.glide.ImageLoader
import com.zenlebex.R
import com.zenlebex.tracking.BundleBuilder

class ImageStripAdapter(private val imageLoader: ImageLoader.UrlLoader, private val onClick: () -> Unit) : ListAdapterBase<String, RecyclerView.ViewHolder>() {
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder creates only ImageViewHolder instances.
    val holder = holder as ImageViewHolder
    loadPlaceholderImage(imageLoader, getItem(position).replace("{dimension}", "rc"), holder.binding.imgProduct)
    holder.binding.root.setOnClickListener { onClick() }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // A null from inflate becomes a NullPointerException naming rootView.
    val view = BundleBuilder.inflate(parent, R.layout.item_image_mini, parent, false)
      ?: throw NullPointerException("rootView")
    // The layout's root view is the image itself
    val imageView = view as AppCompatImageView
    // The one image view serves as both the binding's root and its image field.
    return ImageViewHolder(ImageViewsBinding(imageView, imageView))
  }

  class ImageViewHolder(binding: ImageViewsBinding) : RecyclerView.ViewHolder(binding.root) {
    val binding: ImageViewsBinding

    companion object {
      const val TYPE_IMAGE = 0
    }

    init {
      this.binding = binding
    }
  }
}
