/*
 * Binds a simple onboarding card with a RelativeLayout root. Unlike the image card bindings, bind
 * requires only three children (CTA, header and message), none of which are kept. The root is
 * stored as both rootView and layout.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlebex.R;

public final class OnBoardingCardSimpleBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout layout;

  public OnBoardingCardSimpleBinding(RelativeLayout rootView,
      RelativeLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The three checks stop at the first null. For example, a missing CTA reports onBoardCardCTA
   * without looking up the rest.
   */
  public static OnBoardingCardSimpleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.onBoardCardCTA;
      TextView onBoardCardCTA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onBoardCardCTA == null) {
        break missingId;
      }

      id = R.id.onBoardingCardHeader;
      TextView onBoardingCardHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onBoardingCardHeader == null) {
        break missingId;
      }

      id = R.id.onBoardingCardMessage;
      TextView onBoardingCardMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onBoardingCardMessage == null) {
        break missingId;
      }

      // The same RelativeLayout fills both constructor parameters.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new OnBoardingCardSimpleBinding(layout, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
