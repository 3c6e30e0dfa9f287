package app.scroll;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the supplied action, then closes the dialog, so the action still sees the dialog showing.
 * If the action throws, dismiss is not reached.
 */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    public final Function0 positiveButtonAction;

    public PositiveButtonListener(Function0 positiveButtonAction) {
        this.positiveButtonAction = positiveButtonAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0 function0 = this.positiveButtonAction;
        Intrinsics.checkNotNullParameter(function0, "$positiveButtonAction");
        function0.invoke();
        dialogInterface.dismiss();
    }
}
