/*
 * Holds the views of a selector under a LinearLayout root: a RecyclerView and a second
 * LinearLayout, llSizeChart. The constructor stores both as passed, and getRoot returns the outer
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class VariantSelectorBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout llSizeChart;

  public final RecyclerView recyclerView;

  public VariantSelectorBinding(
      LinearLayout rootView,
      LinearLayout llSizeChart,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llSizeChart = llSizeChart;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
