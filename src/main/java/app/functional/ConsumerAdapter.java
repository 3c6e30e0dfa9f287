/*
 * Wraps a p_2 function for the ai.d_2 and ai.b_2 interfaces and forwards both arguments to its g0
 * method. Both accept branches act the same way, so kind has no effect there.
 */
package app.functional;

import gj.p_2;

import hj.j_2;

public final class ConsumerAdapter implements ai.d_2, ai.b_2 {

    public final int kind;

    public final p_2 function;

    public ConsumerAdapter(int kind, p_2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void accept(Object x, Object o) {
        int kind = this.kind;
        p_2 function = this.function;
        switch (kind) {
            case 1:
                j_2.f(function, "$tmp0");
                function.g0(x, o);
                return;

            default:
                j_2.f(function, "$tmp0");
                function.g0(x, o);
        }
    }

    @Override
    public boolean a(Object x, Object o) {
        final p_2 function = this.function;
        j_2.f(function, "$tmp0");
        // Throws if g0 returns null or a non-Boolean.
        return (Boolean) function.g0(x, o);
    }

}
