/*
 * Wraps a card whose content container holds an icon and a title. bind finds the container under
 * the card, then searches only inside that container for the icon and the title. It returns a
 * binding around the root cast to MaterialCardView.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.R;

public final class ItemStorefrontUniqueSellingPointBannerBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final LinearLayout container;

  public final ImageView imgIcon;

  public final TextView title;

  public ItemStorefrontUniqueSellingPointBannerBinding(
      MaterialCardView rootView,
      LinearLayout container,
      ImageView imgIcon,
      TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.imgIcon = imgIcon;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemStorefrontUniqueSellingPointBannerBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Searching from container means the icon and title must be its descendants. Views with
      // these ids elsewhere in the card are not found and are reported as missing.
      id = R.id.imgIcon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(container, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(container, id);
      if (title == null) {
        break missingId;
      }

      // Reaching this line means container, imgIcon and title are all non-null.
      return new ItemStorefrontUniqueSellingPointBannerBinding((MaterialCardView) rootView, container, imgIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
