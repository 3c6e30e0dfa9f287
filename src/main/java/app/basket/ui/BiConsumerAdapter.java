package app.basket.ui;

import gj.p_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a two-argument function to ai.b_2. Every mode, including unknown values, runs the same
 * path.
 */
public final class BiConsumerAdapter implements ai.b_2 {

    public final int mode;

    public final p_2 function;

    public BiConsumerAdapter(int mode, p_2 function) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final void accept(Object t, Object u) {

        // Every branch null-checks function and passes both arguments to g0 unchanged.
        switch (mode) {
            case 0: {
                p_2 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.g0(t, u);
                break;
            }

            case 1: {
                p_2 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.g0(t, u);
                break;
            }

            case 2: {
                p_2 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.g0(t, u);
                break;
            }

            default: {
                p_2 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.g0(t, u);
                break;
            }
        }
    }
}
