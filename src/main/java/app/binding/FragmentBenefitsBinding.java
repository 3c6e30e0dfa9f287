/*
 * Holds a benefits screen under a RelativeLayout root: a ConstraintLayout of benefits content, a
 * footnotes text, a nested toolbar binding and a FrameLayout welcome container, all passed to the
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zenlebex.widget.B4FTextView;

public final class FragmentBenefitsBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ConstraintLayout benefitsContent;

  public final B4FTextView footnotes;

  /**
   * The toolbar is a nested binding whose own fields reach its views.
   */
  public final ToolbarBinding toolbarLayout;

  public final FrameLayout welcomeContainer;

  public FragmentBenefitsBinding(
      RelativeLayout rootView,
      ConstraintLayout benefitsContent,
      B4FTextView footnotes,
      ToolbarBinding toolbarLayout,
      FrameLayout welcomeContainer) {
    this.rootView = rootView;
    this.benefitsContent = benefitsContent;
    this.footnotes = footnotes;
    this.toolbarLayout = toolbarLayout;
    this.welcomeContainer = welcomeContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
