/*
 * Shows product sets as category tiles in a RecyclerView. Each bind sets the set's name and loads
 * an image whose URL is built from the set's URL template. It also sends taps on the tile to the
 * shared CampaignActionListener as onProductSetClick with that set.
 */
package com.zenlebex.ui.components.campaigns

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenlebex.R
import com.zenlebex.service.model.ProductSetWithServerTime
import app.common.adapter.ListAdapterBase
import databinding.ItemCategoryBinding
import app.glide.ImageLoader
import app.basket3.ImageSizes

class CategoryAdapter(
    private val imageLoader: ImageLoader.UrlLoader,
    private val actionListener: CampaignAdapter.CampaignActionListener
) : ListAdapterBase<ProductSetWithServerTime, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CategoryViewHolder) {
            // Inside this inner with, this@with refers to the ProductSetWithServerTime, not the
            // holder, so the click listener below passes the bound set.
            with(getItem(position)) {
                binding.txtCategory.text = name
                val imageUrl = ImageSizes.imageUrlForScreen(
                    imageUrlTemplate,
                    2,
                    "",
                    2
                )

                imageLoader
                    .load(imageUrl, false)
                    .requestBuilder
                    .into(binding.imgCategory)

                // The listener is set again on every bind, so a recycled holder reports the set it
                // now shows rather than an earlier one.
                binding.root.setOnClickListener { actionListener.onProductSetClick(this@with) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CategoryViewHolder(
            ItemCategoryBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
            )
        )

    inner class CategoryViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
