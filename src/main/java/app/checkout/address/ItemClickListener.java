/*
 * Shared click handler for address and voucher rows, with the branch chosen by type. Both branches
 * move the adapter's single selection to the captured position, notify the old and new rows, and
 * then report the click through a callback. Address rows report the address and position through
 * onEdit. Voucher rows report only the voucher through onVoucherSelected.
 */
package app.checkout.address;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.ListAdapterBase;
import app.vouchers.VoucherAdapter;

import com.zenlebex.service.model.Address;
import com.zenlebex.service.model.Voucher;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    public final int type;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final ListAdapterBase adapter;
    public final Object payload;

    public ItemClickListener(RecyclerView.ViewHolder holder, int position, ListAdapterBase adapter, Object payload, int type) {
        this.type = type;
        this.holder = holder;
        this.position = position;
        this.adapter = adapter;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // type 0 handles an address row, any other value a voucher row
        switch (type) {
            // The holder, adapter and payload must be an AddressViewHolder, AddressListAdapter and
            // Address. A mismatched object throws ClassCastException at the casts.
            case 0: {
                final AddressListAdapter.AddressViewHolder addressViewHolder = (AddressListAdapter.AddressViewHolder) holder;
                final AddressListAdapter addressListAdapter = (AddressListAdapter) adapter;
                final Address address = (Address) payload;
                Intrinsics.checkNotNullParameter(addressViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(addressListAdapter, "this$1");
                Intrinsics.checkNotNullParameter(address, "$address");
                // The previous selectedPosition is refreshed before being replaced, then the new
                // position as well.
                addressListAdapter.notifyItemChanged(addressListAdapter.getSelectedPosition());
                AddressListAdapter selectedAdapter = addressListAdapter;
                int selected = position;
                selectedAdapter.setSelectedPosition(selected);
                selectedAdapter.notifyItemChanged(selected);
                // This branch reports through onEdit, not onSelect, after the selection has
                // already moved to this row.
                addressListAdapter.getOnEdit().invoke(address, Integer.valueOf(selected));
                return;
            }
            default: {
                // Any type other than 0, negative values included, lands here, so the objects must
                // be a VoucherViewHolder, VoucherAdapter and Voucher.
                final VoucherAdapter.VoucherViewHolder voucherViewHolder = (VoucherAdapter.VoucherViewHolder) holder;
                final VoucherAdapter voucherAdapter = (VoucherAdapter) adapter;
                final Voucher voucher = (Voucher) payload;
                Intrinsics.checkNotNullParameter(voucherViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(voucherAdapter, "this$1");
                Intrinsics.checkNotNullParameter(voucher, "$item");
                // Same order as the address branch: the old row is refreshed first, then the
                // selection is set and the new row is refreshed. If both are the same row, it is
                // notified twice.
                voucherAdapter.notifyItemChanged(voucherAdapter.getSelectedPosition());
                VoucherAdapter selectedAdapter = voucherAdapter;
                int selected = position;
                selectedAdapter.setSelectedPosition(selected);
                selectedAdapter.notifyItemChanged(selected);
                voucherAdapter.getOnVoucherSelected().invoke(voucher);
                return;
            }
        }
    }
}
