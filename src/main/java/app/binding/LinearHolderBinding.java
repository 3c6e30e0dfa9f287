/*
 * Holds a LinearLayout root and a nested ItemSummaryBinding, both supplied through the
 * constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

public final class LinearHolderBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Stores the constructor's content argument under this field name.
   */
  public final ItemSummaryBinding webviewLayout;

  public LinearHolderBinding(LinearLayout rootView, ItemSummaryBinding content) {
    this.rootView = rootView;
    this.webviewLayout = content;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
