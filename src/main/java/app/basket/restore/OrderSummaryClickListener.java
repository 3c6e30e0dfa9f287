/*
 * Click listener that serves three targets, chosen by type. Type 0 sends a basket entry to the
 * restore adapter's move-to-basket handler. Type 1 sends an ad banner to its view holder's action
 * listener. Any other value sends an order summary to the order list adapter. The target and item
 * are stored untyped and cast on each click, so type must match the kinds passed in.
 */
package app.basket.restore;

import android.view.View;

import com.zenlebex.models.OrderGroupSummaryModel;
import com.zenlebex.service.model.AdBanner;
import com.zenlebex.service.model.OrderGroupSummary;

import app.basket2.LocalBasketEntry;

import campaign.viewholders.AdBannerViewHolder;

import hj.j_2;

import orders.OrderListAdapter;

public final class OrderSummaryClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final int position;
    public final Object item;

    public OrderSummaryClickListener(int position, int type, Object target, Object item) {
        this.type = type;
        this.target = target;
        this.position = position;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                RestoreBasketAdapter adapter = (RestoreBasketAdapter) this.target;
                LocalBasketEntry item = (LocalBasketEntry) this.item;
                Integer boxedPosition = this.position;
                j_2.f(adapter, "this$0");
                j_2.f(item, "$item");
                // The handler receives the row position, boxed as Integer, together with the
                // entry.
                adapter.onMoveToBasketClick.onItemClick(boxedPosition, item);
                return;
            case 1:
                AdBannerViewHolder viewHolder = (AdBannerViewHolder) this.target;
                AdBanner banner = (AdBanner) this.item;
                int bannerPosition = this.position;
                int defaultPosition = AdBannerViewHolder.DEFAULT_POSITION;
                j_2.f(viewHolder, "this$0");
                j_2.f(banner, "$adBanner");
                viewHolder.actionListener.onBannerClick(Integer.valueOf(bannerPosition), banner);
                return;
            default:
                OrderListAdapter orderListAdapter = (OrderListAdapter) this.target;
                OrderGroupSummaryModel model = (OrderGroupSummaryModel) this.item;
                int summaryPosition = this.position;
                int viewType = OrderListAdapter.OrderViewHolder.viewType;
                j_2.f(orderListAdapter, "this$0");
                j_2.f(model, "$summary");
                // Here position acts as a selector rather than a row: 1 routes the summary's raw
                // value to onPaymentClick, and anything else routes it to onOrderClick. For
                // example, position 0 calls onOrderClick(model.raw).
                if (summaryPosition == 1) {
                    OrderGroupSummary paymentSummary = model.raw;
                    j_2.e(paymentSummary, "summary.raw");
                    orderListAdapter.onPaymentClick.invoke(paymentSummary);
                    return;
                }
                OrderGroupSummary orderSummary = model.raw;
                j_2.e(orderSummary, "summary.raw");
                orderListAdapter.onOrderClick.invoke(orderSummary);
                return;
        }
    }

    /**
     * Fixes type to 2, which falls to the default branch, so this constructor always builds an
     * order-list listener.
     */
    public OrderSummaryClickListener(int position, OrderListAdapter target, OrderGroupSummaryModel item) {
        this.type = 2;
        this.position = position;
        this.target = target;
        this.item = item;
    }
}
