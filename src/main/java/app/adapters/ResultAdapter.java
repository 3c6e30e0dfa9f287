/*
 * Wraps a single Kotlin one-argument function so RxJava can use it as a Single transformer, a
 * consumer or a mapper. An integer variant chosen at construction picks a branch inside each of
 * the three methods. Every branch forwards its argument to the same stored function; the consumer
 * drops the result, the transformer casts it to SingleSource, and mapper branches differ only in
 * the type the result is cast to. Which method runs depends on the interface through which RxJava
 * holds the instance, not on the variant.
 */
package app.adapters;

import com.zenlebex.models.BasketResponse;
import com.zenlebex.models.OpenOrderModel;
import com.zenlebex.models.payment.PaymentOptions;
import com.zenlebex.service.model.CheckoutResult;
import com.zenlebex.service.model.SearchSuggestions;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;
import campaign.viewholders.LastViewedProductsViewHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.core.SingleSource;

/**
 * Implements all three interfaces on raw types, so apply(Single) and apply(Object) are separate
 * overloads. The same variant number therefore means different things per role: variant 6 used as
 * a mapper casts to SingleSource, while used as a transformer it takes the default branch.
 */
public final class ResultAdapter implements Function, SingleTransformer, Consumer {
    // Selects which wrapped lambda this instance stands for; every branch delegates to function.
    public final int variant;
    /**
     * The wrapped lambda; each call of any of the three methods invokes it exactly once, and being
     * final it cannot be swapped after construction.
     */
    public final Function1 function;

    /**
     * i is stored without a range check. Any value outside a method's listed cases takes that
     * method's default branch: for example 2 acts as the default in apply(Single), 30 as the
     * default in accept, and 11 casts to Long in the mapper.
     */
    public ResultAdapter(int i, Function1 function) {
        this.variant = i;
        this.function = function;
    }

    /**
     * Transformer role: cases 0, 1 and the default are identical. The upstream Single goes to the
     * function, which builds the downstream source; a result of another type raises
     * ClassCastException at the cast.
     */
    @Override // Interceptor
    public final SingleSource apply(Single counter) {
        switch (this.variant) {
            case 0: {
                Function1 function = this.function;
                // These checks throw before the function runs, so a null passed to the
                // constructor, or a null upstream, is detected only when this method is first
                // called.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(counter, "p0");
                return (SingleSource) function.invoke(counter);
            }
            case 1: {
                Function1 function = this.function;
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
     * Consumer role: cases 0 through 27 and the default run the same steps. The emitted value is
     * not null-checked here and is handed to the function as is, and the function's return value
     * is discarded.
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
            case 23: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 24: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 25: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 26: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 27: {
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
     * Mapper role: each branch invokes the function with the incoming value and narrows the result
     * by a run-time cast, e.g. variant 1 yields a BasketResponse and variant 4 a CheckoutResult. A
     * mismatching type throws ClassCastException, while a null result passes any cast unchanged
     * and is returned as null.
     */
    @Override // Mapper
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (SearchSuggestions) function.invoke(obj);
            }
            case 1: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (BasketResponse) function.invoke(obj);
            }
            case 2: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (OpenOrderModel) function.invoke(obj);
            }
            case 3: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (PaymentOptions) function.invoke(obj);
            }
            case 4: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (CheckoutResult) function.invoke(obj);
            }
            case 5: {
                Function1 function = this.function;
                int i = LastViewedProductsViewHolder.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Variants 5, 8 and 9 all cast to List; the cast checks only that the result is a
                // list, not the type of its elements.
                return (List) function.invoke(obj);
            }
            case 6: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The returned source is handed back without being subscribed; subscribing to it
                // is left to the operator that called this mapper.
                return (SingleSource) function.invoke(obj);
            }
            case 7: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The downstream receives the Unit object instead of a data value, so only the
                // arrival of an item carries meaning after this step.
                return (Unit) function.invoke(obj);
            }
            case 8: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(obj);
            }
            case 9: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(obj);
            }
            default: {
                Function1 function = this.function;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // Reached by every variant above 9 and by any negative one, so 10, 11 and -1 all
                // behave alike and cast the result to Long.
                return (Long) function.invoke(obj);
            }
        }
    }
}
