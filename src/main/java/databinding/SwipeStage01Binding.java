/*
 * Inflates or binds R.layout.swipe_stage_01, whose root is a LinearLayout holding one
 * RelativeLayout, onBoardingStage1. Both inflate overloads end in bind, which looks that child up
 * and either returns a binding or throws naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;

public final class SwipeStage01Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final RelativeLayout onBoardingStage1;

  public SwipeStage01Binding(
      LinearLayout rootView,
      RelativeLayout onBoardingStage1) {
    this.rootView = rootView;
    this.onBoardingStage1 = onBoardingStage1;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SwipeStage01Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root only when asked. A null parent with attachToParent true
   * throws a NullPointerException at addView.
   */
  public static SwipeStage01Binding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_stage_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the only possible failure message names onBoardingStage1. The root is
   * cast to LinearLayout, so any other root type throws ClassCastException.
   */
  public static SwipeStage01Binding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.onBoardingStage1;
      RelativeLayout onBoardingStage1 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingStage1 == null) {
        break missingId;
      }

      return new SwipeStage01Binding((LinearLayout) rootView, onBoardingStage1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
