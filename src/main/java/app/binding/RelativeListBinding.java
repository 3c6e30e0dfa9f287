/*
 * Inflates the action bottom sheet layout, optionally adds it to a parent, and binds its
 * RecyclerView. inflate hands the lookup to bind, which can also wrap a view inflated elsewhere.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import com.zenlebex.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RelativeListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RecyclerView recycler;

  public RelativeListBinding(RelativeLayout rootView, RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static RelativeListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true, before bind checks for
    // the recycler.
    View root = inflater.inflate(R.layout.fragment_action_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RelativeListBinding bind(View rootView) {
    int id = R.id.recycler;
    // The generic findChildViewById infers RecyclerView here, so no explicit cast is written. A
    // null result throws with the recycler's resource name.
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
    if (recycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RelativeListBinding((RelativeLayout) rootView, recycler);
  }
}
