/*
 * Bridges one Kotlin single-argument function to RxJava in three roles, Single transformer,
 * consumer and mapper, with an integer variant selecting the branch inside each role. All branches
 * forward to the same stored function. The consumer discards the result, the transformer casts it
 * to SingleSource, and the mapper casts it to a branch-specific type such as FacetGroup,
 * PaginatedResponse or LocalBasketEntry. RxJava chooses the role by the interface it was given, so
 * a maintainer adding a case must keep each method's numbering separate.
 */
package app.adapters;

import com.zenlebex.models.FacetGroup;
import com.zenlebex.models.PaginatedResponse;
import com.zenlebex.service.model.OrderGroup;
import com.zenlebex.service.model.PaymentResult;

import java.util.List;

import app.basket2.LocalBasketEntry;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.core.SingleSource;

/**
 * Follows the same layout as ResultAdapter but with its own numbering: variant 1 here yields a
 * FacetGroup, whereas in ResultAdapter it yields a BasketResponse, so variant numbers cannot be
 * moved between the two classes.
 */
public final class SwitchingAdapter implements Function, SingleTransformer, Consumer {
    // Selects which wrapped lambda this instance stands for; every branch delegates to function.
    public final int variant;
    /**
     * Captured lambda every branch calls; set once by the constructor and shared by all three
     * roles.
     */
    public final Function1 function;

    /**
     * No range check on i: the mapper handles 0 to 8 explicitly and sends anything else, for
     * example 9 or -1, to the LocalBasketEntry cast.
     */
    public SwitchingAdapter(int i, Function1 function) {
        this.variant = i;
        this.function = function;
    }

    /**
     * Only case 0 is listed and it matches the default, so every variant behaves the same here:
     * the function receives the upstream Single and its result is cast to SingleSource.
     */
    @Override // Interceptor
    public final SingleSource apply(Single counter) {
        switch (this.variant) {
            case 0: {
                Function1 function = this.function;
                // The stored function and the upstream are checked here rather than in the
                // constructor, so a null in either throws only when the transformer is applied.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(counter, "p0");
                return (SingleSource) function.invoke(counter);
            }
            default: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(counter, "p0");
                return (SingleSource) function.invoke(counter);
            }
        }
    }

    /**
     * Cases 0 through 22 and the default are identical: the value, null or not, goes straight to
     * the function, its return value is dropped, and anything it throws leaves accept to the
     * RxJava caller.
     */
    @Override // Receiver
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 1: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 2: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 3: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 4: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 5: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 6: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 7: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 8: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 9: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 10: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 11: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 12: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 13: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 14: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 15: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 16: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 17: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 18: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 19: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 20: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 21: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 22: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            default: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
        }
    }

    /**
     * Each branch returns the function's result narrowed by a run-time cast; variants 2, 5 and 8
     * all expect a PaginatedResponse, and a result of another class throws ClassCastException
     * before the operator sees it.
     */
    @Override // Mapper
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Variant 0 expects a String; a null result still passes the cast and is returned
                // as null.
                return (String) function.invoke(obj);
            }
            case 1: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (FacetGroup) function.invoke(obj);
            }
            case 2: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (PaginatedResponse) function.invoke(obj);
            }
            case 3: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (OrderGroup) function.invoke(obj);
            }
            case 4: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (PaymentResult) function.invoke(obj);
            }
            case 5: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (PaginatedResponse) function.invoke(obj);
            }
            case 6: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The source is returned unsubscribed; subscribing it is left to the calling
                // operator.
                return (SingleSource) function.invoke(obj);
            }
            case 7: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Only the list itself is checked by this cast, not its elements.
                return (List) function.invoke(obj);
            }
            case 8: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (PaginatedResponse) function.invoke(obj);
            }
            default: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Reached by every variant outside 0 to 8, so the function is expected to return a
                // LocalBasketEntry there.
                return (LocalBasketEntry) function.invoke(obj);
            }
        }
    }
}
