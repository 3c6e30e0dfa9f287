/*
 * Binds the order-details returns layout. inflate builds the view tree from its layout resource,
 * and bind looks up a details box and a returns RecyclerView beneath the root. bind wraps the
 * details box in its own DetailsBoxBinding so its nested views are resolved at the same time. If
 * either view is absent, bind throws instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;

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

  public static OrderDetailsReturnsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters, and the
    // view is added by hand below. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_details_returns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderDetailsReturnsBinding bind(View rootView) {
    // id is reused for each lookup, so after a failed step it names the missing view. For example,
    // a tree with the box but no RecyclerView reports returnOverviewRecyclerView.
    int id = R.id.layoutOrderDetailsBox;
    View layoutOrderDetailsBox = ViewBindings.findChildViewById(rootView, id);
    if (layoutOrderDetailsBox != null) {
      id = R.id.returnOverviewRecyclerView;
      RecyclerView returnOverviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (returnOverviewRecyclerView != null) {
        return new OrderDetailsReturnsBinding((FrameLayout) rootView,
            DetailsBoxBinding.bind(layoutOrderDetailsBox), returnOverviewRecyclerView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
