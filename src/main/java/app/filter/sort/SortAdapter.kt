/*
 * Shows sort options in a list and marks the option equal to the preselected one with the primary
 * colour and a visible check icon. Each row click passes that row's option to the supplied
 * callback. The selection is fixed when the adapter is constructed, so the marking changes only
 * when a new adapter is built.
 */
package app.filter.sort

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ItemSortBinding
import app.common.adapter.ListAdapterBase
import app.scroll.resolveAttrColor
import app.scroll.setVisibleIf
import com.zenlebex.R
import com.zenlebex.tracking.BundleBuilder
import sort.SortOption

class SortAdapter(
    private val selectedSorting: SortOption,
    private val onSortClickListener: (SortOption) -> Unit
) : ListAdapterBase<SortOption, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = BundleBuilder.inflate(parent, R.layout.item_sort, parent, false)

        // Rows are inflated and bound by hand. missingId follows the lookups in order, so the
        // exception names the first view that is absent.
        var missingId = R.id.imgSortCheck
        val imgSortCheck = ViewBindings.findChildViewById<ImageView>(v, R.id.imgSortCheck)
        if (imgSortCheck != null) {
            missingId = R.id.txtSortName
            val txtSortName = ViewBindings.findChildViewById<TextView>(v, R.id.txtSortName)
            if (txtSortName != null) {
                val imageWrapper = ItemSortBinding(v as LinearLayout, imgSortCheck, txtSortName)
                return SortViewHolder(imageWrapper)
            }
        }
        // Reached when either view is missing; the message carries that id's resource name.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    inner class SortViewHolder(val binding: ItemSortBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SortViewHolder).binding.apply {
            val sortBy = getItem(position)
            txtSortName.setText(sortBy.labelRes)
            // This single equality check decides both the colour and whether the check icon shows.
            val selected = selectedSorting == sortBy
            val colorAttr =
                if (selected) R.attr.colorPrimary else android.R.attr.textColorPrimary
            txtSortName.setTextColor(root.context.resolveAttrColor(colorAttr))
            // The check drawable is tinted even when it is hidden, so it always matches the text
            // colour.
            DrawableCompat.setTint(imgSortCheck.drawable, root.context.resolveAttrColor(colorAttr))
            imgSortCheck.setVisibleIf(selected)
            // Each bind sets a new listener, which replaces the one from the item this holder
            // showed before.
            root.setOnClickListener {
                onSortClickListener(sortBy)
            }
        }
    }
}
