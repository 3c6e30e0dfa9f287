/*
 * Holds a LinearLayout root with a progress bar, a nested StatusBinding, a nested ToolbarBinding
 * and a WebView, all supplied through the constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public final class WebViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ProgressBar progress;

  /**
   * Same StatusBinding instance as status; both names read the one nested binding.
   */
  public final StatusBinding stateLayout;

  public final StatusBinding status;

  /**
   * Set from the constructor's toolbar argument.
   */
  public final ToolbarBinding toolbarLayout;

  public final WebView webView;

  public WebViewBinding(LinearLayout rootView, ProgressBar progress,
      StatusBinding status, ToolbarBinding toolbar, WebView webView) {
    this.rootView = rootView;
    this.progress = progress;
    this.stateLayout = status;
    this.status = status;
    this.toolbarLayout = toolbar;
    this.webView = webView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
