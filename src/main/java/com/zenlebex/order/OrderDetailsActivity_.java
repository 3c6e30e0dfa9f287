/*
 * Sets up the order-details screen from its intent and restores the shown order group across
 * recreation. onCreate makes this activity's notifier the static z1.a.a.b.c.b while init_ and the
 * superclass's onCreate run, then restores it and sets the layout. init_ reads orderGroupId from
 * the extras and, on recreation, orderGroup from the saved bundle, which onSaveInstanceState fills
 * under the same key. After each setContentView, the pager and tab indicator are looked up by id
 * and then initViews runs.
 */
package com.zenlebex.order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.zenlebex.R;
import com.zenlebex.models.LinkedOrderGroup;
import com.google.android.material.tabs.TabLayout;

import shared.app.order.OrderDetailsActivity;

import z1.a.a.a.d;
import z1.c.e2;

public final class OrderDetailsActivity_
    extends OrderDetailsActivity
    implements z1.a.a.b.a, z1.a.a.b.b
{

    /**
     * Owned by this activity. It is made current during creation and receives this activity after
     * every setContentView call.
     */
    public final z1.a.a.b.c onViewChangedNotifier_ = new z1.a.a.b.c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass is created
        z1.a.a.b.c currentNotifier = onViewChangedNotifier_;
        z1.a.a.b.c previousNotifier = z1.a.a.b.c.b;
        z1.a.a.b.c.b = currentNotifier;
        // init_ runs before super.onCreate, so orderGroupId and any restored orderGroup are
        // already set when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        z1.a.a.b.c.b = previousNotifier;
        setContentView(R.layout.activity_order_details);
    }

    private void init_(Bundle savedInstanceState) {
        z1.a.a.b.c.a((z1.a.a.b.b) this);
        loadExtras();
        // savedInstanceState is null on a first launch, so orderGroup is restored only on
        // recreation. The "orderGroup" key matches the one written in onSaveInstanceState.
        if (savedInstanceState!= null) {
            orderGroup = (LinkedOrderGroup) e2.a(savedInstanceState.getParcelable("orderGroup"));
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        onViewChangedNotifier_.a((z1.a.a.b.a) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((z1.a.a.b.a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((z1.a.a.b.a) this);
    }

    @Override
    public void a(z1.a.a.b.a hasViews) {
        // Both views are assigned before initViews so that it can use them. When hasViews is this
        // activity, lookups go through findViewById, which gives null for an id that is not in the
        // current layout.
        pager = ((ViewPager) hasViews.a(com.zenlebex.b4f.R.id.pager));
        indicator = ((TabLayout) hasViews.a(com.zenlebex.b4f.R.id.indicator));
        initViews();
    }

    @Override
    public <T extends View> T a(int id) {
        return findViewById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The superclass saves its state first, and then orderGroup is added under the key that
        // init_ reads back.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("orderGroup", e2.a(orderGroup));
    }

    /**
     * Only orderGroupId is read. A missing key or a null bundle leaves the field as it was.
     */
    public final void loadExtras() {
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_!= null) {
            if (bundle_.containsKey("orderGroupId")) {
                orderGroupId = bundle_.getString("orderGroupId");
            }
        }
    }

    public static OrderDetailsIntentBuilder intent(Context context) {
        return new OrderDetailsIntentBuilder(context);
    }

    /**
     * There are no extra setters and only a Context constructor. supportFragment and fragment are
     * public fields that a caller assigns to route launching through a fragment.
     */
    public static class OrderDetailsIntentBuilder
        extends z1.a.a.a.a<OrderDetailsIntentBuilder>
    {

        public androidx.fragment.app.Fragment supportFragment;
        public Fragment fragment;

        public OrderDetailsIntentBuilder(Context context) {
            super(context, OrderDetailsActivity_.class);
        }

        @Override
        public d a(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(b, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(b, requestCode, c_3);
                } else {
                    if (a instanceof Activity) {
                        q1.i.a.c.a((Activity) a, b, requestCode, c_3);
                    } else {
                        a.startActivity(b, c_3);
                    }
                }
            }
            return new d(a);
        }

    }

}
