/*
 * Adapts the category list to an ExpandableListView in which every category is a group with no
 * children, so each row is a single leaf with an image and a name. getGroupView reuses a recycled
 * row through the GroupHolder in its tag, or inflates and checks a new one. It then loads the
 * image with a placeholder and sets a click handler that passes the category to onItemClick.
 */
package app.categories

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenlebex.R
import com.zenlebex.service.model.ProductSetWithServerTime
import com.zenlebex.ui.common.views.CircularImageView
import databinding.CategoryGroupBinding
import app.glide.ImageLoader
import app.basket3.ImageSizes

class CategoryExpandableAdapter(
    val context: Context,
    val imageLoader: ImageLoader.UrlLoader,
    val onItemClick: (ProductSetWithServerTime) -> Unit
) : BaseExpandableListAdapter() {

    /**
     * Positions index straight into this list; ids equal positions and are not stable, so the
     * owner must notify the adapter after replacing the list.
     */
    var groups: List<ProductSetWithServerTime> = listOf()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false

    override fun getGroup(groupPosition: Int): Any = groups[groupPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * The child methods are stubs, since getChildrenCount returns 0 for every group.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any = Any()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = 0

    override fun getGroupCount(): Int = groups.size

    override fun getChildrenCount(groupPosition: Int): Int = 0

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View = View(context)

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val group = getGroup(groupPosition) as ProductSetWithServerTime

        // A recycled view must carry the GroupHolder set in its tag when it was inflated below; a
        // new row has each required child checked, with missingId naming the first one absent.
        val (rootView, binding) = convertView?.let {
            val holder = convertView.tag as GroupHolder
            convertView to holder.binding
        } ?: run {
            val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.item_category_group, parent, false)
            var missingId = R.id.categoryImage
            val categoryImage: CircularImageView? = itemView.findViewById(R.id.categoryImage)
            if (categoryImage != null) {
                missingId = R.id.categoryName
                val categoryName: TextView? = itemView.findViewById(R.id.categoryName)
                if (categoryName != null) {
                    val layout = itemView as LinearLayout
                    val binding = CategoryGroupBinding(layout, categoryImage, categoryName)
                    layout.tag = GroupHolder(binding)
                    return@run layout to binding
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }

        (parent as ExpandableListView).expandGroup(groupPosition)

        // Builds the image URL from the category's template and loads it into the circular view,
        // with a square placeholder shown meanwhile.
        val request = imageLoader.load(ImageSizes.imageUrlForScreen(group.imageUrlTemplate, 2, "", 2), false)
        request.requestBuilder.placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder_sq))
        request.requestBuilder.into(binding.categoryImage)

        binding.categoryName.text = group.name

        // The listener is reset on every bind, so a recycled row reports the category it currently
        // shows.
        binding.root.setOnClickListener {
            onItemClick(group)
        }
        return rootView
    }

    inner class GroupHolder(
        val binding: CategoryGroupBinding
    )
}
