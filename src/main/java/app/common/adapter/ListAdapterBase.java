/*
 * Generic RecyclerView adapter base that owns an in-memory item list. The count and lookups read
 * that list, and setItems and removeItem change it and then notify observers so the views rebind.
 */
package app.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ListAdapterBase<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final ArrayList<M> items;

    public ListAdapterBase() {
        super();
        ArrayList list = new ArrayList();
        items = new ArrayList(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items before it are
        // removed or inserted.
        return (long) position;
    }

    public final M getItem(int position) {
        return items.get(position);
    }

    // Removes the item and notifies the observers.
    public final void removeItem(int position) {
        ArrayList<M> items = this.items;
        // An out-of-range position throws here, before any observer is notified.
        items.remove(position);
        notifyItemRemoved(position);
        // size is read after the removal, e.g. 5 items, remove position 2, gives the call (2, 2).
        notifyItemRangeChanged(position, items.size() - position);
    }

    public void setItems(Collection<? extends M> collection) {
        items.clear();
        items.addAll(collection);
        notifyDataSetChanged();
    }
}
