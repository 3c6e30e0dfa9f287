/*
 * Holds references to a card's views: a material card root, a content container, an image, the
 * brand, name, current price and retail price, and three stage bindings. Brand, name, current
 * price and each stage binding are stored under two field names pointing at the same object. For
 * example, topCardBrand and topCardProductBrand always return the same TextView.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.widget.B4FTextView;

public final class SwipeTopCardBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final RelativeLayout topCardContent;

  public final ImageView topCardProductImage;

  public final TextView topCardProductBrand;

  public final TextView topCardBrand;

  public final TextView topCardProductName;

  public final TextView topCardName;

  public final TextView topCardCurrentPrice;

  public final TextView topCardPrice;

  public final B4FTextView topCardRetailPrice;

  public final SwipeStage01Binding layoutSwipeStage01;

  public final SwipeStage01Binding swipeStage01;

  public final SwipeStage02Binding layoutSwipeStage02;

  public final SwipeStage02Binding swipeStage02;

  public final SwipeStage03Binding layoutSwipeStage03;

  public final SwipeStage03Binding swipeStage03;

  /**
   * Ten arguments fill sixteen fields, because six fields are aliases. The order differs from
   * field order: the image comes first, rootView comes last, and current price precedes brand and
   * name. All three are TextView, so a positional mix-up still compiles.
   */
  public SwipeTopCardBinding(
      ImageView topCardProductImage,
      RelativeLayout topCardContent,
      TextView topCardCurrentPrice,
      TextView topCardProductBrand,
      TextView topCardProductName,
      SwipeStage01Binding layoutSwipeStage01,
      SwipeStage02Binding layoutSwipeStage02,
      SwipeStage03Binding layoutSwipeStage03,
      B4FTextView topCardRetailPrice,
      MaterialCardView rootView) {
    this.rootView = rootView;
    this.topCardContent = topCardContent;
    this.topCardProductImage = topCardProductImage;
    this.topCardProductBrand = topCardProductBrand;
    this.topCardBrand = topCardProductBrand;
    this.topCardProductName = topCardProductName;
    this.topCardName = topCardProductName;
    this.topCardCurrentPrice = topCardCurrentPrice;
    this.topCardPrice = topCardCurrentPrice;
    this.topCardRetailPrice = topCardRetailPrice;
    this.layoutSwipeStage01 = layoutSwipeStage01;
    this.swipeStage01 = layoutSwipeStage01;
    this.layoutSwipeStage02 = layoutSwipeStage02;
    this.swipeStage02 = layoutSwipeStage02;
    this.layoutSwipeStage03 = layoutSwipeStage03;
    this.swipeStage03 = layoutSwipeStage03;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
