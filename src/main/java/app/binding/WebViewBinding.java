package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Holds a LinearLayout screen with a WebView and a progress bar, plus nested bindings for the
 * status view and the toolbar.
 */
public final class WebViewBinding implements k4.a_2 {
  public final LinearLayout rootView;

  public final ProgressBar progress;

  public final StatusBinding status;

  public final ToolbarBinding toolbar;

  public final WebView webView;

  public WebViewBinding(LinearLayout rootView, ProgressBar progress,
      StatusBinding status, ToolbarBinding toolbar, WebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.status = status;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
