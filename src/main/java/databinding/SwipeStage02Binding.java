/*
 * Inflates or binds R.layout.swipe_stage_02, a LinearLayout root holding the RelativeLayout
 * onBoardingStage2. Every path ends in bind, which returns a binding with both views or throws
 * with the missing id's resource name.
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

public final class SwipeStage02Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final RelativeLayout onBoardingStage2;

  public SwipeStage02Binding(
      LinearLayout rootView,
      RelativeLayout onBoardingStage2) {
    this.rootView = rootView;
    this.onBoardingStage2 = onBoardingStage2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SwipeStage02Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching and added to parent afterwards only when attachToParent
   * is true. That case needs a non-null parent, or addView throws a NullPointerException.
   */
  public static SwipeStage02Binding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_stage_02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One lookup means one possible failure: a missing onBoardingStage2 breaks to the throw below. A
   * root that is not a LinearLayout fails the cast with ClassCastException.
   */
  public static SwipeStage02Binding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.onBoardingStage2;
      RelativeLayout onBoardingStage2 = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingStage2 == null) {
        break missingId;
      }

      return new SwipeStage02Binding((LinearLayout) rootView, onBoardingStage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
