/*
 * Holds the title, body text and single button of a bottom sheet message dialog under a
 * LinearLayout root; every reference is passed in through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class DialogBottomSheetMessageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView body;

  public final MaterialButton button;

  public final TextView title;

  public DialogBottomSheetMessageBinding(
      LinearLayout rootView,
      TextView body,
      MaterialButton button,
      TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.button = button;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
