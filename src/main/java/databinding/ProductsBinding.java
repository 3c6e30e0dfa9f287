/*
 * Inflates or binds R.layout.fragment_products and exposes its views as typed fields. Both inflate
 * overloads end in bind, which looks each required child up under the root and wraps included
 * layouts in their own bindings. It then either returns a complete instance or throws. The root
 * serves twice, as rootView and as mainContent, so either field reaches the same coordinator.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.StatusBinding;
import app.binding.ToolbarBinding;
import com.zenlebex.R;

public final class ProductsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  public final CoordinatorLayout mainContent;

  public final LinearLayout productsContent;

  public final ToolbarBinding toolbarLayout;

  public final ComposeView filterShortcutsComposeView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final RecyclerView recyclerViewProducts;

  public final LayoutEmptyFilterBinding layoutEmptyFilter;

  public final LayoutErrorProductSetBinding layoutErrorProductSet;

  public final StatusBinding stateLayout;

  public ProductsBinding(
      CoordinatorLayout rootView,
      CoordinatorLayout mainContent,
      LinearLayout productsContent,
      ToolbarBinding toolbarLayout,
      ComposeView filterShortcutsComposeView,
      SwipeRefreshLayout swipeRefreshLayout,
      RecyclerView recyclerViewProducts,
      LayoutEmptyFilterBinding layoutEmptyFilter,
      LayoutErrorProductSetBinding layoutErrorProductSet,
      StatusBinding stateLayout) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.productsContent = productsContent;
    this.toolbarLayout = toolbarLayout;
    this.filterShortcutsComposeView = filterShortcutsComposeView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerViewProducts = recyclerViewProducts;
    this.layoutEmptyFilter = layoutEmptyFilter;
    this.layoutErrorProductSet = layoutErrorProductSet;
    this.stateLayout = stateLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any container.
   */
  public static ProductsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and adds the root itself when asked. If attachToParent is true and
   * parent is null, addView throws a NullPointerException. When a parent is given, it still
   * supplies layout params for the root.
   */
  public static ProductsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so a failed search breaks out with that id
   * still set, and the code after the block turns it into a resource name. For example, if
   * layoutEmptyFilter is absent, the toolbar has already been bound, id holds
   * R.id.layoutEmptyFilter, and the message ends in that id's full name of the form
   * package:id/entry. The root is cast to CoordinatorLayout, which throws ClassCastException for
   * any other root type.
   */
  public static ProductsBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.productsContent;
      LinearLayout productsContent = ViewBindings.findChildViewById(rootView, id);
      if (productsContent == null) {
        break missingId;
      }
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates from here, before later ids are checked.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);
      id = R.id.filterShortcutsComposeView;
      ComposeView filterShortcutsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (filterShortcutsComposeView == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.recyclerViewProducts;
      RecyclerView recyclerViewProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProducts == null) {
        break missingId;
      }
      id = R.id.layoutEmptyFilter;
      View layoutEmptyFilterView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyFilterView == null) {
        break missingId;
      }
      LayoutEmptyFilterBinding layoutEmptyFilter = LayoutEmptyFilterBinding.bind(layoutEmptyFilterView);
      id = R.id.layoutErrorProductSet;
      View layoutErrorProductSetView = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorProductSetView == null) {
        break missingId;
      }
      LayoutErrorProductSetBinding layoutErrorProductSet = LayoutErrorProductSetBinding.bind(layoutErrorProductSetView);
      id = R.id.stateLayout;
      View stateLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutView == null) {
        break missingId;
      }
      StatusBinding stateLayout = StatusBinding.bind(stateLayoutView);

      return new ProductsBinding((CoordinatorLayout) rootView, (CoordinatorLayout) rootView, productsContent, toolbarLayout, filterShortcutsComposeView, swipeRefreshLayout, recyclerViewProducts, layoutEmptyFilter, layoutErrorProductSet, stateLayout);
    }
    // Reached only through a break. getResourceName throws if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
