/*
 * Minimal ViewBinding over a FrameLayout root: the constructor stores it and getRoot hands it
 * back, with no child views resolved.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

public final class FrameHolderBinding implements ViewBinding {
  public final FrameLayout rootView;

  public FrameHolderBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
