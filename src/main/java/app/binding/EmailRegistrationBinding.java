/*
 * Holds the views of an email registration screen. It covers email, password and repeat-password
 * fields, each with a validating input layout, plus a register button, an error text, a login
 * text, a login layout, a scroll view and a nested toolbar binding. All fourteen references come
 * in through the constructor; nothing here inflates or looks views up.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.zenlebex.views.CustomTypefaceEditText;
import com.zenlebex.views.TextInputLayoutWithValidation;
import com.zenlebex.widget.B4FTextView;

public final class EmailRegistrationBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialButton btnRegister;

  public final CustomTypefaceEditText editEmail;

  public final CustomTypefaceEditText editPassword;

  public final CustomTypefaceEditText editRepeatPassword;

  public final TextInputLayoutWithValidation emailTextInputLayout;

  public final LinearLayout linearLayoutLogin;

  /**
   * mainContent is a separate parameter from rootView, and getRoot returns rootView, not this
   * field.
   */
  public final CoordinatorLayout mainContent;

  public final NestedScrollView nestedScrollView;

  public final TextInputLayoutWithValidation passwordTextInputLayout;

  public final TextInputLayoutWithValidation repeatPasswordTextInputLayout;

  /**
   * The toolbar is held as a nested binding, giving access to its own fields.
   */
  public final ToolbarBinding toolbarLayout;

  public final TextView txtError;

  public final B4FTextView txtLogin;

  /**
   * Each argument is stored unchecked, so a null passed here stays in its field until something
   * uses it.
   */
  public EmailRegistrationBinding(
      CoordinatorLayout rootView,
      MaterialButton btnRegister,
      CustomTypefaceEditText editEmail,
      CustomTypefaceEditText editPassword,
      CustomTypefaceEditText editRepeatPassword,
      TextInputLayoutWithValidation emailTextInputLayout,
      LinearLayout linearLayoutLogin,
      CoordinatorLayout mainContent,
      NestedScrollView nestedScrollView,
      TextInputLayoutWithValidation passwordTextInputLayout,
      TextInputLayoutWithValidation repeatPasswordTextInputLayout,
      ToolbarBinding toolbarLayout,
      TextView txtError,
      B4FTextView txtLogin) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.editRepeatPassword = editRepeatPassword;
    this.emailTextInputLayout = emailTextInputLayout;
    this.linearLayoutLogin = linearLayoutLogin;
    this.mainContent = mainContent;
    this.nestedScrollView = nestedScrollView;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.repeatPasswordTextInputLayout = repeatPasswordTextInputLayout;
    this.toolbarLayout = toolbarLayout;
    this.txtError = txtError;
    this.txtLogin = txtLogin;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
