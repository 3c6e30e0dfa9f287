/*
 * Binds the item_delete_all layout, a FrameLayout root holding one MaterialButton with id
 * deleteButton. Both inflate overloads end in bind, which looks the button up and builds the
 * binding, or throws a NullPointerException naming deleteButton if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.R;

public final class ItemDeleteAllBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final MaterialButton deleteButton;

  public ItemDeleteAllBinding(
      FrameLayout rootView,
      MaterialButton deleteButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemDeleteAllBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDeleteAllBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent only supplies layout params here; the view joins parent at the next step,
    // and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_delete_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDeleteAllBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The cast assumes the root of the tree is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemDeleteAllBinding((FrameLayout) rootView, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
