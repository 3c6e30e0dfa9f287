/*
 * Wraps a CoordinatorLayout root for the ViewBinding interface, with no child views and no factory
 * method; getRoot returns the constructor argument.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public CoordinatorBinding(CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
