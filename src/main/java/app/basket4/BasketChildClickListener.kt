package app.basket4

import android.view.View
import android.widget.ExpandableListView
import com.zenlebex.service.model.BasketEntry

/**
 * A tapped basket row is handled like a tap on its container: it opens the entry's product.
 */
class BasketChildClickListener(private val fragment: BasketFragment) : ExpandableListView.OnChildClickListener {

    override fun onChildClick(parent: ExpandableListView, v: View, groupPosition: Int, childPosition: Int, id: Long): Boolean {
        val entry = parent.expandableListAdapter.getChild(groupPosition, childPosition) as BasketEntry
        fragment.onEntryRemoved(entry)
        return true
    }
}
