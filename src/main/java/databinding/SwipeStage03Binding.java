/*
 * Inflates or binds R.layout.swipe_stage_03, whose LinearLayout root holds the RelativeLayout
 * onBoardingStage3. The inflate overloads hand the new root to bind, which finds that child or
 * throws with the missing id's resource name.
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

public final class SwipeStage03Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final RelativeLayout onBoardingStage3;

  public SwipeStage03Binding(
      LinearLayout rootView,
      RelativeLayout onBoardingStage3) {
    this.rootView = rootView;
    this.onBoardingStage3 = onBoardingStage3;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SwipeStage03Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when attachToParent is true. Passing true
   * with a null parent ends in a NullPointerException.
   */
  public static SwipeStage03Binding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_stage_03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The single search for onBoardingStage3 is the only way to reach the throw below. Casting the
   * root to LinearLayout throws ClassCastException for any other root type.
   */
  public static SwipeStage03Binding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.onBoardingStage3;
      RelativeLayout onBoardingStage3 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingStage3 == null) {
        break missingId;
      }

      return new SwipeStage03Binding((LinearLayout) rootView, onBoardingStage3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
