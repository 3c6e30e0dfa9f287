/*
 * Holds the address list screen's views in final fields: a FrameLayout root, a floating action
 * button for adding an address, the list RecyclerView, an error-hint TextView, and nested bindings
 * for the status and toolbar includes. It is created only by its constructor, from views already
 * found, and getRoot returns the FrameLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.StatusBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AddressListBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FloatingActionButton fabAddAddress;

  public final RecyclerView recyclerViewAddressList;

  public final StatusBinding stateLayout;

  public final TextView textErrorHints;

  public final ToolbarBinding toolbarLayout;

  public AddressListBinding(
      FrameLayout rootView,
      FloatingActionButton fabAddAddress,
      RecyclerView recyclerViewAddressList,
      StatusBinding stateLayout,
      TextView textErrorHints,
      ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.fabAddAddress = fabAddAddress;
    this.recyclerViewAddressList = recyclerViewAddressList;
    this.stateLayout = stateLayout;
    this.textErrorHints = textErrorHints;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
