/*
 * Holds the views of a parcel card: a header, delivery type, tracking number and dispatch date
 * texts, and a follow button. The constructor sets every field once, and getRoot returns the
 * MaterialCardView root.
 */
package app.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ParcelInfoBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final AppCompatTextView header;

  public final AppCompatTextView deliveryType;

  public final MaterialButton followButton;

  public final AppCompatTextView trackingNo;

  public final AppCompatTextView dispatchDate;

  public ParcelInfoBinding(
      MaterialCardView rootView,
      AppCompatTextView header,
      AppCompatTextView deliveryType,
      MaterialButton followButton,
      AppCompatTextView trackingNo,
      AppCompatTextView dispatchDate) {
    this.rootView = rootView;
    this.header = header;
    this.deliveryType = deliveryType;
    this.followButton = followButton;
    this.trackingNo = trackingNo;
    this.dispatchDate = dispatchDate;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
