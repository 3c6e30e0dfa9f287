/*
 * Holds the two text views of a variant row, size and availability, together with their
 * ConstraintLayout root. The constructor stores the references as given, without checks, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemVariantSelectorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView txtAvailability;

  public final TextView txtSize;

  public ItemVariantSelectorBinding(
      ConstraintLayout rootView,
      TextView txtAvailability,
      TextView txtSize) {
    this.rootView = rootView;
    this.txtAvailability = txtAvailability;
    this.txtSize = txtSize;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
