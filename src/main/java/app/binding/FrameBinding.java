package app.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a FrameLayout root and has no child view fields.
 */
public final class FrameBinding implements k4.a_2 {
  public final FrameLayout rootView;

  public FrameBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
