/*
 * Confirms a password typed into a dialog. When the input layout validates and the text is
 * non-empty, it reports the text to the dialog's listener, hides the keyboard and dismisses the
 * dialog.
 */
package app.basket6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlebex.views.CustomTypefaceEditText;
import com.zenlebex.views.TextInputLayoutWithValidation;

import app.scroll.ViewUtilsKt;

public final class InputDialogClickListener implements View.OnClickListener {

    @Nullable
    public final TextInputLayoutWithValidation inputLayout;

    @Nullable
    public final CustomTypefaceEditText input;

    @NonNull
    public final PasswordDialogFragment dialog;

    @NonNull
    public final View view;

    public InputDialogClickListener(@Nullable TextInputLayoutWithValidation inputLayout, @Nullable CustomTypefaceEditText input, @NonNull PasswordDialogFragment dialog, @NonNull View view) {
        this.inputLayout = inputLayout;
        this.input = input;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A null layout counts as failed validation, so the click does nothing and the dialog
        // stays open.
        if (inputLayout != null && inputLayout.validate()) {
            final String string =
                    input != null ? ViewUtilsKt.getTextString(input) : null;
            // Missing or empty text also leaves the dialog open. A null listener does not: the
            // dialog still closes, just without reporting the text.
            if (!(string == null || string.length() == 0)) {
                if (dialog.getListener() != null) {
                    dialog.getListener().onPasswordConfirmed(string);
                }
                // The keyboard is hidden through the stored view, not the clicked one, before the
                // dialog goes away.
                ViewUtilsKt.toggleKeyboard(view, false);
                dialog.dismiss();
            }
        }
    }

}
