package databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.StatusBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.button.MaterialButton;

public final class InviteFriendBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton button;

  public final WebView webView;

  public final StatusBinding statusBinding;

  public final ToolbarBinding toolbarBinding;

  public InviteFriendBinding(
      ConstraintLayout rootView,
      MaterialButton button,
      WebView webView,
      StatusBinding statusBinding,
      ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.button = button;
    this.webView = webView;
    this.statusBinding = statusBinding;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
