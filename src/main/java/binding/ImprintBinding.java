/*
 * Holds the imprint layout's views. The toolbar comes as its own ToolbarBinding, not as a single
 * view. All fields are set once in the constructor.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;

public final class ImprintBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final WebView impressumWebView;

  public final ProgressBar loading;

  /**
   * A nested binding; reach the toolbar's views through it.
   */
  public final ToolbarBinding toolbarLayout;

  public ImprintBinding(
      CoordinatorLayout rootView,
      WebView impressumWebView,
      ProgressBar loading,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.impressumWebView = impressumWebView;
    this.loading = loading;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
