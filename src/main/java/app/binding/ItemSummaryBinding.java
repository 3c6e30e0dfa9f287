/*
 * Bundles a WebView and a ProgressBar under a FrameLayout root so both can be reached directly.
 * Nothing is looked up here: the constructor stores the given views and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;

public final class ItemSummaryBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar progressBar;

  public final WebView webView;

  public ItemSummaryBinding(FrameLayout rootView, ProgressBar progressBar, WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
