/*
 * Holds the views of a dialog layout: a list and an included toolbar, kept under a LinearLayout
 * root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.viewbinding.ViewBinding;

public final class QuantitySelectorDialogBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ListView listView;

  /**
   * The toolbar comes as its own nested binding, so its views are reached through this field.
   */
  public final ToolbarBinding toolbarLayout;

  public QuantitySelectorDialogBinding(
      LinearLayout rootView,
      ListView listView,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
