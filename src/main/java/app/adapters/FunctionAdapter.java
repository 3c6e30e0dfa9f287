package app.adapters;

import com.zenlebex.models.OrderGroupsResponse;
import com.zenlebex.service.model.ProductSetWithServerTime;
import com.zenlebex.service.model.WebPage;
import com.zenlebex.views.BasketStateView;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds 0 to 8 call target as a Kotlin function and cast its result to the type that kind expects;
 * every other kind treats target as a completion source instead.
 */
public final class FunctionAdapter implements io.reactivex.rxjava3.functions.Function {
    public final int kind;
    public final Object target;

    public FunctionAdapter(Object o, int id) {
        this.kind = id;
        this.target = o;
    }

    @Override
    public final Object apply(Object input) {
        int currentKind = this.kind;
        Object target = this.target;
        switch (currentKind) {
            case 0: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ProductSetWithServerTime) function.invoke(input);
            }
            case 1: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (OrderGroupsResponse) function.invoke(input);
            }
            case 2: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(input);
            }
            case 3: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(input);
            }
            // Kinds 4, 5 and 8 all yield vi.k_2, and kinds 2 and 3 both yield List; a null result
            // passes any of these casts.
            case 4: {

                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (vi.k_2) function.invoke(input);
            }
            case 5: {

                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (vi.k_2) function.invoke(input);
            }
            case 6: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (WebPage) function.invoke(input);
            }
            case 7: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Iterable) function.invoke(input);
            }
            case 8: {
                Function1 function = (Function1) target;
                int stateFlags = BasketStateView.stateFlags;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (vi.k_2) function.invoke(input);
            }
            // Fails the completion source with the throwable; Errors and other non-Exception
            // throwables are wrapped in RuntimeException because a() takes an Exception here. The
            // same fixed value is returned every time.
            default: {
                zd.g_2 completionSource = (zd.g_2) this.target;
                Throwable throwable = (Throwable) input;
                if (throwable instanceof Exception) {
                    completionSource.a((Exception) throwable);
                } else {
                    completionSource.a(new RuntimeException(throwable));
                }

                return hi.d_2.d;
            }
        }
    }

}
