/*
 * Each click builds a bottom sheet with two actions for one basket entry and shows it through the
 * adapter's fragment manager under the tag ActionDialog. The first action, with the empty-heart
 * icon and the favourites label, runs an IncreaseItemAction. The second, with the delete icon and
 * label, runs a RemoveItemAction.
 */
package app.basket6;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenlebex.R;
import com.zenlebex.service.model.BasketEntry;
import com.zenlebex.ui.components.basket.dialogs.ActionBottomSheetFragment;

import java.util.ArrayList;

public final class BasketItemActionsListener implements View.OnClickListener {

    public final BasketAdapter adapter;

    public final BasketEntry entry;

    /**
     * size and quantity are captured when the listener is created and passed unchanged to both
     * actions.
     */
    public final int size;

    public final int quantity;

    public BasketItemActionsListener(@NonNull BasketAdapter adapter, @NonNull BasketEntry entry, int size, int quantity) {
        this.adapter = adapter;
        this.entry = entry;
        this.size = size;
        this.quantity = quantity;
    }

    @Override
    public void onClick(View view) {
        final ArrayList<ActionBottomSheetFragment.Action> actions = new ArrayList<>();
        actions.add(new ActionBottomSheetFragment.Action(
                R.drawable.ic_heart_empty, R.string.action_push_to_favourites,
                new IncreaseItemAction(adapter,entry, size, quantity)
        ));
        actions.add(new ActionBottomSheetFragment.Action(
                R.drawable.ic_delete, R.string.delete,
                new RemoveItemAction(adapter,entry, size, quantity)
        ));
        final ActionBottomSheetFragment fragment = new ActionBottomSheetFragment();
        fragment.actions = actions;
        fragment.show(adapter.fragmentManager, "ActionDialog");

    }

}
