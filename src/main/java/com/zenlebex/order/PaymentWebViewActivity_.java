/*
 * Payment web view activity with a fluent launcher. IntentBuilder stores "url" and other extras in
 * an intent. a(requestCode) starts the activity from a support fragment, a native fragment, or an
 * activity for a result, or with plain startActivity for any other context. onCreate reads url,
 * interceptUrls and cancelAlertMessage from the extras before the superclass is created, then sets
 * the activity_webview layout. The injector then calls a(finder), which looks up the web view and
 * progress bar and runs initViews. setIntent re-reads the extras so a new intent overrides the
 * fields.
 */
package com.zenlebex.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import internal.app.order.PaymentWebViewActivity;

import com.zenlebex.R;

import k1.a.a.a.d;
import k1.a.a.b.a;
import k1.a.a.b.b;
import k1.a.a.b.c;

public final class PaymentWebViewActivity_ extends PaymentWebViewActivity implements a, b {

    public final c injector = new c();

    public static IntentBuilder newBuilderForContext(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Launching through a support fragment delivers the result to that fragment instead of its
     * activity.
     */
    public static IntentBuilder newBuilderForFragment(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public <T extends View> T a(int id) {
        return findViewById(id);
    }

    public final void inject() {
        c.a((b) this);
        readIntentExtras();
    }

    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field changes only when its key is present, so missing keys keep the current
            // value, which matters when setIntent re-reads the extras.
            if (extras_.containsKey("url")) {
                url = extras_.getString("url");
            }
            if (extras_.containsKey("interceptUrls")) {
                // CreditCardsPickerActivity puts an ArrayList<String> under this key with a single
                // entry.
                interceptUrls = extras_.getStringArrayList("interceptUrls");
            }
            if (extras_.containsKey("cancelAlertMessage")) {
                cancelAlertMessage = extras_.getString("cancelAlertMessage");
            }
        }
    }

    private void afterSetContentView_() {
        injector.a((a) this);
    }

    @Override
    public void a(a finder) {
        // Runs after the layout is set, so both views can be found; initViews comes last so that
        // both fields are already assigned.
        webView = (WebView) finder.a(com.zenlebex.b4f.R.id.webView);
        progressBar = (ProgressBar) finder.a(com.facebook.R.id.progress_bar);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier the current one while the superclass is created
        c injector = this.injector;
        c injectorParent = c.b;
        c.b = injector;
        // Reading the extras first means url and interceptUrls are set before super.onCreate runs.
        inject();
        super.onCreate(savedInstanceState);
        c.b = injectorParent;
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the fields in step with the replacement intent; keys missing from it leave the old
        // values.
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        m0().b(view, params);
        afterSetContentView_();
    }

    public static class IntentBuilder
        extends k1.a.a.a.a<PaymentWebViewActivity_ .IntentBuilder> {

        public Fragment supportFragment;
        public android.app.Fragment nativeFragment;

        public IntentBuilder(Context context) {
            super(context, com.zenlebex.order.PaymentWebViewActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), com.zenlebex.order.PaymentWebViewActivity_.class);
            supportFragment = fragment;
        }

        public PaymentWebViewActivity_.IntentBuilder url(String value) {
            b.putExtra("url", value);
            return this;
        }

        @Override
        public d a(int requestCode) {
            // The support fragment takes precedence, then the native fragment, then an Activity
            // context; any other context cannot receive a result, so it is started without the
            // request code.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(b, requestCode);
            } else {
                if (nativeFragment!= null) {
                    nativeFragment.startActivityForResult(b, requestCode, c);
                } else {
                    if (a instanceof Activity) {
                        b1.h.a.d.a(((Activity) a), b, requestCode, c);
                    } else {
                        a.startActivity(b, c);
                    }
                }
            }
            return new d(a);
        }

    }

}
