/*
 * Holds a LinearLayout root and a MaterialButton, both given to the constructor; getRoot returns
 * the layout, and nothing here finds or checks the button.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public final class LinearButtonBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton button;

  public LinearButtonBinding(LinearLayout rootView, MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
