/*
 * Holds the views of an invite screen so callers can reach the button, the web view and the two
 * nested bindings through typed fields instead of repeated lookups. It has no bind or inflate
 * method, so whoever constructs it must supply every view.
 */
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

  public final MaterialButton buttonInviteFriend;

  public final WebView inviteWebView;

  public final StatusBinding stateLayout;

  public final ToolbarBinding toolbarLayout;

  public InviteFriendBinding(
      ConstraintLayout rootView,
      MaterialButton buttonInviteFriend,
      WebView inviteWebView,
      StatusBinding stateLayout,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonInviteFriend = buttonInviteFriend;
    this.inviteWebView = inviteWebView;
    this.stateLayout = stateLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
