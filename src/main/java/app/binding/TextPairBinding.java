/*
 * Holds a TextView root plus a subtitle TextView; the root is itself a single text view, and both
 * come from the constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

public final class TextPairBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView subtitle;

  public TextPairBinding(TextView rootView, TextView subtitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
