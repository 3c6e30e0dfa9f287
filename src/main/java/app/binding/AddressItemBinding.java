/*
 * Holds the text views of one address row and its two LinearLayouts, each assigned once in the
 * constructor from the argument of the same name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class AddressItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView packStationNumber;

  public final AppCompatTextView postId;

  public final AppCompatTextView additionalInfo;

  public final AppCompatTextView kind;

  public final AppCompatTextView phoneNumber;

  public final AppCompatTextView postalCodeAndCity;

  public final AppCompatTextView recipient;

  public final AppCompatTextView streetAndNumber;

  /**
   * This is a second LinearLayout next to rootView. The constructor takes the two as separate
   * arguments, so they need not be the same view.
   */
  public final LinearLayout llAddress;

  public AddressItemBinding(
      LinearLayout rootView,
      AppCompatTextView packStationNumber,
      AppCompatTextView postId,
      AppCompatTextView additionalInfo,
      AppCompatTextView kind,
      AppCompatTextView phoneNumber,
      AppCompatTextView postalCodeAndCity,
      AppCompatTextView recipient,
      AppCompatTextView streetAndNumber,
      LinearLayout llAddress) {
    this.rootView = rootView;
    this.packStationNumber = packStationNumber;
    this.postId = postId;
    this.additionalInfo = additionalInfo;
    this.kind = kind;
    this.phoneNumber = phoneNumber;
    this.postalCodeAndCity = postalCodeAndCity;
    this.recipient = recipient;
    this.streetAndNumber = streetAndNumber;
    this.llAddress = llAddress;
  }

  /**
   * Declared to return LinearLayout rather than View, so callers get the root's layout type
   * without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
