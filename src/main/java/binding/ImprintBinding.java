package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;

public final class ImprintBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final WebView webView;

  public final ProgressBar bar;

  public final ToolbarBinding toolbarBinding;

  public ImprintBinding(
      CoordinatorLayout rootView,
      WebView webView,
      ProgressBar bar,
      ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.webView = webView;
    this.bar = bar;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
