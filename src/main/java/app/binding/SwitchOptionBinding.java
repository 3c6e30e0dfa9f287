/*
 * Binds a settings switch row: a LinearLayout root holding a SwitchMaterial and a description
 * TextView. The root is exposed twice, as rootView and settingsOptionSwitch.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlebex.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchOptionBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The root layout itself, not a child; bind passes the same object as both arguments.
   */
  public final LinearLayout settingsOptionSwitch;

  public final SwitchMaterial switchOption;

  public final TextView description;

  public SwitchOptionBinding(LinearLayout rootView, LinearLayout container,
      SwitchMaterial switchOption, TextView description) {
    this.rootView = rootView;
    this.settingsOptionSwitch = container;
    this.switchOption = switchOption;
    this.description = description;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SwitchOptionBinding bind(View rootView) {
    // Cast before the lookups, so a root of another type fails with ClassCastException rather than
    // a missing-ID error.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.switchOption;
      SwitchMaterial switchOption = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchOption == null) {
        break missingId;
      }

      // Looked up under txtDescription. If switchOption was already missing, this line is never
      // reached.
      id = R.id.txtDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new SwitchOptionBinding((LinearLayout) rootView, container, switchOption,
          description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
