/*
 * Wraps a campaign card made of a banner image, three text views, a notify checkbox and a share
 * button. bind searches the given root for six children by id in a fixed order and stops at the
 * first one that is absent. Otherwise it returns a binding whose root is the card itself. Callers
 * inflate the layout themselves and then call bind.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.R;

public final class ItemCampaignBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final ImageView bannerImage;

  public final TextView title;

  public final TextView headline;

  public final TextView timeLabel;

  public final CheckBox buttonNotify;

  public final ImageButton buttonShareCampaign;

  public ItemCampaignBinding(
      MaterialCardView rootView,
      ImageView bannerImage,
      TextView title,
      TextView headline,
      TextView timeLabel,
      CheckBox buttonNotify,
      ImageButton buttonShareCampaign) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.title = title;
    this.headline = headline;
    this.timeLabel = timeLabel;
    this.buttonNotify = buttonNotify;
    this.buttonShareCampaign = buttonShareCampaign;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemCampaignBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // Each lookup sets id before it searches, so when a break leaves this block the error path
    // names exactly that view. For example, if title and headline exist but timeLabel does not,
    // the message names the timeLabel resource.
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.buttonNotify;
      CheckBox buttonNotify = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (buttonNotify == null) {
        break missingId;
      }

      id = R.id.buttonShareCampaign;
      ImageButton buttonShareCampaign = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonShareCampaign == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a MaterialCardView fails here with
      // a ClassCastException instead of the missing-view message.
      return new ItemCampaignBinding((MaterialCardView) rootView, 
          bannerImage,
          title,
          headline,
          timeLabel,
          buttonNotify,
          buttonShareCampaign);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // it throws Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
