/*
 * Adapts a stored target to RxJava's Function interface, with an integer kind set at construction
 * choosing the branch. Kinds 0 to 8 invoke target as a Kotlin Function1 and cast the result to a
 * per-kind type. Any other kind reads target as a Play services TaskCompletionSource and the input
 * as a Throwable, fails that source with it and returns an empty Maybe. That last branch fits an
 * error-to-Maybe mapping, so the error goes to the Task while the stream ends without an item.
 */
package app.adapters;

import com.zenlebex.models.OrderGroupsResponse;
import com.zenlebex.service.model.ProductSetWithServerTime;
import com.zenlebex.service.model.WebPage;

import java.util.List;

import io.reactivex.rxjava3.core.Maybe;

import com.google.android.gms.tasks.TaskCompletionSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionAdapter implements io.reactivex.rxjava3.functions.Function {
    /**
     * Values 0 to 8 need a Function1 target; every other value, negatives included, needs a
     * TaskCompletionSource.
     */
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
        // A target of the wrong type for its kind throws ClassCastException at the cast, and a
        // function result that does not match the kind's cast throws it at the return.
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
            // Kinds 4, 5 and 8 all yield Unit, and kinds 2 and 3 both yield List; a null result
            // passes any of these casts.
            case 4: {

                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Unit) function.invoke(input);
            }
            case 5: {

                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Unit) function.invoke(input);
            }
            // Kind 6 casts to WebPage and kind 7 to Iterable; like the other function kinds, a
            // null result passes through.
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
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Unit) function.invoke(input);
            }
            // Fails the completion source with the throwable; Errors and other non-Exception
            // throwables are wrapped in RuntimeException because setException takes an Exception. The
            // same fixed value is returned every time.
            default: {
                // setException throws IllegalStateException if the source is already complete, so
                // a second apply on the same instance, or a source finished elsewhere, fails here.
                TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
                Throwable throwable = (Throwable) input;
                if (throwable instanceof Exception) {
                    completionSource.setException((Exception) throwable);
                } else {
                    completionSource.setException(new RuntimeException(throwable));
                }

                // An empty Maybe completes without emitting, so a stream that resumes with it
                // finishes normally rather than with the error.
                return Maybe.empty();
            }
        }
    }

}
