/*
 * Holds a credit card list screen under a CoordinatorLayout root: a RecyclerView of cards and a
 * floating button for adding a new one.
 */
package app.binding;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CreditCardsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final FloatingActionButton addNewCreditCardButton;

  public final RecyclerView listCreditCards;

  /**
   * The toolbar is a nested binding, so its own views are reached through this field rather than
   * directly.
   */
  public final ToolbarBinding toolbarLayout;

  public CreditCardsBinding(
      CoordinatorLayout rootView,
      FloatingActionButton addNewCreditCardButton,
      RecyclerView listCreditCards,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addNewCreditCardButton = addNewCreditCardButton;
    this.listCreditCards = listCreditCards;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
