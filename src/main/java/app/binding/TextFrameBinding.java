/*
 * Pairs a FrameLayout root with a label TextView, both stored straight from the constructor with
 * no lookup or null check.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TextFrameBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView label;

  public TextFrameBinding(FrameLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
