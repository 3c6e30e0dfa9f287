/*
 * Subclass of OrderConfirmationActivity that copies the "orderId" extra from its launch intent
 * into the inherited orderId field and binds a click handler on the invite view. onCreate points
 * the static c.b at this activity's own injector while the dependency step and the superclass
 * creation run, then loads the layout. Each setContentView overload then passes the activity to
 * injector.a. The a(a) override finds views through a(int), attaches the listener and calls
 * initViews before afterViews. IntentBuilder creates launch intents aimed at this class.
 */
package com.zenlebex.cart;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zenlebex.R;

import app.common.activities.OrderConfirmationActivity;

import s1.a.a.a.d;
import s1.a.a.b.a;
import s1.a.a.b.b;
import s1.a.a.b.c;

public final class OrderConfirmationActivity_ extends OrderConfirmationActivity implements a, b {

    public final c injector = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass is being created
        c previousInjector = c.b;
        c.b = injector;
        injectDependencies();
        super.onCreate(savedInstanceState);
        // Restoring the saved value keeps the swap limited to this creation, so c.b is not left
        // pointing at this activity's injector.
        c.b = previousInjector;
        setContentView(R.layout.activity_order_confirmation);
    }

    public final void injectDependencies() {
        c.a((b) this);
        readOrderId();
    }

    /**
     * When the extras are missing or lack the key, orderId keeps whatever value it already had.
     */
    public final void readOrderId() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("orderId")) {
                orderId = extras.getString("orderId");
            }
        }
    }

    @Override
    public <T extends View> T a(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.a((a) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading keeps orderId in step with a replacement intent, but an intent without the
        // key leaves the old id in place.
        readOrderId();
    }

    public static IntentBuilder createBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void a(a hasViews) {
        View view_inviteAFriendRewardLabelView = hasViews.a(R.id.taf_invite);
        // If the layout has no taf_invite view, no listener is set, but initViews and afterViews
        // still run.
        if (view_inviteAFriendRewardLabelView != null) {
            view_inviteAFriendRewardLabelView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OrderConfirmationActivity_.this.onInviteFriendClicked();
                }
            });
        }
        initViews();
        afterViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.a((a) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Unlike the other two overloads, this one does not call super.setContentView. It goes
        // through z0().b and then does the same injector step.
        z0().b(view, params);
        injector.a((a) this);
    }

    public static class IntentBuilder
            extends s1.a.a.a.a<IntentBuilder> {

        public Fragment platformFragment;

        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, OrderConfirmationActivity_.class);
        }

        @Override
        public d a(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(b, requestCode);
            } else {
                if (platformFragment != null) {
                    platformFragment.startActivityForResult(b, requestCode, c);
                } else {
                    if (a instanceof Activity) {
                        k1.i.a.d.a(((Activity) a), b, requestCode, c);
                    } else {
                        // On a context that is not an Activity, requestCode is dropped, so no
                        // result comes back.
                        a.startActivity(b, c);
                    }
                }
            }
            return new d(a);
        }
    }
}
