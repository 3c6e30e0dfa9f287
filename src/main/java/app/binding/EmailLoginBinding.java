/*
 * Builds typed access to an email login screen. It covers a nested toolbar binding, email and
 * password fields in validating input layouts, an error text, log-in and forgot-password buttons,
 * and a create-account text. inflate creates the email_login layout and hands its root to bind,
 * which looks up each view by id, binds the toolbar as its own binding, and passes everything to
 * the constructor. A missing view stops the lookup and raises a NullPointerException naming its
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.R;
import com.zenlebex.views.CustomTypefaceEditText;
import com.zenlebex.views.TextInputLayoutWithValidation;

public final class EmailLoginBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A nested binding, not a view, so the toolbar's own children are reached through it.
   */
  public final ToolbarBinding toolbarLayout;

  public final TextInputLayoutWithValidation emailTextInputLayout;

  public final CustomTypefaceEditText editEmail;

  public final TextInputLayoutWithValidation passwordTextInputLayout;

  public final CustomTypefaceEditText editPassword;

  public final TextView txtError;

  public final MaterialButton btnLogIn;

  public final MaterialButton btnForgotPassword;

  public final TextView txtCreateAccount;

  public EmailLoginBinding(
      LinearLayout rootView,
      ToolbarBinding toolbarLayout,
      TextInputLayoutWithValidation emailTextInputLayout,
      CustomTypefaceEditText editEmail,
      TextInputLayoutWithValidation passwordTextInputLayout,
      CustomTypefaceEditText editPassword,
      TextView txtError,
      MaterialButton btnLogIn,
      MaterialButton btnForgotPassword,
      TextView txtCreateAccount) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.emailTextInputLayout = emailTextInputLayout;
    this.editEmail = editEmail;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.editPassword = editPassword;
    this.txtError = txtError;
    this.btnLogIn = btnLogIn;
    this.btnForgotPassword = btnForgotPassword;
    this.txtCreateAccount = txtCreateAccount;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static EmailLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null because addView is called on it;
   * inflation itself never attaches, so the binding always wraps the layout's own root.
   */
  public static EmailLoginBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmailLoginBinding bind(View rootView) {
    // The lookups run in field order, and the first missing view is named in the exception.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // The toolbar is looked up as a plain View because its children are bound separately by
      // ToolbarBinding.bind.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);
      // From here on, id is reassigned before each lookup, so on a break it names the view that
      // came back null, for example R.id.editPassword if only the password field is absent.
      id = R.id.emailTextInputLayout;
      TextInputLayoutWithValidation emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }
      id = R.id.editEmail;
      // editEmail is searched from the root, not from emailTextInputLayout, so only its presence
      // somewhere under the root is checked.
      CustomTypefaceEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }
      id = R.id.passwordTextInputLayout;
      TextInputLayoutWithValidation passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }
      id = R.id.editPassword;
      CustomTypefaceEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }
      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }
      id = R.id.btnLogIn;
      MaterialButton btnLogIn = ViewBindings.findChildViewById(rootView, id);
      if (btnLogIn == null) {
        break missingId;
      }
      id = R.id.btnForgotPassword;
      MaterialButton btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }
      id = R.id.txtCreateAccount;
      TextView txtCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateAccount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups pass; a root of another type
      // throws ClassCastException.
      return new EmailLoginBinding((LinearLayout) rootView, toolbarLayout, emailTextInputLayout, editEmail, passwordTextInputLayout, editPassword, txtError, btnLogIn, btnForgotPassword, txtCreateAccount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
