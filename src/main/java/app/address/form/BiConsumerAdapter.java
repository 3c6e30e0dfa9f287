/*
 * Adapts a two-argument Kotlin function to RxJava's BiConsumer so a Kotlin lambda can be passed
 * where RxJava expects a two-value callback. Every index, including any value outside 0 to 3,
 * takes the same path: check that the stored function is non-null, then invoke it with both
 * arguments and drop its result.
 */
package app.address.form;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import io.reactivex.rxjava3.functions.BiConsumer;

public final class BiConsumerAdapter implements BiConsumer {
    /**
     * Only chooses a switch branch; all branches behave the same.
     */
    public final int index;
    public final Function2 function;

    public BiConsumerAdapter(int index, Function2 function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final void accept(Object first, Object second) {
        int index = this.index;
        Function2 function = this.function;
        // Any value of index ends in one invoke call and returns.
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(first, second);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(first, second);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(first, second);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(first, second);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(first, second);
                return;
            }
        }
    }
}
