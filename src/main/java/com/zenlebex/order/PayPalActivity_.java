/*
 * Prepares PayPalActivity to show a web page. The url extra is read before super.onCreate. Once
 * the webview layout is set, the WebView and ProgressBar are looked up and initWebView is called.
 * During onCreate the activity registers itself with its own notifier, and every setContentView
 * overload fires that notifier, which leads to onViewChanged. IntentBuilder_.withUrl stores the
 * url under the key that loadUrlExtra reads.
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
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zenlebex.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayPalActivity_ extends com.zenlebex.order.PayPalActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in initialize attach to
        // viewChangedNotifier_. The old notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_webview);
    }

    private void initialize(Bundle savedInstanceState) {
        // The listener has to be registered before setContentView runs, or the notification would
        // find no listener and the views would stay unbound.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadUrlExtra();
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

    public static PayPalActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new PayPalActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This id is taken from com.zenlebex.b4f.R, not from the R imported above.
        webView = (WebView) hasViews.findViewById(com.zenlebex.b4f.R.id.webView);
        // Both views are assigned before initWebView runs. A missing id leaves the field null.
        progressBar = (ProgressBar) hasViews.findViewById(R.id.progress_bar);

        initWebView();
    }

    private void loadUrlExtra() {
        Bundle extras_ = getIntent().getExtras();
        // Without a "url" key the field keeps its previous value. A present key holding null sets
        // url to null.
        if ((extras_ != null) && (extras_.containsKey("url"))) {
            url = extras_.getString("url");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent refreshes url under the same rule: if the key is absent, the old
        // value stays.
        loadUrlExtra();
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, PayPalActivity_.class);
        }

        public PayPalActivity_.IntentBuilder_ withUrl(String url) {
            return super.extra("url", url);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The support fragment branch omits lastOptions, and the final branch cannot deliver a
            // result because plain startActivity has none.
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
