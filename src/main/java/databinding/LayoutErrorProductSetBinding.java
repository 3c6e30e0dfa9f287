/*
 * Wraps an error view with a banner image, an error text and a button, and can either inflate that
 * layout or bind an existing root. inflate loads the layout resource, optionally adds it to a
 * parent, then calls bind. bind resolves three children by id in field order and fails on the
 * first one that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.R;

public final class LayoutErrorProductSetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView bannerImage;

  public final TextView deeplinkError;

  public final MaterialButton toCampaignOverviewButton;

  public LayoutErrorProductSetBinding(
      LinearLayout rootView,
      ImageView bannerImage,
      TextView deeplinkError,
      MaterialButton toCampaignOverviewButton) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.deeplinkError = deeplinkError;
    this.toCampaignOverviewButton = toCampaignOverviewButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the same as inflate with a null parent and no attach, so the returned root belongs to
   * no view group yet.
   */
  public static LayoutErrorProductSetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutErrorProductSetBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot set to false keeps the return value as the new root. If the
    // inflater attached it instead, it would return the parent, and bind would search the parent.
    View root = inflater.inflate(R.layout.layout_error_product_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutErrorProductSetBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }
      id = R.id.deeplinkError;
      TextView deeplinkError = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkError == null) {
        break missingId;
      }
      id = R.id.toCampaignOverviewButton;
      MaterialButton toCampaignOverviewButton = ViewBindings.findChildViewById(rootView, id);
      if (toCampaignOverviewButton == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's top element is not a
      // LinearLayout, a case the missing-id path does not cover.
      return new LayoutErrorProductSetBinding((LinearLayout) rootView, bannerImage, deeplinkError, toCampaignOverviewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
