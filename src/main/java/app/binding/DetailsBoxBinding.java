/*
 * Binds an already inflated details box: a RelativeLayout with description, message and title
 * TextViews. bind checks the three children in that order and throws naming the first missing one.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlebex.R;

public final class DetailsBoxBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView description;

  public final TextView message;

  public final TextView title;

  /**
   * Same TextView object as title.
   */
  public final TextView detailsBoxTitle;

  public DetailsBoxBinding(RelativeLayout rootView, TextView description,
      TextView message, TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.message = message;
    this.title = title;
    this.detailsBoxTitle = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups run description, then message, then title. If both message and title are missing, the
   * error names detailsBoxMessage, because the search stops at the first gap.
   */
  public static DetailsBoxBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.detailsBoxDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.detailsBoxMessage;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.detailsBoxTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three children are found.
      return new DetailsBoxBinding((RelativeLayout) rootView, description, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
