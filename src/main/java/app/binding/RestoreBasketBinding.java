/*
 * Holds the views of a screen with a CoordinatorLayout root: a recycler list, an article count, an
 * edit-mode bottom bar with two buttons, and a nested status binding. The constructor only stores
 * what it is given, and getRoot hands back the root, so whoever inflates the layout must pass
 * every view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

public final class RestoreBasketBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final RelativeLayout articleCountLayout;

  public final TextView articlesCount;

  public final RelativeLayout editModeBottomBar;

  public final MaterialButton moveToBasketButton;

  public final MaterialButton removeFromBasket;

  public final RecyclerView restoreBasketList;

  /**
   * A nested binding, so the status views are reached through it rather than as fields here.
   */
  public final StatusBinding stateLayout;

  public RestoreBasketBinding(
      CoordinatorLayout rootView,
      RelativeLayout articleCountLayout,
      TextView articlesCount,
      RelativeLayout editModeBottomBar,
      MaterialButton moveToBasketButton,
      MaterialButton removeFromBasket,
      RecyclerView restoreBasketList,
      StatusBinding stateLayout) {
    this.rootView = rootView;
    this.articleCountLayout = articleCountLayout;
    this.articlesCount = articlesCount;
    this.editModeBottomBar = editModeBottomBar;
    this.moveToBasketButton = moveToBasketButton;
    this.removeFromBasket = removeFromBasket;
    this.restoreBasketList = restoreBasketList;
    this.stateLayout = stateLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
