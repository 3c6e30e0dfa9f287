/*
 * Wraps a card that holds one info text view. It can be used on its own or as a nested binding:
 * ItemOrderReturnQrCodeInfoBinding passes its included box view to bind. inflate loads the layout
 * and delegates to bind, which checks for txtInfo and casts the root to MaterialCardView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.R;

public final class LayoutInfoBoxBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final TextView txtInfo;

  public LayoutInfoBoxBinding(
      MaterialCardView rootView,
      TextView txtInfo) {
    this.rootView = rootView;
    this.txtInfo = txtInfo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutInfoBoxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutInfoBoxBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_info_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When this is called for an included layout, rootView is the include's root, so txtInfo must
   * sit inside that included layout. If it is missing, the exception is thrown here and names
   * txtInfo.
   */
  public static LayoutInfoBoxBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      return new LayoutInfoBoxBinding((MaterialCardView) rootView, txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
