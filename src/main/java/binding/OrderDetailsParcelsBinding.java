/*
 * Holds the parcels overview layout: a FrameLayout root, the RecyclerView, the title text, a
 * nested StatusBinding and a NestedScrollView. All fields are final and set only in the
 * constructor.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.StatusBinding;

public final class OrderDetailsParcelsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public final AppCompatTextView parcelOverviewTitle;

  /**
   * A nested binding; its views are reached through this field, not directly.
   */
  public final StatusBinding stateLayout;

  public final NestedScrollView svParcelsOverview;

  public OrderDetailsParcelsBinding(
      FrameLayout rootView,
      RecyclerView recyclerView,
      AppCompatTextView parcelOverviewTitle,
      StatusBinding stateLayout,
      NestedScrollView svParcelsOverview) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.parcelOverviewTitle = parcelOverviewTitle;
    this.stateLayout = stateLayout;
    this.svParcelsOverview = svParcelsOverview;
  }

  /**
   * Returns the FrameLayout root, the view to attach to the screen.
   */
  @Override
  public View getRoot() {
    return rootView;
  }
}
