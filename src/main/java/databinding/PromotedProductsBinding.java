/*
 * Holds references to a relative-layout root, two text views (openButton and title), a recycler
 * list and a second relative layout. The caller supplies all of them.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PromotedProductsBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView openButton;

  public final RecyclerView recyclerView;

  public final TextView title;

  public final RelativeLayout rlPromotedProducts;

  /**
   * Stores the five views as passed. rlPromotedProducts is its own argument and need not be the
   * root.
   */
  public PromotedProductsBinding(
      RelativeLayout rootView,
      TextView openButton,
      RecyclerView recyclerView,
      TextView title,
      RelativeLayout rlPromotedProducts) {
    this.rootView = rootView;
    this.openButton = openButton;
    this.recyclerView = recyclerView;
    this.title = title;
    this.rlPromotedProducts = rlPromotedProducts;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
