/*
 * Binds the item_login_card layout, whose root is a MaterialCardView holding a content
 * LinearLayout, title and message TextViews, and a FrameLayout under
 * R.id.loginFragmentContainerView. inflate creates the card from R.layout.item_login_card and
 * calls bind, which collects the four children by id and builds the binding, failing with a
 * NullPointerException on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.zenlebex.R;

public final class ItemLoginCardBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final LinearLayout loginCardContent;

  public final TextView title;

  public final TextView message;

  public final FrameLayout loginFragmentContainerView;

  public ItemLoginCardBinding(
      MaterialCardView rootView,
      LinearLayout loginCardContent,
      TextView title,
      TextView message,
      FrameLayout loginFragmentContainerView) {
    this.rootView = rootView;
    this.loginCardContent = loginCardContent;
    this.title = title;
    this.message = message;
    this.loginFragmentContainerView = loginFragmentContainerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemLoginCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLoginCardBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation; the card is added to it afterwards,
    // and only when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_login_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemLoginCardBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // Example: with loginCardContent and title present but message absent, id holds R.id.message
    // at the break, so the exception names message and loginFragmentContainerView is never looked
    // up.
    missingId: {
      id = R.id.loginCardContent;
      LinearLayout loginCardContent = ViewBindings.findChildViewById(rootView, id);
      if (loginCardContent == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.loginFragmentContainerView;
      FrameLayout loginFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (loginFragmentContainerView == null) {
        break missingId;
      }

      // The cast to MaterialCardView only holds for a tree whose root is a MaterialCardView; any
      // other root type throws ClassCastException.
      return new ItemLoginCardBinding((MaterialCardView) rootView, loginCardContent, title, message, loginFragmentContainerView);
    }
    // The int id is turned back into a resource name here so the exception message says which view
    // was missing instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
