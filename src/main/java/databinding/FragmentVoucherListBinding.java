/*
 * Inflates or binds the voucher list layout and keeps its views in final fields. bind walks from
 * the root into the voucher card, then into the LinearLayout inside it for the input field and the
 * redeem button. It then goes back to the root for the list and the status include. Any missing
 * view ends in a NullPointerException, and getRoot returns the root LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.StatusBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.R;

public final class FragmentVoucherListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding toolbarLayout;

  public final MaterialCardView cardVoucherInput;

  public final LinearLayout llVoucher;

  public final EditText itemVoucherInputEditText;

  /**
   * This is not a separate view: the constructor assigns the same EditText as
   * itemVoucherInputEditText, so both fields refer to one input.
   */
  public final EditText codeInput;

  public final MaterialButton buttonRedeem;

  public final RecyclerView recyclerViewVoucherList;

  public final StatusBinding stateLayout;

  public FragmentVoucherListBinding(
      LinearLayout rootView,
      ToolbarBinding toolbarLayout,
      MaterialCardView cardVoucherInput,
      LinearLayout llVoucher,
      EditText itemVoucherInputEditText,
      MaterialButton buttonRedeem,
      RecyclerView recyclerViewVoucherList,
      StatusBinding stateLayout) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.cardVoucherInput = cardVoucherInput;
    this.llVoucher = llVoucher;
    this.itemVoucherInputEditText = itemVoucherInputEditText;
    this.codeInput = itemVoucherInputEditText;
    this.buttonRedeem = buttonRedeem;
    this.recyclerViewVoucherList = recyclerViewVoucherList;
    this.stateLayout = stateLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentVoucherListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVoucherListBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the tree, so bind gets the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_voucher_list, parent, false);
    // A null parent with attachToParent true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVoucherListBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // This is a labelled block: a failed lookup breaks out with id still set, so the code after
    // the block names exactly that view.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.cardVoucherInput;
      MaterialCardView cardVoucherInput = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardVoucherInput == null) {
        break missingId;
      }

      id = R.id.llVoucher;
      // llVoucher is looked up inside the card, and the next two views inside llVoucher, so all
      // three must stay nested there.
      LinearLayout llVoucher = (LinearLayout) ViewBindings.findChildViewById(cardVoucherInput, id);
      if (llVoucher == null) {
        break missingId;
      }

      id = R.id.itemVoucherInputEditText;
      EditText itemVoucherInputEditText = (EditText) ViewBindings.findChildViewById(llVoucher, id);
      if (itemVoucherInputEditText == null) {
        break missingId;
      }

      id = R.id.buttonRedeem;
      MaterialButton buttonRedeem = (MaterialButton) ViewBindings.findChildViewById(llVoucher, id);
      if (buttonRedeem == null) {
        break missingId;
      }

      id = R.id.recyclerViewVoucherList;
      // The lookup goes back to the root here, because the list is not inside the card.
      RecyclerView recyclerViewVoucherList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVoucherList == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      View stateLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutView == null) {
        break missingId;
      }
      // The status area is an include, so it is wrapped in its own binding, as the toolbar is.
      StatusBinding stateLayout = StatusBinding.bind(stateLayoutView);

      // The cast needs a LinearLayout root; otherwise it throws a ClassCastException.
      return new FragmentVoucherListBinding((LinearLayout) rootView, 
          toolbarLayout,
          cardVoucherInput,
          llVoucher,
          itemVoucherInputEditText,
          buttonRedeem,
          recyclerViewVoucherList,
          stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
