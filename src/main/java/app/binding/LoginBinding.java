/*
 * Gathers the views of a login screen so a caller can wire them without lookups: a close button, a
 * title, the oderDivider frame, and buttons for e-mail, Facebook and Google sign-in. The
 * constructor stores every reference as passed, and getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class LoginBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton btnClose;

  public final MaterialButton btnEmail;

  public final MaterialButton btnFacebookLogin;

  public final MaterialButton btnGoogleLogin;

  public final FrameLayout oderDivider;

  public final TextView txtTitle;

  public LoginBinding(
      LinearLayout rootView,
      ImageButton btnClose,
      MaterialButton btnEmail,
      MaterialButton btnFacebookLogin,
      MaterialButton btnGoogleLogin,
      FrameLayout oderDivider,
      TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEmail = btnEmail;
    this.btnFacebookLogin = btnFacebookLogin;
    this.btnGoogleLogin = btnGoogleLogin;
    this.oderDivider = oderDivider;
    this.txtTitle = txtTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
