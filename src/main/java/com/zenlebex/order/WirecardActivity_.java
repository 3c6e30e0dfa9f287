/*
 * Prepares WirecardActivity to display a web page from a url passed in the intent. Registration
 * and extra loading happen before super.onCreate, inside a window where this instance's notifier
 * is the current one. Setting the webview layout then fires the notifier, so onViewChanged binds
 * the WebView and ProgressBar and calls initWebView. setIntent re-reads the url, and
 * IntentBuilder_.withUrl writes it under the matching key.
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

public final class WirecardActivity_ extends com.zenlebex.order.WirecardActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and reinstated after super.onCreate, so only registrations
        // made during this creation go to viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView notifies the instance field, so onViewChanged runs here
        // even though the current notifier has already been reset.
        setContentView(R.layout.activity_webview);
    }

    private void initialize(Bundle savedInstanceState) {
        // Registering before the layout is set is required: a later registration would miss the
        // first notification.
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

    public static WirecardActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new WirecardActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The webView id resolves against com.zenlebex.b4f.R. progressBar uses the imported
        // R.
        webView = (WebView) hasViews.findViewById(com.zenlebex.b4f.R.id.webView);
        progressBar = (ProgressBar) hasViews.findViewById(R.id.progress_bar);

        // initWebView runs only after both fields are assigned, and it runs again on every
        // setContentView call, since each overload notifies.
        initWebView();
    }

    private void loadUrlExtra() {
        Bundle extras_ = getIntent().getExtras();
        // A missing "url" key leaves url as it was. Example: setIntent with an intent that has no
        // extras keeps the earlier url.
        if ((extras_ != null) && (extras_.containsKey("url"))) {
            url = extras_.getString("url");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads url from the new intent after the superclass stores it, so getIntent inside
        // loadUrlExtra sees newIntent.
        loadUrlExtra();
    }

    public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, WirecardActivity_.class);
        }

        public WirecardActivity_.IntentBuilder_ withUrl(String url) {
            // The key "url" must match loadUrlExtra. The string is stored directly, without
            // Parcels wrapping.
            return super.extra("url", url);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch preference is support fragment, then fragment, then an Activity context. Any
            // other Context starts the activity without a result, and requestCode is ignored.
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
