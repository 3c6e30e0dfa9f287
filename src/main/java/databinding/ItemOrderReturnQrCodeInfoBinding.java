/*
 * Wraps a layout with a QR code image, a share image and an included info box, and can either
 * inflate that layout or bind an existing view. inflate builds the view tree from the layout
 * resource and passes it to bind. bind resolves the two images, then finds the included box and
 * hands it to LayoutInfoBoxBinding.bind, so the nested binding is complete before this one is
 * built.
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
import com.zenlebex.R;

public final class ItemOrderReturnQrCodeInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imgQRCode;

  public final ImageView imgShare;

  public final LayoutInfoBoxBinding layoutInfoBox;

  public ItemOrderReturnQrCodeInfoBinding(
      LinearLayout rootView,
      ImageView imgQRCode,
      ImageView imgShare,
      LayoutInfoBoxBinding layoutInfoBox) {
    this.rootView = rootView;
    this.imgQRCode = imgQRCode;
    this.imgShare = imgShare;
    this.layoutInfoBox = layoutInfoBox;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Because no parent is passed, the layout_ attributes on the resource's root are not turned into
   * layout params.
   */
  public static ItemOrderReturnQrCodeInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemOrderReturnQrCodeInfoBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens below instead. Passing attachToParent as true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_order_return_qr_code_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemOrderReturnQrCodeInfoBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.imgQRCode;
      ImageView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }
      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }
      id = R.id.layoutInfoBox;
      View layoutInfoBoxView = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoBoxView == null) {
        break missingId;
      }
      // Errors inside the included box come from LayoutInfoBoxBinding.bind. A missing txtInfo
      // throws there with its own id, not the layoutInfoBox id, and a box root that is not a
      // MaterialCardView throws a ClassCastException.
      LayoutInfoBoxBinding layoutInfoBox = LayoutInfoBoxBinding.bind(layoutInfoBoxView);

      return new ItemOrderReturnQrCodeInfoBinding((LinearLayout) rootView, imgQRCode, imgShare, layoutInfoBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
