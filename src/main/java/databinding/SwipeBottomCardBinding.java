/*
 * Holds references to a card's views: a material card root, a content container, an image, three
 * text views, a retail price in B4FTextView, and three stage bindings. Each stage binding is
 * reachable under two field names that point at the same object, so the two names always agree.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.widget.B4FTextView;

public final class SwipeBottomCardBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final RelativeLayout bottomCardContent;

  public final ImageView bottomCardProductImage;

  public final TextView bottomCardProductBrand;

  public final TextView bottomCardProductName;

  public final TextView bottomCardCurrentPrice;

  public final B4FTextView bottomCardRetailPrice;

  public final SwipeStage01Binding layoutSwipeStage01;

  public final SwipeStage01Binding swipeStage01;

  public final SwipeStage02Binding layoutSwipeStage02;

  public final SwipeStage02Binding swipeStage02;

  public final SwipeStage03Binding layoutSwipeStage03;

  public final SwipeStage03Binding swipeStage03;

  /**
   * Parameter order differs from field order: the image comes first, rootView comes last, and the
   * text views arrive as current price, brand, name. Callers passing by position must follow this
   * order, because all three are TextView and the types alone do not stop price and brand being
   * swapped.
   */
  public SwipeBottomCardBinding(
      ImageView bottomCardProductImage,
      RelativeLayout bottomCardContent,
      TextView bottomCardCurrentPrice,
      TextView bottomCardProductBrand,
      TextView bottomCardProductName,
      SwipeStage01Binding layoutSwipeStage01,
      SwipeStage02Binding layoutSwipeStage02,
      SwipeStage03Binding layoutSwipeStage03,
      B4FTextView bottomCardRetailPrice,
      MaterialCardView rootView) {
    this.rootView = rootView;
    this.bottomCardContent = bottomCardContent;
    this.bottomCardProductImage = bottomCardProductImage;
    this.bottomCardProductBrand = bottomCardProductBrand;
    this.bottomCardProductName = bottomCardProductName;
    this.bottomCardCurrentPrice = bottomCardCurrentPrice;
    this.bottomCardRetailPrice = bottomCardRetailPrice;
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
