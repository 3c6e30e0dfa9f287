/*
 * Runs the stored callback when the neutral button is clicked and then dismisses the dialog. The
 * callback therefore runs while the dialog is still up, and the button index passed in is ignored.
 */
package app.scroll;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NeutralButtonListener implements DialogInterface.OnClickListener {
    public final Function0 neutralButtonAction;

    public NeutralButtonListener(Function0 neutralButtonAction) {
        this.neutralButtonAction = neutralButtonAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0 function0 = this.neutralButtonAction;
        Intrinsics.checkNotNullParameter(function0, "$neutralButtonAction");
        function0.invoke();
        dialogInterface.dismiss();
    }
}
