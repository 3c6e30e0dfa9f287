/*
 * Lets a Kotlin two-argument function act as an RxJava BiFunction: apply null-checks the stored
 * function, passes both inputs unchanged, and casts its result to Pair.
 */
package app.adapters;

import io.reactivex.rxjava3.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class BiFunctionAdapter implements BiFunction {
    public final Function2 function;

    public BiFunctionAdapter(CategoryWithFacetGroups function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0, Object p1) {
        Function2 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (Pair) function.invoke(p0, p1);
    }
}
