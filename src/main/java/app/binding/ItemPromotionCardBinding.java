/*
 * Binds the item_promotion_card layout, a MaterialCardView root holding a content LinearLayout, an
 * ImageView and a name TextView. The inflate overloads build the card from
 * R.layout.item_promotion_card and hand it to bind, which resolves the three children by id and
 * passes them with the root to the constructor. When any child is missing, bind throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.R;

public final class ItemPromotionCardBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final LinearLayout promotionCardContent;

  public final ImageView promotionCardImage;

  public final TextView promotionCardName;

  public ItemPromotionCardBinding(
      MaterialCardView rootView,
      LinearLayout promotionCardContent,
      ImageView promotionCardImage,
      TextView promotionCardName) {
    this.rootView = rootView;
    this.promotionCardContent = promotionCardContent;
    this.promotionCardImage = promotionCardImage;
    this.promotionCardName = promotionCardName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemPromotionCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPromotionCardBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends only layout params during inflation; attaching happens separately, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_promotion_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPromotionCardBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // Example: a tree without promotionCardImage passes the content lookup, breaks with id at
    // R.id.promotionCardImage, and never looks up promotionCardName.
    missingId: {
      id = R.id.promotionCardContent;
      LinearLayout promotionCardContent = ViewBindings.findChildViewById(rootView, id);
      if (promotionCardContent == null) {
        break missingId;
      }
      id = R.id.promotionCardImage;
      ImageView promotionCardImage = ViewBindings.findChildViewById(rootView, id);
      if (promotionCardImage == null) {
        break missingId;
      }
      id = R.id.promotionCardName;
      TextView promotionCardName = ViewBindings.findChildViewById(rootView, id);
      if (promotionCardName == null) {
        break missingId;
      }

      // The root cast to MaterialCardView fails with ClassCastException if the tree's root is any
      // other type.
      return new ItemPromotionCardBinding((MaterialCardView) rootView, promotionCardContent, promotionCardImage, promotionCardName);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
