/*
 * Wraps a card layout that holds an image and a title, so callers can reach both through fields.
 * Callers pass an already inflated view to bind, which looks up each child by id and then builds
 * the binding. There is no inflate method here, so inflating the layout is the caller's job.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.R;

public final class ItemAdBannerBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final ImageView imageViewAdBanner;

  public final TextView title;

  public ItemAdBannerBinding(
      MaterialCardView rootView,
      ImageView imageViewAdBanner,
      TextView title) {
    this.rootView = rootView;
    this.imageViewAdBanner = imageViewAdBanner;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemAdBannerBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // A break from this labeled block skips the return and falls through to the error path, with
    // id still holding the id that failed.
    missingId: {
      id = R.id.imageViewAdBanner;
      ImageView imageViewAdBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdBanner == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemAdBannerBinding((MaterialCardView) rootView, imageViewAdBanner, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
