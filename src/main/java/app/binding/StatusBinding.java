/*
 * Wraps a view that is itself the StatusView; bind makes the root and both named fields one
 * object.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import com.zenlebex.ui.common.views.StatusView;

public final class StatusBinding implements ViewBinding {
  public final StatusView rootView;

  public final StatusView status;

  public final StatusView statusView;

  public StatusBinding(StatusView rootView, StatusView status) {
    this.rootView = rootView;
    this.status = status;
    this.statusView = status;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Only casts the given view. There is no child lookup and so no missing-ID error, but a root
   * that is not a StatusView throws ClassCastException.
   */
  public static StatusBinding bind(View rootView) {
    StatusView status = (StatusView) rootView;

    return new StatusBinding(status, status);
  }
}
