/*
 * Wraps only a LinearLayout root, exposed through getRoot, with no child views bound, so any
 * content inside the layout is reached only through that root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentBenefitsScreenStaticBinding implements ViewBinding {
  public final LinearLayout rootView;

  public FragmentBenefitsScreenStaticBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
