/*
 * Holds a RelativeLayout root and a RecyclerView, both passed in by the caller; no method here
 * inflates the layout or checks that the recycler is present.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RelativeRecyclerBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RecyclerView recycler;

  public RelativeRecyclerBinding(RelativeLayout rootView,
      RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
