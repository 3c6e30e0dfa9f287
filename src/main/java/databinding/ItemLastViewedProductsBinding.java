/*
 * Wraps a section with a title and a RecyclerView, so callers can set the heading and the list's
 * adapter through fields. bind finds both children under an inflated LinearLayout root, title
 * first and then the list. It throws a NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;

public final class ItemLastViewedProductsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView title;

  public final RecyclerView recyclerViewLastViewedProducts;

  public ItemLastViewedProductsBinding(
      LinearLayout rootView,
      TextView title,
      RecyclerView recyclerViewLastViewedProducts) {
    this.rootView = rootView;
    this.title = title;
    this.recyclerViewLastViewedProducts = recyclerViewLastViewedProducts;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemLastViewedProductsBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // The id in the message comes from the lookup that failed. For example, a layout that lacks
    // only the list reports recyclerViewLastViewedProducts, even though title was found.
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.recyclerViewLastViewedProducts;
      RecyclerView recyclerViewLastViewedProducts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLastViewedProducts == null) {
        break missingId;
      }

      return new ItemLastViewedProductsBinding((LinearLayout) rootView, title, recyclerViewLastViewedProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
