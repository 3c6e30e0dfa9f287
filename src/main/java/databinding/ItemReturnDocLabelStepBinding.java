/*
 * Wraps a return-step layout with a logo container, two logo images and two buttons, and offers
 * both inflate and bind entry points. inflate loads the layout resource and delegates to bind.
 * bind finds five children by id under the root and builds the binding only if all of them are
 * present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.R;

public final class ItemReturnDocLabelStepBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout carrierLogos;

  public final ImageView imgDHL;

  public final ImageView imgHermes;

  public final MaterialButton btnReturnSlip;

  public final MaterialButton btnParcelLabel;

  public ItemReturnDocLabelStepBinding(
      LinearLayout rootView,
      LinearLayout carrierLogos,
      ImageView imgDHL,
      ImageView imgHermes,
      MaterialButton btnReturnSlip,
      MaterialButton btnParcelLabel) {
    this.rootView = rootView;
    this.carrierLogos = carrierLogos;
    this.imgDHL = imgDHL;
    this.imgHermes = imgHermes;
    this.btnReturnSlip = btnReturnSlip;
    this.btnParcelLabel = btnParcelLabel;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * This is a shortcut for inflating without a parent. The result is detached, and the layout_
   * attributes on its root are not applied as layout params.
   */
  public static ItemReturnDocLabelStepBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemReturnDocLabelStepBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false argument keeps the inflater from returning the parent. When attachToParent is
    // true, addView appends the root as the parent's last child, and a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_return_doc_label_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReturnDocLabelStepBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.carrierLogos;
      LinearLayout carrierLogos = ViewBindings.findChildViewById(rootView, id);
      if (carrierLogos == null) {
        break missingId;
      }
      id = R.id.imgDHL;
      ImageView imgDHL = ViewBindings.findChildViewById(rootView, id);
      if (imgDHL == null) {
        break missingId;
      }
      id = R.id.imgHermes;
      ImageView imgHermes = ViewBindings.findChildViewById(rootView, id);
      if (imgHermes == null) {
        break missingId;
      }
      // The two buttons are separate lookups, so a layout missing both of them reports only
      // btnReturnSlip, the first in order.
      id = R.id.btnReturnSlip;
      MaterialButton btnReturnSlip = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnSlip == null) {
        break missingId;
      }
      id = R.id.btnParcelLabel;
      MaterialButton btnParcelLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnParcelLabel == null) {
        break missingId;
      }

      return new ItemReturnDocLabelStepBinding((LinearLayout) rootView, carrierLogos, imgDHL, imgHermes, btnReturnSlip, btnParcelLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
