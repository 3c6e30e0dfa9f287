/*
 * Carries the same three views as FragmentWelcomeBinding, a LinearLayout root plus btnLogIn and
 * btnSignUp MaterialButtons, in a separate type; the constructor stores whatever views it is
 * given, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class FragmentWelcomeHorizontalBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnLogIn;

  public final MaterialButton btnSignUp;

  public FragmentWelcomeHorizontalBinding(
      LinearLayout rootView,
      MaterialButton btnLogIn,
      MaterialButton btnSignUp) {
    this.rootView = rootView;
    this.btnLogIn = btnLogIn;
    this.btnSignUp = btnSignUp;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
