/*
 * Binds a promotion layout with a RelativeLayout root, an action MaterialButton and a message
 * TextView. The root is exposed as rootView and as container, and the button as button and as
 * promotionAction.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlebex.R;
import com.google.android.material.button.MaterialButton;

public final class PromotionBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout container;

  public final MaterialButton button;

  /**
   * Same MaterialButton as button.
   */
  public final MaterialButton promotionAction;

  public final TextView message;

  public PromotionBinding(RelativeLayout rootView, RelativeLayout container,
      MaterialButton button, TextView message) {
    this.rootView = rootView;
    this.container = container;
    this.button = button;
    this.promotionAction = button;
    this.message = message;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PromotionBinding bind(View rootView) {
    // Cast before any lookup, so a root of the wrong type throws ClassCastException even when both
    // children exist.
    RelativeLayout container = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.promotionAction;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.promotionMessage;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // rootView and container end up as the same object.
      return new PromotionBinding((RelativeLayout) rootView, container, button, message);
    }
    // Reached only through a break. id then holds promotionAction or promotionMessage, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
