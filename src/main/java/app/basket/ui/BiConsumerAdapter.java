/*
 * Adapts a Kotlin two-argument function to an RxJava BiConsumer: accept passes its two arguments
 * straight to function and drops whatever it returns. The mode value is stored, but every branch
 * of the switch is identical, so it never changes what accept does.
 */
package app.basket.ui;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class BiConsumerAdapter implements io.reactivex.rxjava3.functions.BiConsumer {

    public final int mode;

    public final Function2 function;

    public BiConsumerAdapter(int mode, Function2 function) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final void accept(Object t, Object u) {

        switch (mode) {
            case 0: {
                Function2 tmp0 = function;
                // Fails before invoking if the function given to the constructor was null, so a
                // null function surfaces at the first accept rather than at construction.
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(t, u);
                break;
            }

            case 1: {
                Function2 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(t, u);
                break;
            }

            case 2: {
                Function2 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(t, u);
                break;
            }

            default: {
                Function2 tmp0 = function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(t, u);
                break;
            }
        }
    }
}
