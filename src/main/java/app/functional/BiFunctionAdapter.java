/*
 * Adapts a two-argument p_2 function to the ai.d_2 and ai.b_2 interfaces by passing both arguments
 * straight to its g0 method. Every accept branch, whatever the kind, calls j_2.f on the function
 * and then g0, discarding the result, so kind does not change what happens.
 */
package app.functional;

import gj.p_2;

import hj.j_2;

import campaign.viewholders.LastViewedProductsViewHolder;

public final class BiFunctionAdapter implements ai.d_2, ai.b_2 {

    public final int kind;
    public final p_2 function;

    public BiFunctionAdapter(int kind, p_2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public boolean a(Object x, Object o) {
        final p_2 function = this.function;
        j_2.f(function, "$tmp0");
        // A non-Boolean result throws ClassCastException, and a null result throws
        // NullPointerException on unboxing.
        return (Boolean) function.g0(x, o);
    }

    @Override
    public void accept(Object x, Object o) {
        int kind = this.kind;
        p_2 function = this.function;
        switch (kind) {
            case 1:
                int i = LastViewedProductsViewHolder.DEFAULT_POSITION;
                j_2.f(function, "$tmp0");
                function.g0(x, o);
                return;
            case 2:
                j_2.f(function, "$tmp0");
                function.g0(x, o);
                return;
            case 3:
                j_2.f(function, "$tmp0");
                function.g0(x, o);
                return;
            default:
                j_2.f(function, "$tmp0");
                function.g0(x, o);
        }
    }

}
