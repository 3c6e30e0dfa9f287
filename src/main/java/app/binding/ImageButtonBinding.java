/*
 * Pairs a LinearLayout root with an ImageButton passed to the constructor. The class performs no
 * lookup, so a null argument is stored as it is.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public final class ImageButtonBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton button;

  public ImageButtonBinding(LinearLayout rootView, ImageButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
