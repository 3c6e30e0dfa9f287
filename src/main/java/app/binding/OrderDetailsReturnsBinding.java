package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class OrderDetailsReturnsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final DetailsBoxBinding layoutOrderDetailsBox;

  public final RecyclerView returnOverviewRecyclerView;

  public OrderDetailsReturnsBinding(
      FrameLayout rootView,
      DetailsBoxBinding layoutOrderDetailsBox,
      RecyclerView returnOverviewRecyclerView) {
    this.rootView = rootView;
    this.layoutOrderDetailsBox = layoutOrderDetailsBox;
    this.returnOverviewRecyclerView = returnOverviewRecyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
