// Stand-in for com.xwray.groupie.Item (groupie), which Maven Central does not serve: a list row that
// names its layout and binds its data into a view holder.
package com.xwray.groupie;

public abstract class Item<VH extends GroupieViewHolder> {

    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);
}
