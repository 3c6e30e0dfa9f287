package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a FrameLayout root and one RecyclerView, stored as given with no checks.
 */
public final class FrameRecyclerBinding implements k4.a_2 {
  public final FrameLayout rootView;

  public final RecyclerView recycler;

  public FrameRecyclerBinding(FrameLayout rootView, RecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
