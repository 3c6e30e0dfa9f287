package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.StatusBinding;
import app.binding.ToolbarBinding;

public final class ActivityOrderListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final StatusBinding statusBinding;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ToolbarBinding toolbarBinding;

  public ActivityOrderListBinding(
      LinearLayout rootView,
      RecyclerView recyclerView,
      StatusBinding statusBinding,
      SwipeRefreshLayout swipeRefreshLayout,
      ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusBinding = statusBinding;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
