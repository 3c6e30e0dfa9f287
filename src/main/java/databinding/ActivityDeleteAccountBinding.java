/*
 * Keeps the delete-account screen's views in final fields: a ConstraintLayout root, two
 * MaterialButtons and a nested toolbar binding. Only the constructor builds it, from views the
 * caller has already found, and getRoot returns the ConstraintLayout.
 */
package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.button.MaterialButton;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton btnNo;

  public final MaterialButton btnYes;

  public final ToolbarBinding toolbarLayout;

  public ActivityDeleteAccountBinding(
      ConstraintLayout rootView,
      MaterialButton btnNo,
      MaterialButton btnYes,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
