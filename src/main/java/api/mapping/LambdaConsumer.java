package api.mapping;

import com.zenlebex.views.BasketStateView;

/**
 * Adapts one function to two callback interfaces. The id tells instances apart, but every id runs
 * the same body in both methods.
 */
public final class LambdaConsumer implements wh.x_2, ai.e_2 {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    public final gj.l_2 function;

    public LambdaConsumer(int id, gj.l_2 function) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final wh.w_2 a(wh.s_2 counter) {
        // Both ids invoke the function with the argument and cast its result. The function must
        // therefore return a wh.w_2; a non-null result of any other type throws
        // ClassCastException, while null passes through.
        int caseId = this.id;
        gj.l_2 function1 = this.function;
        switch (caseId) {
            case 0:
                hj.j_2.f(function1, "$tmp0");
                hj.j_2.f(counter, "p0");
                return (wh.w_2) function1.invoke(counter);
            default:
                hj.j_2.f(function1, "$tmp0");
                hj.j_2.f(counter, "p0");
                return (wh.w_2) function1.invoke(counter);
        }
    }

    @Override
    public final void accept(Object obj) {
        int caseId = this.id;
        gj.l_2 function1 = this.function;
        // Every id, 0 to 28 and any other value, passes obj to the function unchanged and discards
        // the result, so any function fits here.
        switch (caseId) {
            case 0:
                hj.j_2.f(function1, "$tmp0");
                // Exceptions thrown by the function propagate to the caller of accept.
                function1.invoke(obj);
                return;
            case 1:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 2:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 3:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 4:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 5:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 6:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 7:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 8:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 9:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 10:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 11:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 12:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 13:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 14:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 15:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 16:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 17:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 18:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 19:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 20:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 21:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 22:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 23:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 24:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 25:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 26:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 27:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 28:
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                int defaultValue = BasketStateView.DEFAULT_VALUE;
                hj.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
