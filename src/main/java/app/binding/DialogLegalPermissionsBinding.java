/*
 * Builds typed access to a legal permissions dialog with an accept-and-continue button and an
 * adjust-settings button. inflate creates the dialog_legal_permissions layout and passes its root
 * to bind. bind finds both buttons by id and fails with a NullPointerException naming the first
 * one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.R;

public final class DialogLegalPermissionsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton btnAcceptAndContinue;

  public final MaterialButton btnAdjustSettings;

  public DialogLegalPermissionsBinding(
      LinearLayout rootView,
      MaterialButton btnAcceptAndContinue,
      MaterialButton btnAdjustSettings) {
    this.rootView = rootView;
    this.btnAcceptAndContinue = btnAcceptAndContinue;
    this.btnAdjustSettings = btnAdjustSettings;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DialogLegalPermissionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the parent supply layout params; attaching
   * afterwards when the flag is true needs a non-null parent.
   */
  public static DialogLegalPermissionsBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_legal_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLegalPermissionsBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    // A break jumps past the return with id naming the missing button, for example
    // R.id.btnAdjustSettings when only that one is absent.
    missingId: {
      id = R.id.btnAcceptAndContinue;
      MaterialButton btnAcceptAndContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptAndContinue == null) {
        break missingId;
      }
      id = R.id.btnAdjustSettings;
      MaterialButton btnAdjustSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjustSettings == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogLegalPermissionsBinding((LinearLayout) rootView, btnAcceptAndContinue, btnAdjustSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
