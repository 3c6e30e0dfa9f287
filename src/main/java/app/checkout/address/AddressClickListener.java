/*
 * Click handler for one address row. It moves the adapter's selection to the clicked position and
 * then reports the address and position through the adapter's onSelect callback. The holder,
 * position and address are fixed at construction, so a click reports the position the listener was
 * built with.
 */
package app.checkout.address;

import android.view.View;

import com.zenlebex.service.model.Address;

import kotlin.jvm.internal.Intrinsics;

public final class AddressClickListener implements View.OnClickListener {

    public final AddressListAdapter.AddressViewHolder holder;
    public final int position;
    public final AddressListAdapter owner;
    public final Address address;

    public AddressClickListener(AddressListAdapter.AddressViewHolder addressViewHolder, int position, AddressListAdapter addressListAdapter, Address address) {
        this.holder = addressViewHolder;
        this.position = position;
        this.owner = addressListAdapter;
        this.address = address;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddressListAdapter.AddressViewHolder addressViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(addressViewHolder, "this$0");
        AddressListAdapter addressListAdapter = this.owner;
        Intrinsics.checkNotNullParameter(addressListAdapter, "this$1");
        Address address = this.address;
        // Each of the three checks throws if its value is null, before any selection state
        // changes.
        Intrinsics.checkNotNullParameter(address, "$address");
        // The old selectedPosition must be refreshed before it is overwritten, so both the
        // previous and the new row redraw.
        addressListAdapter.notifyItemChanged(addressListAdapter.getSelectedPosition());
        AddressListAdapter selectedAdapter = addressListAdapter;
        int position = this.position;
        selectedAdapter.setSelectedPosition(position);
        selectedAdapter.notifyItemChanged(position);
        // The callback runs only after both the old and the new row have been notified, with the
        // position boxed as an Integer.
        addressListAdapter.getOnSelect().invoke(address, Integer.valueOf(position));
    }
}
