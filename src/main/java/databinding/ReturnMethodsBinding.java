/*
 * Holds references to a screen with a coordinator root, a confirm button inside a linear
 * container, two included cards wrapped in ConstraintListBinding and ConstraintRecyclerBinding,
 * and the bindings of an included status view and toolbar. It performs no lookup, so the caller
 * must resolve every view and nested binding first.
 */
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

  public final MaterialButton buttonConfirmReturns;

  public final LinearLayout confirmationButtonContainer;

  public final ConstraintListBinding returnItemsCardLayout;

  public final ConstraintRecyclerBinding returnMethodsCardLayout;

  public final StatusBinding stateLayout;

  public final ToolbarBinding toolbarLayout;

  /**
   * Keeps each argument as given. Nested bindings are stored as objects, not bound again.
   */
  public ReturnMethodsBinding(
      CoordinatorLayout rootView,
      MaterialButton buttonConfirmReturns,
      LinearLayout confirmationButtonContainer,
      ConstraintListBinding returnItemsCardLayout,
      ConstraintRecyclerBinding returnMethodsCardLayout,
      StatusBinding stateLayout,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonConfirmReturns = buttonConfirmReturns;
    this.confirmationButtonContainer = confirmationButtonContainer;
    this.returnItemsCardLayout = returnItemsCardLayout;
    this.returnMethodsCardLayout = returnMethodsCardLayout;
    this.stateLayout = stateLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the coordinator root.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
