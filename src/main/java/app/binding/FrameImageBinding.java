/*
 * Pairs a FrameLayout root with one ImageView, both passed to the constructor; nothing here looks
 * views up or checks them for null.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class FrameImageBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView image;

  public FrameImageBinding(FrameLayout rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
