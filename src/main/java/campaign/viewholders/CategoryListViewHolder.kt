/*
 * Binds a CategoryList into a titled row with a nested RecyclerView. The holder creates one
 * CategoryAdapter and refills it with the model's categoryList on each bind.
 */
package campaign.viewholders

import com.zenlebex.service.model.CategoryList
import com.zenlebex.ui.components.campaigns.CampaignAdapter
import com.zenlebex.ui.components.campaigns.CategoryAdapter

import databinding.ItemCategoryStorefrontBinding as ItemCategoryListBinding
import app.glide.ImageLoader

class CategoryListViewHolder(
    val binding: ItemCategoryListBinding,
    val adapter: CampaignAdapter,
    imageLoader: ImageLoader.UrlLoader,
    actionListener: CampaignAdapter.CampaignActionListener
) : CampaignAdapter.ItemViewHolder(binding.root) {

    val categoryAdapter = CategoryAdapter(imageLoader, actionListener)

    override fun bind(position: Int) {
        val model = adapter.getItem(position) as CategoryList
        binding.title.text = model.title
        binding.recyclerView.run {
            // Inside run, adapter refers to the RecyclerView's property rather than the holder's
            // CampaignAdapter, so this line attaches categoryAdapter to the nested list.
            adapter = categoryAdapter
            isNestedScrollingEnabled = false
        }
        categoryAdapter.setItems(model.categoryList)
    }
}
