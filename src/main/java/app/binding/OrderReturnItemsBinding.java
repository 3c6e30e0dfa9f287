/*
 * Binds the screen for choosing items to return. inflate builds the view tree from the activity
 * layout, and bind resolves every required view beneath the root, wrapping the toolbar in a nested
 * ToolbarBinding. Two RecyclerViews are kept apart, one for regular return items and one for
 * third-party items with their own header. Next to them sit deselect and next buttons and a spacer
 * view. bind either returns a binding with every field set or throws, so a caller never gets one
 * with null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.R;

public final class OrderReturnItemsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding toolbarLayout;

  public final RecyclerView recyclerViewReturnItems;

  public final TextView thirdPartyDeliveryHeader;

  public final RecyclerView recyclerViewThirdPartyReturnItems;

  public final MaterialButton buttonDeselect;

  public final View doubleButtonSpace;

  public final MaterialButton buttonNext;

  public OrderReturnItemsBinding(
      LinearLayout rootView,
      ToolbarBinding toolbarLayout,
      RecyclerView recyclerViewReturnItems,
      TextView thirdPartyDeliveryHeader,
      RecyclerView recyclerViewThirdPartyReturnItems,
      MaterialButton buttonDeselect,
      View doubleButtonSpace,
      MaterialButton buttonNext) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.recyclerViewReturnItems = recyclerViewReturnItems;
    this.thirdPartyDeliveryHeader = thirdPartyDeliveryHeader;
    this.recyclerViewThirdPartyReturnItems = recyclerViewThirdPartyReturnItems;
    this.buttonDeselect = buttonDeselect;
    this.doubleButtonSpace = doubleButtonSpace;
    this.buttonNext = buttonNext;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Form with no parent that attaches nothing, so the root gets no layout parameters from a
   * parent.
   */
  public static OrderReturnItemsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OrderReturnItemsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false, so the parent only supplies layout parameters and the
    // root is added by hand below. This needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_return_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderReturnItemsBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out of it to the shared error path below, leaving
    // id set to the view that was missing.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.recyclerViewReturnItems;
      RecyclerView recyclerViewReturnItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReturnItems == null) {
        break missingId;
      }

      id = R.id.thirdPartyDeliveryHeader;
      TextView thirdPartyDeliveryHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyDeliveryHeader == null) {
        break missingId;
      }

      id = R.id.recyclerViewThirdPartyReturnItems;
      RecyclerView recyclerViewThirdPartyReturnItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewThirdPartyReturnItems == null) {
        break missingId;
      }

      id = R.id.buttonDeselect;
      MaterialButton buttonDeselect = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonDeselect == null) {
        break missingId;
      }

      id = R.id.doubleButtonSpace;
      View doubleButtonSpace = ViewBindings.findChildViewById(rootView, id);
      if (doubleButtonSpace == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      MaterialButton buttonNext = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new OrderReturnItemsBinding((LinearLayout) rootView, 
          toolbarLayout,
          recyclerViewReturnItems,
          thirdPartyDeliveryHeader,
          recyclerViewThirdPartyReturnItems,
          buttonDeselect,
          doubleButtonSpace,
          buttonNext);
    }
    // Example: if the toolbar and recyclerViewReturnItems are found but thirdPartyDeliveryHeader
    // is absent, id still holds R.id.thirdPartyDeliveryHeader. The message then ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
