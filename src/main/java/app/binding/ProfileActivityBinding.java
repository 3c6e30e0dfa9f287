/*
 * Binds the profile activity layout. inflate builds it from activity_profile, and bind finds a
 * toolbar, a ComposeView and a state layout beneath the root. The toolbar and state views are each
 * wrapped in their own nested binding as soon as they are found, while the ComposeView is kept as
 * is. bind either returns a complete binding or throws, naming the first view it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;

public final class ProfileActivityBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ToolbarBinding toolbarLayout;

  /**
   * Hosts Jetpack Compose content inside this view-based layout; nothing here sets its content.
   */
  public final ComposeView profileComposeView;

  public final StatusBinding stateLayout;

  public ProfileActivityBinding(
      LinearLayout rootView,
      ToolbarBinding toolbarLayout,
      ComposeView profileComposeView,
      StatusBinding stateLayout) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.profileComposeView = profileComposeView;
    this.stateLayout = stateLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProfileActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileActivityBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root itself. A non-null
    // parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileActivityBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.profileComposeView;
      ComposeView profileComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (profileComposeView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      View stateLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutView == null) {
        break missingId;
      }
      StatusBinding stateLayout = StatusBinding.bind(stateLayoutView);

      return new ProfileActivityBinding((LinearLayout) rootView, toolbarLayout, profileComposeView, stateLayout);
    }
    // Example: if the toolbar and ComposeView are found but stateLayout is absent, the third check
    // breaks out with id still set to R.id.stateLayout, and that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
