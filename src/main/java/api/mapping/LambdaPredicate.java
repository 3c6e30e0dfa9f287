/*
 * Wraps the gj.l_2 held in function as a wh.x_2, passing the wh.s_2 argument to it and casting
 * what it returns to wh.w_2.
 */
package api.mapping;

public final class LambdaPredicate implements wh.x_2 {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    public final gj.l_2 function;

    public LambdaPredicate(int id, gj.l_2 function) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final wh.w_2 a(wh.s_2 counter) {
        int caseId = this.id;
        gj.l_2 function1 = this.function;
        // Both branches run the same code, so id does not change the result.
        switch (caseId) {
            case 0:
                // The function is checked before the argument, each with hj.j_2.f, before anything
                // is invoked.
                hj.j_2.f(function1, "$tmp0");
                hj.j_2.f(counter, "p0");
                return (wh.w_2) function1.invoke(counter);
            default:
                hj.j_2.f(function1, "$tmp0");
                hj.j_2.f(counter, "p0");
                return (wh.w_2) function1.invoke(counter);
        }
    }
}
