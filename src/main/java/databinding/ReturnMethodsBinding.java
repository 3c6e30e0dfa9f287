package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.ConstraintListBinding;
import app.binding.ConstraintRecyclerBinding;
import app.binding.StatusBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.button.MaterialButton;

public final class ReturnMethodsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final ToolbarBinding toolbarBinding;

  public final ConstraintListBinding returnItemsCard;

  public final ConstraintRecyclerBinding returnMethodsCard;

  public final LinearLayout buttonContainer;

  public final MaterialButton button;

  public final StatusBinding stateLayout;

  public ReturnMethodsBinding(
      CoordinatorLayout rootView,
      ToolbarBinding toolbarBinding,
      ConstraintListBinding returnItemsCard,
      ConstraintRecyclerBinding returnMethodsCard,
      LinearLayout buttonContainer,
      MaterialButton button,
      StatusBinding stateLayout) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.returnItemsCard = returnItemsCard;
    this.returnMethodsCard = returnMethodsCard;
    this.buttonContainer = buttonContainer;
    this.button = button;
    this.stateLayout = stateLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
