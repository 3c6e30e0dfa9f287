/*
 * Runs the stored callback when the dialog's negative button is clicked and then dismisses the
 * dialog. The callback therefore runs while the dialog is still showing, and the clicked button
 * index is ignored.
 */
package app.scroll;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final Function0 negativeButtonAction;

    public NegativeButtonListener(Function0 negativeButtonAction) {
        this.negativeButtonAction = negativeButtonAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0 function0 = this.negativeButtonAction;
        Intrinsics.checkNotNullParameter(function0, "$negativeButtonAction");
        function0.invoke();
        dialogInterface.dismiss();
    }
}
