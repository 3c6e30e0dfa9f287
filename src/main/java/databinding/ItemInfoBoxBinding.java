/*
 * Wraps a card that shows one message text view. bind checks that the message child exists under
 * the given root and returns a binding around the root cast to a card. With only one lookup, a
 * missing message is the only way to reach the exception.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.R;

public final class ItemInfoBoxBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final TextView message;

  public ItemInfoBoxBinding(MaterialCardView rootView, TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemInfoBoxBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // A root of any view type other than MaterialCardView fails here with a ClassCastException
      // rather than the missing-view message.
      return new ItemInfoBoxBinding((MaterialCardView) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
