/*
 * Fragment that shows the user's order groups as a paged list and loads a further page when
 * scrolling reaches the end. onCreate creates the adapter. onActivityCreated starts the first
 * request only once, and later calls just redisplay the loaded items. loadOrders asks
 * OrdersService for currentPage. A success appends the items and stores the page count; a failure
 * shows an error with retry. The loading, loaded and ready flags control when a next page or a
 * retry may start. Requests are collected in disposables, which onDestroy disposes.
 */
package com.zenlebex.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlebex.R;
import com.zenlebex.core.B4FApp;
import com.zenlebex.models.OrderGroupSummaryModel;
import com.zenlebex.models.OrderGroupsResponse;
import com.zenlebex.order.OrderDetailsActivity_;
import com.zenlebex.ui.common.views.StatusView;

import app.common.adapters.OrdersAdapter;
import app.common.api.services.OrdersService;
import app.common.fragments.BaseFragment;
import app.common.listeners.EndlessScrollListener;
import app.common.listeners.RecyclerItemClickListener;
import app.common.rx.RxTransformer;

import n1.a.b0.e;

public final class OrdersFragment extends BaseFragment implements StatusView.RetryListener {

    public OrdersAdapter adapter;
    public final n1.a.a0.a disposables = new n1.a.a0.a();
    public boolean initialLoadDone;
    public boolean loaded;
    public boolean loading;
    public boolean ready;
    public RecyclerView recyclerView;
    public StatusView statusView;
    public int totalPages;
    public int currentPage;

    /**
     * The three flags are checked independently, so each true flag acts on statusView. Every
     * caller here passes exactly one true value.
     */
    public final void applyViewState(Boolean isLoading, Boolean isEmpty, Boolean hasError) {
        if (isLoading.booleanValue()) {
            this.statusView.showLoading();
        }
        if (hasError.booleanValue()) {
            this.statusView.showError(this);
        }
        if (isEmpty.booleanValue()) {
            this.statusView.showMessage(0, R.string.no_order_text, 0, R.drawable.ic_orders);
        }
    }

    public final void loadOrders() {
        // Errors are sent to onLoadFailed and responses to onOrdersLoaded. The resulting handle is
        // added to disposables so onDestroy can cancel a pending request.
        this.disposables.c(B4FApp.getService(OrdersService.class).getOrders(this.currentPage).a(bindToLifecycle()).a(RxTransformer.INSTANCE).a((e<Throwable>) error -> {
            onLoadFailed();
        }).d(response -> onOrdersLoaded(response)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ready stays false until the first load succeeds or fails, which blocks onRetry until
        // then.
        this.ready = false;
        // This id comes from com.zenlebex.b4f.R, while the layout and list ids come from
        // com.zenlebex.R.
        this.statusView = (StatusView) view.findViewById(com.zenlebex.b4f.R.id.statusView);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.list_orders);
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext()) {
            @Override
            public void onItemClick(View view, int index) {
                OrderGroupSummaryModel item = OrdersFragment.this.adapter.items.get(index);
                s1.a.a.a.a builder = OrderDetailsActivity_.createBuilder((Context) OrdersFragment.this.getActivity());
                // The tapped item's raw id goes into the builder's intent extras under
                // "orderGroupId" before the launch.
                builder.b.putExtra("orderGroupId", item.raw.getId());
                builder.a();
            }
        });
        this.recyclerView.addOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onEndReached(boolean reachedEnd) {
                if (reachedEnd) {
                    // Request the next page unless the last page is already shown
                    OrdersFragment ordersFragment = OrdersFragment.this;
                    // Pages are counted from zero. With totalPages 3 the pages are 0, 1 and 2, so
                    // at currentPage 2 no request is made. Before any response totalPages is 0, so
                    // the comparison is against -1 and passes.
                    if (ordersFragment.currentPage != ordersFragment.totalPages - 1) {
                        if (!OrdersFragment.this.loading) {
                            OrdersFragment.this.loading = true;
                            // currentPage is advanced before loadOrders so that the request asks
                            // for the new page.
                            OrdersFragment.this.currentPage++;
                            OrdersFragment.this.loadOrders();
                        }
                    }
                }
            }
        });
        this.recyclerView.setAdapter(this.adapter);
    }

    private void onOrdersLoaded(OrderGroupsResponse response) {
        OrdersAdapter adapter = this.adapter;
        // previousCount is read before addAll so the notified range starts where the old items
        // ended. For example, 20 existing items and 10 new ones give start 20 and length 10.
        int previousCount = adapter.a();
        adapter.items.addAll(response.items);
        // Notify the adapter about the appended range
        adapter.e.c(previousCount, response.items.size());
        this.loading = false;
        // Each response overwrites totalPages, which the scroll listener reads for its last-page
        // check.
        this.totalPages = response.pagination.numberOfPages;
        onPageLoaded();
    }

    @Override
    public void trackScreenView() {
        B4FApp.instance.tracker.trackScreen("Deine Bestellung");
    }

    public void refreshEmptyState() {
        this.statusView.hide();
        // With no items, the list is hidden (8 is View.GONE) and the no-orders message appears.
        // Otherwise the list is shown (0 is View.VISIBLE).
        if (this.adapter.a() == 0) {
            this.recyclerView.setVisibility(8);
            applyViewState(false, true, false);
            return;
        }
        this.recyclerView.setVisibility(0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initialLoadDone lives on the fragment rather than its view. When the view is recreated,
        // the items already in the adapter are redisplayed without a new request.
        if (!this.initialLoadDone) {
            applyViewState(true, false, false);
            loadOrders();
            this.initialLoadDone = true;
            return;
        }
        onPageLoaded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the adapter here rather than in onViewCreated keeps the loaded items across
        // view recreation. onViewCreated reattaches the same adapter.
        this.adapter = new OrdersAdapter();
    }

    @Override
    public void onDestroy() {
        this.disposables.dispose();
        super.onDestroy();
    }

    public void onLoadFailed() {
        // Setting loaded to false and ready to true is exactly the state onRetry needs before it
        // will reload.
        this.loaded = false;
        this.ready = true;
        this.recyclerView.setVisibility(8);
        applyViewState(false, false, true);
    }

    public void onPageLoaded() {
        this.statusView.hide();
        this.loaded = true;
        this.ready = true;
        refreshEmptyState();
    }

    @Override
    public void onRetry() {
        // Retrying is allowed only after a failure. It requests currentPage again and shows the
        // loading state meanwhile.
        if (!this.loaded && this.ready) {
            applyViewState(true, false, false);
            loadOrders();
        }
    }
}
