/*
 * Credit card screen opened from a support fragment. It receives saved cards, a payment type, an
 * order id, a selected card id and a card object as intent extras. readIntentExtras copies these
 * into inherited fields before the superclass onCreate runs, unwrapping the Parceler-wrapped list
 * and card. Saved titles are restored in the same step and written back in onSaveInstanceState.
 * The builder stores each value under the key readIntentExtras expects and starts the activity
 * through the fragment, so the result returns to that fragment.
 */
package com.zenlebex.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.zenlebex.R;
import com.zenlebex.models.WirecardCreditCard;
import com.zenlebex.service.model.PaymentType;
import com.zenlebex.service.model.RawCreditCard;

import java.util.List;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class CreditCardsActivity_
        extends CreditCardBaseActivity
        implements HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier stays current only while state is restored and super.onCreate runs; the
        // previous one is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers the notify in the override below.
        setContentView(R.layout.activity_without_drawer);
    }

    private void restoreState(Bundle savedInstanceState) {
        readIntentExtras();
        restoreTitles(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super has installed the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The only entry point takes a support fragment; the builder uses that fragment's activity as
     * its context.
     */
    public static CreditCardsActivity_.IntentBuilder newIntentBuilder(Fragment fragment) {
        return new CreditCardsActivity_.IntentBuilder(fragment);
    }

    private void readIntentExtras() {
        // Null extras return early, and each missing key leaves its field unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey("savedCreditCards")) {
            // Parcels.unwrap reverses the Parcels.wrap done in withSavedCreditCards under the same
            // key.
            savedCreditCards = (Parcels.unwrap(extras_.getParcelable("savedCreditCards")));
        }
        if (extras_.containsKey("paymentType")) {
            // The cast expects a serialized PaymentType, as withPaymentType stores.
            paymentType = ((PaymentType) extras_.getSerializable("paymentType"));
        }
        if (extras_.containsKey("orderId")) {
            orderId = extras_.getString("orderId");
        }
        if (extras_.containsKey("selectedCreditCardId")) {
            selectedCreditCardId = extras_.getString("selectedCreditCardId");
        }
        if (extras_.containsKey("wirecardCreditCard")) {
            // The card arrives wrapped by withWirecardCreditCard and is unwrapped back into the
            // field.
            wirecardCreditCard = (Parcels.unwrap(extras_.getParcelable("wirecardCreditCard")));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent re-populates any fields whose keys it carries.
        readIntentExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Titles are wrapped under "titles" for restoreTitles to read back on recreation.
        out.putParcelable("titles", Parcels.wrap(titles));
    }

    private void restoreTitles(Bundle out) {
        // Null on a first launch, which leaves titles unchanged.
        if (out != null) {
            titles = Parcels.unwrap(out.getParcelable("titles"));
        }
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<CreditCardsActivity_.IntentBuilder> {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Fragment fragment) {
            // The fragment is dereferenced here, so it must not be null; its getActivity() result
            // becomes the builder's context.
            super(fragment.getActivity(), CreditCardsActivity_.class);
            // Storing the fragment means builders made by this constructor take the
            // support-fragment branch in startForResult, so the result reaches that fragment's
            // onActivityResult.
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                // This call passes only the intent and the request code.
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public CreditCardsActivity_.IntentBuilder withSavedCreditCards(List<RawCreditCard> savedCreditCards) {
            // The list is wrapped with Parceler before it is stored, and readIntentExtras unwraps
            // it from "savedCreditCards".
            return super.extra("savedCreditCards", Parcels.wrap(savedCreditCards));
        }

        public CreditCardsActivity_.IntentBuilder withPaymentType(PaymentType paymentType) {
            return super.extra("paymentType", paymentType);
        }

        public CreditCardsActivity_.IntentBuilder withOrderId(String orderId) {
            // Stored as a plain string under "orderId", the key readIntentExtras reads.
            return super.extra("orderId", orderId);
        }

        public CreditCardsActivity_.IntentBuilder withSelectedCreditCardId(String selectedCreditCardId) {
            return super.extra("selectedCreditCardId", selectedCreditCardId);
        }

        public CreditCardsActivity_.IntentBuilder withWirecardCreditCard(WirecardCreditCard wirecardCreditCard) {
            // The card is wrapped with Parceler, matching the unwrap of "wirecardCreditCard" in
            // readIntentExtras.
            return super.extra("wirecardCreditCard", Parcels.wrap(wirecardCreditCard));
        }

    }

}
