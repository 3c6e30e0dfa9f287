/*
 * Feeds an ExpandableListView with basket entries grouped into BasketEntryGroupModel items, with
 * one header per group and one row per entry. Header and row views are recycled, and their holders
 * are kept in each view's tag. Each row bind creates new click listeners that carry this adapter
 * and the bound entry, so actions reach basketItemListener through it. Ids are plain positions,
 * and nothing here calls notify after groupModels is replaced.
 */
package app.basket6

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import androidx.fragment.app.FragmentManager
import app.basket3.loadPlaceholderImage
import formatting.CurrencyFormatter
import app.glide.ImageLoader
import app.rx.functions.BasketEntryListener
import com.zenlebex.R
import com.zenlebex.service.model.BasketEntry
import com.zenlebex.service.model.BasketEntryGroupModel

class BasketAdapter(
    context: Context,
    val imageLoader: ImageLoader.UrlLoader,
    @JvmField val basketItemListener: BasketEntryListener,
    @JvmField val fragmentManager: FragmentManager?
) : BaseExpandableListAdapter() {

    val layoutInflater = LayoutInflater.from(context)
    /**
     * Label strings are resolved once at construction, so binding a row needs no resource lookup.
     */
    val sizeLabel = context.getString(R.string.size)
    /**
     * Used as a format string, with the entry name as its argument when a row is bound.
     */
    val deleteLabel = context.getString(R.string.basket_delete_item)
    val itemLayoutId = R.layout.basket_item_view
    /**
     * Starts empty, so the group count is zero until callers assign a new list.
     */
    var groupModels: ArrayList<BasketEntryGroupModel> = ArrayList()

    init {
        notifyDataSetInvalidated()
    }

    /**
     * Looks up the entry by group index, then by child index, and throws if either index is out of
     * range.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return (groupModels[groupPosition] as BasketEntryGroupModel).basketEntries[childPosition]
    }

    /**
     * The id is only the position within the group, which is why hasStableIds returns false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {

        val basketEntry = getChild(groupPosition, childPosition) as BasketEntry

        val view: View
        val holder: BasketItemHolder

        // Inflates without attaching, because the list attaches the row itself; the holder goes
        // into the tag so later binds can skip findViewById.
        if (convertView == null) {
            view = layoutInflater.inflate(itemLayoutId, parent, false)
            holder = BasketItemHolder(view)
            view.tag = holder
        } else {
            // Assumes the recycled view came from the branch above, so its tag holds a
            // BasketItemHolder.
            view = convertView
            holder = view.tag as BasketItemHolder
        }

        holder.brand.text = basketEntry.brand
        holder.name.text = basketEntry.name
        val imageUrl = basketEntry.imageUrl.forType("rc")
        loadPlaceholderImage(imageLoader, imageUrl, holder.image)

        // The container is optional in the layout, and a new listener per bind keeps a reused row
        // from acting on its previous entry.
        holder.container?.setOnClickListener(BasketActionListener(0, this, basketEntry))

        holder.size.text = "$sizeLabel: ${basketEntry.size}"

        // When the layout has a delete button, it is shown and described with the entry's name.
        holder.delete?.let { imageButton ->
            imageButton.contentDescription = deleteLabel.format(basketEntry.name)
            imageButton.visibility = View.VISIBLE
            // The group and child positions travel with the listener, so the callback knows where
            // the entry sits.
            imageButton.setOnClickListener(BasketItemActionsListener(this, basketEntry, groupPosition, childPosition))
        }

        holder.quantity.text = basketEntry.quantity.toString()
        holder.quantity.setOnClickListener(BasketAmountClickListener(this, basketEntry))

        // Formats the price in the entry's own currency.
        holder.price.text = CurrencyFormatter.format(basketEntry.shopPrice, basketEntry.currency)
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return (groupModels[groupPosition] as BasketEntryGroupModel).basketEntries.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupModels[groupPosition]
    }

    override fun getGroupCount(): Int {
        return groupModels.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {

        val basketEntryGroupModel = getGroup(groupPosition) as BasketEntryGroupModel
        val view: View
        val holder: DeliveryDateHolder
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.basket_item_group_view, parent, false)
            holder = DeliveryDateHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as DeliveryDateHolder
        }

        // The parent must be an ExpandableListView or this cast throws; binding a header always
        // expands its group, so groups cannot stay collapsed.
        val listView = parent as ExpandableListView
        listView.expandGroup(groupPosition)

        // A null deliveryPeriod leaves the header text empty.
        holder.deliveryDate.text = basketEntryGroupModel.deliveryPeriod?.toFormattedString(holder.context) ?: ""
        return view
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Rows are never selectable, so all interaction goes through the click listeners set in
     * getChildView.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }
}
