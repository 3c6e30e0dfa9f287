package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;

public final class SwipeStage02Binding implements ViewBinding {
  public final LinearLayout rootView;

  public SwipeStage02Binding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SwipeStage02Binding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SwipeStage02Binding((LinearLayout) rootView);
  }
}
