/*
 * Copies an order item's details to the clipboard on long press and confirms with a snackbar.
 */
package app.orders;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlebex.R;
import com.zenlebex.service.model.OrderItem;

import java.util.ArrayList;

import app.binding.OrderItemBinding;
import app.scroll.ViewUtilsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class OrderItemLongClickListener implements View.OnLongClickListener {
    public final OrderGroupAdapter.OrderItemViewHolder viewHolder;
    public final OrderItemBinding binding;
    public final OrderItem orderItem;

    public OrderItemLongClickListener(OrderGroupAdapter.OrderItemViewHolder viewHolder, OrderItemBinding binding, OrderItem orderItem) {
        this.viewHolder = viewHolder;
        this.binding = binding;
        this.orderItem = orderItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        OrderItemBinding binding = this.binding;
        OrderItem orderItem = this.orderItem;
        ConstraintLayout root = binding.getRoot();
        Context context = root.getContext();
        ArrayList<String> arrayList = new ArrayList<>();
        // Brand is always the first line, while the name is added only when non-empty.
        arrayList.add(orderItem.brand);
        String name = orderItem.name;
        if (name.length() > 0) {
            arrayList.add(orderItem.name);
        }
        // The size is inserted through a formatted string resource, so the label wording comes
        // from resources.
        String sizeLabel = context.getString(R.string.size_label, orderItem.size);
        arrayList.add(sizeLabel);
        arrayList.add(orderItem.getShopPriceString());
        // Lines are joined with newlines, and the -1 limit disables truncation. For example, an
        // item with an empty name copies three lines: brand, size label and price.
        ViewUtilsKt.copyToClipboard(root, "product", CollectionsKt.joinToString(arrayList, "\n", "", "", -1, "...", null));
        String message = root.getContext().getString(R.string.product_details_copied);
        ViewUtilsKt.showSnackbar(root, message, "", () -> Unit.INSTANCE);
        // Returning true consumes the long press.
        return true;
    }
}
