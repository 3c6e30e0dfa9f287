/*
 * Builds typed access to a forgot-password screen with a nested toolbar binding, an email field
 * inside a validating input layout, and a send button. inflate creates the
 * fragment_forgot_password layout and passes its root to bind. bind treats the root itself as
 * mainContent and looks up the rest by id. The first view not found ends the lookups with a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenlebex.R;
import com.zenlebex.views.CustomTypefaceEditText;
import com.zenlebex.views.TextInputLayoutWithValidation;

public final class ForgotPasswordBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final CoordinatorLayout mainContent;

  public final ToolbarBinding toolbarLayout;

  public final TextInputLayoutWithValidation emailLayout;

  public final CustomTypefaceEditText editEmail;

  public final Button btnSendEmail;

  public ForgotPasswordBinding(
      CoordinatorLayout rootView,
      CoordinatorLayout mainContent,
      ToolbarBinding toolbarLayout,
      TextInputLayoutWithValidation emailLayout,
      CustomTypefaceEditText editEmail,
      Button btnSendEmail) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.toolbarLayout = toolbarLayout;
    this.emailLayout = emailLayout;
    this.editEmail = editEmail;
    this.btnSendEmail = btnSendEmail;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ForgotPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  public static ForgotPasswordBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForgotPasswordBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      // mainContent is the root itself, cast before any lookup, so a root that is not a
      // CoordinatorLayout throws ClassCastException before any id is checked.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;
      id = R.id.toolbarLayout;
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.emailLayout;
      TextInputLayoutWithValidation emailLayout = (TextInputLayoutWithValidation) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.editEmail;
      // editEmail is searched only among the children of emailLayout, so the field must sit under
      // that input layout, not just anywhere under the root.
      CustomTypefaceEditText editEmail = (CustomTypefaceEditText) ViewBindings.findChildViewById(emailLayout, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.btnSendEmail;
      Button btnSendEmail = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      // rootView and mainContent end up as the same CoordinatorLayout object.
      return new ForgotPasswordBinding((CoordinatorLayout) rootView, mainContent, toolbarLayout, emailLayout, editEmail,
          btnSendEmail);
    }
    // If editEmail is missing, id holds R.id.editEmail and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
