/*
 * Holds a WebView root and a webView field. Having no bind method, the caller passes both views
 * in.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

public final class WebViewsBinding implements ViewBinding {
    public final WebView rootView;

    public final WebView webView;

    /**
     * Stores the two references as given, with no checks.
     */
    public WebViewsBinding(WebView rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
