/*
 * Adapts a Kotlin Function1 to the RxJava Function interface: apply runs the wrapped function on
 * its input and casts the result to a type chosen by id.
 */
package api.mapping;

import com.zenlebex.models.LinkedOrderGroup;
import com.zenlebex.service.model.AddProductVariantToBasketResponse;
import com.zenlebex.service.model.Address;
import com.zenlebex.views.BasketStateView;

import java.util.List;

public final class LambdaCaster implements io.reactivex.rxjava3.functions.Function {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    public final kotlin.jvm.functions.Function1 function;

    public LambdaCaster(int id, kotlin.jvm.functions.Function1 function) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Ids 0 to 4 cast to AddProductVariantToBasketResponse, LinkedOrderGroup, Iterable,
        // Address and List in that order; any other id, negative ones included, casts to Integer.
        switch (this.id) {
            case 0:
                // Each branch checks the function before invoking it, so a null function throws
                // before obj is used.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                // A result of another type throws ClassCastException here, while a null result
                // passes the cast unchanged.
                return (AddProductVariantToBasketResponse) this.function.invoke(obj);
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (LinkedOrderGroup) this.function.invoke(obj);
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (Iterable) this.function.invoke(obj);
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (Address) this.function.invoke(obj);
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (List) this.function.invoke(obj);
            default:
                int defaultValue = BasketStateView.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (Integer) this.function.invoke(obj);
        }
    }
}
