package app.checkout.address;

import android.view.View;

import com.zenlebex.service.model.Address;

import hj.j_2;

/**
 * Click handler for one address row: moves the adapter's selection to this row, then reports the
 * address and its position through onSelect.
 */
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
        j_2.f(addressViewHolder, "this$0");
        AddressListAdapter addressListAdapter = this.owner;
        j_2.f(addressListAdapter, "this$1");
        Address address = this.address;
        j_2.f(address, "$address");
        // The old selectedPosition must go to g before it is overwritten, so g receives both the
        // previous and the new row.
        addressViewHolder.adapter.g(addressViewHolder.adapter.selectedPosition);
        AddressListAdapter selectedAdapter = addressViewHolder.adapter;
        int position = this.position;
        selectedAdapter.selectedPosition = position;
        selectedAdapter.g(position);
        addressListAdapter.onSelect.g0(address, Integer.valueOf(position));
    }
}
