/*
 * Inflates or binds the filter drawer layout: a FrameLayout whose one looked-up child is a
 * ComposeView, so the drawer's content is hosted as Compose UI. bind throws a NullPointerException
 * when that view is absent; otherwise both views are kept in final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;

public final class AdnetwCatalogueDialogFilterDrawerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ComposeView composeView;

  public AdnetwCatalogueDialogFilterDrawerBinding(
      FrameLayout rootView,
      ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AdnetwCatalogueDialogFilterDrawerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdnetwCatalogueDialogFilterDrawerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the branch below, so bind always gets the inflated FrameLayout root.
    View root = inflater.inflate(R.layout.adnetw_catalogue_dialog_filter_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdnetwCatalogueDialogFilterDrawerBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws a ClassCastException here.
      return new AdnetwCatalogueDialogFilterDrawerBinding((FrameLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
