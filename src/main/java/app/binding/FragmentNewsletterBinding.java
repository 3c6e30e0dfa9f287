/*
 * Holds typed references to the views of the fragment_newsletter layout: a LinearLayout root, a
 * nested toolbar binding, a RecyclerView and a StatusView. Either inflate overload builds the view
 * tree and hands it to bind, which finds each child by id and passes them to the constructor.
 * Calling bind directly works on a view tree that already exists. A view missing from the tree
 * stops binding with a NullPointerException naming its resource, so a returned instance has every
 * field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;
import com.zenlebex.ui.common.views.StatusView;

public final class FragmentNewsletterBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it receives to LinearLayout,
   * so a root of any other type fails with ClassCastException.
   */
  public final LinearLayout rootView;

  /**
   * A nested binding built by ToolbarBinding.bind from the view found under R.id.toolbarLayout,
   * rather than a raw view.
   */
  public final ToolbarBinding toolbarLayout;

  public final RecyclerView recyclerView;

  public final StatusView statusView;

  public FragmentNewsletterBinding(
      LinearLayout rootView,
      ToolbarBinding toolbarLayout,
      RecyclerView recyclerView,
      StatusView statusView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentNewsletterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNewsletterBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent without adding the view; the add happens below only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_newsletter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNewsletterBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found;
    // only a run where all three views are found reaches the return.
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // The toolbar view is wrapped before the remaining lookups, so the toolbar's own binding
      // runs even when a later view turns out to be missing.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new FragmentNewsletterBinding((LinearLayout) rootView, toolbarLayout, recyclerView, statusView);
    }
    // getResourceName turns the int id back into its resource name, so a tree lacking only the
    // status view gives a message naming statusView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
