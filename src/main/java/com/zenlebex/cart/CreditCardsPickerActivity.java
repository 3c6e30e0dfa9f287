/*
 * Lets the user pick a stored payment option or add a credit card on a web page, and returns the
 * outcome to the caller as the activity result. onCreate parses the PaymentOptions JSON from the
 * start extras. It keeps the action and intercept URLs of the first add option whose type id is
 * CREDITCARD, and openCreditCardWebView later uses them. A chosen option goes back as JSON at
 * once. The web flow starts a payment web view with request code 2, and when onWebViewResult gets
 * an OK with a url it saves the card for the stored order group before finishing.
 */
package com.zenlebex.cart;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import internal.app.base.BaseActivity;
import internal.app.cart.CreditCardsFragment;
import internal.app.cart.CreditCardsFragmentImpl;
import internal.app.data.service.CreditCardService;
import internal.app.util.JsonUtils;

import com.zenlebex.R;
import com.zenlebex.core.B4FApp;
import com.zenlebex.models.payment.AddPaymentOption;
import com.zenlebex.models.payment.PaymentOption;
import com.zenlebex.models.payment.PaymentOptions;
import com.zenlebex.order.PaymentWebViewActivity_;
import com.google.android.material.snackbar.Snackbar;

import f1.a.a0.a;

import java.util.ArrayList;
import java.util.List;

import k1.a.a.a.c;

public class CreditCardsPickerActivity extends BaseActivity implements CreditCardsFragment.Listener {

    public static final int WEB_VIEW_REQUEST_CODE = 2;

    /**
     * Replaced in onCreate by the order group extra, or by "" when that extra is absent, and
     * passed to saveCreditCard.
     */
    public String orderGroupId = "";
    public String actionUrl;
    public String interceptUrl;
    public a disposables = new a();

    @Override
    public void onPaymentOptionSelected(PaymentOption paymentOption) {
        // The key is the same one onCreate reads the PaymentOptions list from, but here it carries
        // a single PaymentOption as JSON.
        setResult(RESULT_OK, new Intent()
                .putExtra("USER_CREDIT_CARDS_EXTRA", JsonUtils.toJson(paymentOption)));

        finish();
    }

    @Override
    public void openCreditCardWebView() {
        final ArrayList<String> interceptUrls = new ArrayList<>();
        // Holds exactly one entry, the intercept URL kept in onCreate, which stays null when no
        // credit card add option was found.
        interceptUrls.add(interceptUrl);

        PaymentWebViewActivity_.IntentBuilder builder = PaymentWebViewActivity_.newBuilderForContext(this);
        builder.b.putExtra("interceptUrls", interceptUrls);
        // This request code is what the subclass's onActivityResult matches to route the web
        // view's result into onWebViewResult.
        builder.url(actionUrl)
            .a(WEB_VIEW_REQUEST_CODE);

        B4FApp.instance.tracker.trackScreen("Kreditkarte eingeben");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getIntent().getExtras();

        // Stays "" when no option matches, so the field set below is empty rather than null.
        String actionUrl = "";

        c fragmentBuilder = new CreditCardsFragmentImpl.Builder();
        Fragment fragment = new CreditCardsFragmentImpl();
        fragment.setArguments(fragmentBuilder.a);
        // The fragment receives a copy of all extras this activity was started with
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putAll(args);
        // Replaces the arguments set just above, so the fragment sees a copy of the activity's
        // start extras.
        fragment.setArguments(fragmentArgs);

        PaymentOptions paymentOptions = JsonUtils.fromJson(args.getString("USER_CREDIT_CARDS_EXTRA"), PaymentOptions.class);

        List<AddPaymentOption> addPaymentOptions = paymentOptions.getAddOptions();
        for (AddPaymentOption addPaymentOption : addPaymentOptions) {
            // Matching ignores case, so an id of "CreditCard" also counts, and the break keeps
            // only the first match.
            if (addPaymentOption.getType().getId().equalsIgnoreCase("CREDITCARD")) {
                actionUrl = addPaymentOption.getActionUrl();
                interceptUrl = addPaymentOption.getInterceptUrl();
                break;
            }
        }

        this.actionUrl = actionUrl;
        this.orderGroupId = args.getString("USER_ORDER_GROUP_ID_EXTRA", "");

        showFragment(fragment, getString(R.string.cc_choose), false);
    }

    @Override
    public boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public boolean handleBackPressed() {
        // Finishes only when the superclass did not consume the press; returning true marks the
        // press as handled in both cases.
        if (!super.handleBackPressed()) {
            finish();
        }
        return true;
    }

    public void onWebViewResult(int resultCode, String url) {
        // A null url means there was no result data or no "url" extra, so nothing is saved.
        if (url == null) {
            return;
        }

        // Any other result code leaves the picker open with no message.
        if (resultCode == RESULT_OK) {
            disposables.c(B4FApp.getService(CreditCardService.class).saveCreditCard(url, orderGroupId)
                .a(applySchedulers())
                .a(() -> {
                    // After a successful save the url goes back to the caller. A failure shows a
                    // long snackbar with a generic error and keeps the picker open.
                    setResult(RESULT_OK, new Intent().putExtra("url", url));
                    finish();
                }, error -> {
                    Snackbar.make(findViewById(android.R.id.content),
                        R.string.error_general_message, Snackbar.LENGTH_LONG).show();
                }));
        }
    }
}
