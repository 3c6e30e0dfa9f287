/*
 * Holds a ConstraintLayout root and one RecyclerView, exposed under two field names. There is no
 * bind method, so callers build it through the constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recycler;

  /**
   * Same RecyclerView as recycler; the constructor assigns both from one argument.
   */
  public final RecyclerView recyclerViewReturnSelectedItems;

  public ConstraintListBinding(ConstraintLayout rootView,
      RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.recyclerViewReturnSelectedItems = recycler;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
