package api.mapping;

import com.zenlebex.models.LinkedOrderGroup;
import com.zenlebex.service.model.AddProductVariantToBasketResponse;
import com.zenlebex.service.model.Address;
import com.zenlebex.views.BasketStateView;

import java.util.List;

public final class LambdaCaster implements ai.f_2 {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    public final gj.l_2 function;

    public LambdaCaster(int id, gj.l_2 function) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // Ids 0 to 4 each expect a different result type. A mismatched non-null result throws
        // ClassCastException, while null passes through every cast.
        switch (this.id) {
            case 0:
                hj.j_2.f(this.function, "$tmp0");
                return (AddProductVariantToBasketResponse) this.function.invoke(obj);
            case 1:
                hj.j_2.f(this.function, "$tmp0");
                return (LinkedOrderGroup) this.function.invoke(obj);
            case 2:
                hj.j_2.f(this.function, "$tmp0");
                return (Iterable) this.function.invoke(obj);
            case 3:
                hj.j_2.f(this.function, "$tmp0");
                return (Address) this.function.invoke(obj);
            case 4:
                hj.j_2.f(this.function, "$tmp0");
                return (List) this.function.invoke(obj);
            // Every id outside 0 to 4, negative ones included, expects an Integer result.
            default:
                int defaultValue = BasketStateView.DEFAULT_VALUE;
                hj.j_2.f(this.function, "$tmp0");
                return (Integer) this.function.invoke(obj);
        }
    }
}
