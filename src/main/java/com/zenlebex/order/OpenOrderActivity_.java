/*
 * Feeds OpenOrderActivity its inputs and routes activity results back to it. Before
 * super.onCreate, the open order, payment and purchase info are unwrapped from intent extras with
 * Parceler. Then titles and payment are restored from saved state, so a saved payment replaces the
 * one from the intent. onSaveInstanceState writes those two fields back. onActivityResult turns
 * request codes 1 and 2 into onPayIdResult and onUrlResult calls. IntentBuilder_ wraps the three
 * extras under the keys that loadExtras reads.
 */
package com.zenlebex.order;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.zenlebex.R;
import com.zenlebex.models.OpenOrderModel;
import com.zenlebex.service.model.Payment;
import com.zenlebex.tracking.PurchaseInfo;

import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class OpenOrderActivity_ extends com.zenlebex.order.OpenOrderActivity
        implements HasViews {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // The fields are filled before super.onCreate so the superclass already sees them during
        // its own creation.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This class registers no listener of its own, so the notification sent by setContentView
        // reaches only listeners attached elsewhere.
        setContentView(R.layout.activity_without_drawer);
    }

    private void initialize(Bundle savedInstanceState) {
        loadExtras();
        restoreState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public static OpenOrderActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new OpenOrderActivity_.IntentBuilder_(context);
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked separately. A key missing from the extras leaves that field
            // unchanged, which matters when setIntent reloads from a newer intent.
            if (extras_.containsKey("openOrder")) {
                openOrder = Parcels.unwrap(extras_.getParcelable("openOrder"));
            }
            if (extras_.containsKey("payment")) {
                payment = Parcels.unwrap(extras_.getParcelable("payment"));
            }
            if (extras_.containsKey("purchaseInfo")) {
                purchaseInfo = Parcels.unwrap(extras_.getParcelable("purchaseInfo"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so that a replacement intent updates the fields. Example: a new
        // intent carrying only "payment" changes payment and keeps the earlier openOrder and
        // purchaseInfo.
        loadExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match restoreState. openOrder and purchaseInfo are not saved here; on
        // recreation they come from the intent again.
        outState.putParcelable("titles", Parcels.wrap(titles));
        outState.putParcelable("payment", Parcels.wrap(payment));
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // This runs after loadExtras, so on recreation the saved payment overwrites the
            // intent's payment. titles exists only in saved state.
            titles = (List<String>) Parcels.unwrap(savedInstanceState.getParcelable("titles"));
            payment = (Payment) Parcels.unwrap(savedInstanceState.getParcelable("payment"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than 1 and 2 reach only the superclass handler.
        switch (requestCode) {
            case 1:
                // A null intent or missing extras yields an empty Bundle, so getString returns
                // null instead of throwing. Example: a child that finishes with no data leads to
                // onPayIdResult(resultCode, null).
                Bundle extras_ = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                String payId = extras_.getString("payId");
                onPayIdResult(resultCode, payId);
                break;
            case 2:
                // Code 2 follows the same null handling, so onUrlResult can receive a null url.
                Bundle extras_1 = ((data == null)||(data.getExtras() == null))?new Bundle():data.getExtras();
                String url = extras_1.getString("url");
                onUrlResult(resultCode, url);
                break;
        }
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, OpenOrderActivity_.class);
        }

        public OpenOrderActivity_.IntentBuilder_ withOpenOrder(OpenOrderModel openOrder) {
            // The key string must stay identical to the one loadExtras checks. The value is
            // wrapped here because loadExtras unwraps it with Parcels.
            return super.extra("openOrder", Parcels.wrap(openOrder));
        }

        public OpenOrderActivity_.IntentBuilder_ withPayment(Payment payment) {
            return super.extra("payment", Parcels.wrap(payment));
        }

        public OpenOrderActivity_.IntentBuilder_ withPurchaseInfo(PurchaseInfo purchaseInfo) {
            return super.extra("purchaseInfo", Parcels.wrap(purchaseInfo));
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The fallback order matches the other builders. Only the Activity and fragment
            // branches return a result to onActivityResult under this requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }

            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
