package app.orders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlebex.R;
import com.zenlebex.models.OrderGroupSummaryModel;
import com.zenlebex.service.model.OrderGroupSummary;
import com.zenlebex.service.model.OrderItem;

import app.binding.OrderItemBinding;
import app.scroll.ViewUtilsKt;
import kotlin.Unit;
import orders.OrderListAdapter;

public final class CopyClickListener implements View.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public CopyClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 copies an item number, mode 1 opens an order, any other mode does nothing.
        // first and second must match the chosen mode, or the casts throw.
        int mode = this.mode;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0: {
                OrderItemBinding binding = (OrderItemBinding) first;
                OrderGroupEntry orderGroupMember = (OrderGroupEntry) second;
                ConstraintLayout root = binding.getRoot();
                // The entry must actually be an OrderItem; the clip label is "itemNumber".
                String ean13 = ((OrderItem) orderGroupMember).ean13;
                ViewUtilsKt.copyToClipboard(root, "itemNumber", ean13);
                String message = root.getContext().getString(R.string.item_number_copied);
                ViewUtilsKt.showSnackbar(root, message, "", () -> Unit.INSTANCE);
                return;
            }
            case 1: {
                OrderListAdapter orderListAdapter = (OrderListAdapter) first;
                OrderGroupSummaryModel summary = (OrderGroupSummaryModel) second;
                OrderGroupSummary raw = summary.raw;
                // Hands the callback the raw summary, not the wrapping model.
                orderListAdapter.getOnOrderClick().invoke(raw);
                return;
            }
            default: {
                // Search suggestions call their own callback from the suggestions adapter, so
                // no other mode is built.
                return;
            }
        }
    }
}
