/*
 * Runs the layout's validation each time the watched view loses focus; gaining focus does nothing.
 */
package basket;

import android.view.View;

import com.zenlebex.views.TextInputLayoutWithValidation;

import kotlin.jvm.internal.Intrinsics;

public final class FocusValidationListener implements View.OnFocusChangeListener {
    public final TextInputLayoutWithValidation layout;

    public FocusValidationListener(TextInputLayoutWithValidation layout) {
        this.layout = layout;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TextInputLayoutWithValidation target = layout;
        // Fails fast if the layout passed to the constructor was null.
        Intrinsics.checkNotNullParameter(target, "this$0");
        if (!hasFocus) {
            target.validate();
        }
    }
}
