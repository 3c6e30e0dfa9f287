/*
 * Holds the views of a snackbar layout under a CoordinatorLayout root: one text view and two
 * action buttons, named for a bottom and a right-hand placement. The binding only stores them, so
 * the code that shows the snackbar chooses which button to fill and show.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class SnackbarBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialButton btnActionAtBottom;

  public final MaterialButton btnActionAtRight;

  public final AppCompatTextView snackbarText;

  public SnackbarBinding(
      CoordinatorLayout rootView,
      MaterialButton btnActionAtBottom,
      MaterialButton btnActionAtRight,
      AppCompatTextView snackbarText) {
    this.rootView = rootView;
    this.btnActionAtBottom = btnActionAtBottom;
    this.btnActionAtRight = btnActionAtRight;
    this.snackbarText = snackbarText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
