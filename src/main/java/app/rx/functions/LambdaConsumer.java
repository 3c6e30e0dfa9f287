package app.rx.functions;

import checks.NullChecks;

import com.zenlebex.views.BasketStateView;

import emailregistration.EmailRegistrationFragment;

import functions.UnaryFunction;

import reactive.SingleConsumer;

// Passes each value to the wrapped function; kind tells the call sites apart.
public final class LambdaConsumer implements SingleConsumer {

    /**
     * Any int is accepted; it only labels the call site, since every branch hands the value to the
     * function the same way.
     */
    public final int kind;
    public final UnaryFunction action;

    public LambdaConsumer(int i, UnaryFunction function1) {
        this.kind = i;
        this.action = function1;
    }

    /**
     * Whatever the function returns is dropped, and obj is handed over unchanged, null included.
     */
    @Override
    public final void accept(Object obj) {
        int i = kind;
        UnaryFunction function1 = action;
        // Branches 0 to 28 and default all check and invoke alike, so a new call site may pick any
        // kind without adding a case.
        switch (i) {
            case 0:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 2:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 3:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 4:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 5:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 6:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 7:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 8:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 9:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 10:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 11:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 12:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 13:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 14:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 15:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 16:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 17:
                int i5 = EmailRegistrationFragment.DEFAULT_VALUE;
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 18:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 19:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 20:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 21:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 22:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 23:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 24:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 25:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 26:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 27:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 28:
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            // Kinds above 28 and negative kinds land here and behave like the numbered branches.
            default:
                int i2 = BasketStateView.DEFAULT_VALUE;
                NullChecks.checkParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
