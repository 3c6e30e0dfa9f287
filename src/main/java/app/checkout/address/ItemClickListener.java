package app.checkout.address;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.ListAdapterBase;
import app.vouchers.VoucherAdapter;

import com.zenlebex.service.model.Address;
import com.zenlebex.service.model.Voucher;

import hj.j_2;

/**
 * One click handler for two row kinds: type decides how holder, adapter and payload are cast, so
 * they must match it or onClick throws ClassCastException.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int type;
    public final RecyclerView.a0_2 holder;
    public final int position;
    public final ListAdapterBase adapter;
    public final Object payload;

    public ItemClickListener(RecyclerView.a0_2 holder, int position, ListAdapterBase adapter, Object payload, int type) {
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
            // Same selection steps as AddressClickListener, but the result goes to onEdit instead
            // of onSelect.
            case 0: {
                final AddressListAdapter.AddressViewHolder addressViewHolder = (AddressListAdapter.AddressViewHolder) holder;
                final AddressListAdapter addressListAdapter = (AddressListAdapter) adapter;
                final Address address = (Address) payload;
                j_2.f(addressViewHolder, "this$0");
                j_2.f(addressListAdapter, "this$1");
                j_2.f(address, "$address");
                // The previous selectedPosition is passed to g before being replaced, then the new
                // position is passed as well.
                addressViewHolder.adapter.g(addressViewHolder.adapter.selectedPosition);
                AddressListAdapter selectedAdapter = addressViewHolder.adapter;
                int selected = position;
                selectedAdapter.selectedPosition = selected;
                selectedAdapter.g(selected);
                addressListAdapter.onEdit.g0(address, Integer.valueOf(selected));
                return;
            }
            // Every type other than 0 lands here, so payload must then be a Voucher and holder a
            // VoucherViewHolder.
            default: {
                final VoucherAdapter.VoucherViewHolder voucherViewHolder = (VoucherAdapter.VoucherViewHolder) holder;
                final VoucherAdapter voucherAdapter = (VoucherAdapter) adapter;
                final Voucher voucher = (Voucher) payload;
                final int viewType = VoucherAdapter.VoucherViewHolder.viewType;
                j_2.f(voucherViewHolder, "this$0");
                j_2.f(voucherAdapter, "this$1");
                j_2.f(voucher, "$item");
                voucherViewHolder.adapter.g(voucherViewHolder.adapter.selectedPosition);
                VoucherAdapter selectedAdapter = voucherViewHolder.adapter;
                int selected = position;
                selectedAdapter.selectedPosition = selected;
                selectedAdapter.g(selected);
                // The listener receives only the voucher, not its position.
                voucherAdapter.onVoucherSelected.invoke(voucher);
                return;
            }
        }
    }
}
