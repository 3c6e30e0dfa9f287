/*
 * One listener class handles three kinds of click, and type decides how the untyped owner and item
 * are cast. Type 0 removes a basket entry through the basket adapter's item listener. Type 1
 * reports a campaign banner click through the view holder's action listener. Any other value runs
 * the return instruction adapter's code action on the item's return slip, passing TRUE.
 */
package app.basket6;

import android.view.View;

import campaign.viewholders.CampaignViewHolder;
import app.visibility.CampaignBannerItem;
import com.zenlebex.service.model.BasketEntry;
import com.zenlebex.ui.components.orders.returns.instruction.ReturnInstructionAdapter;
import com.zenlebex.ui.components.orders.returns.instruction.ReturnInstructionItem;

public final class BasketActionListener implements View.OnClickListener {

    // Selects which kind of owner and item the two objects below are
    public final int type;

    public final Object adapter;

    public final Object entry;

    public BasketActionListener(int type, Object adapter, Object entry) {
        this.type = type;
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                ((BasketAdapter) adapter).basketItemListener.onEntryRemoved((BasketEntry) entry);
                return;
            case 1:
                ((CampaignViewHolder) adapter)
                        .getCampaignItemActionListener().onCampaignClicked((CampaignBannerItem) entry);
                return;
            // Every type other than 0 or 1 lands here, so owner and item must then be a
            // ReturnInstructionAdapter and an Instructions item.
            default:
                ((ReturnInstructionAdapter) adapter).getOnCodeAction().invoke(
                        ((ReturnInstructionItem.Instructions) entry).getReturnSlip(),
                        Boolean.TRUE);
                return;
        }
    }

}
