/*
 * Wraps one Kotlin Function1 so RxJava can use it either as a Function or as a Consumer, with an
 * integer kind fixed at construction. accept behaves the same for every kind: it null-checks the
 * function, invokes it with the item and drops the result. apply invokes the same function and
 * casts the result to a type chosen by kind, which only changes which result types are accepted,
 * not what is computed. No state is shared between calls, and the function is never replaced after
 * construction.
 */
package app.adapters;

import com.zenlebex.models.PaginatedResponse;
import com.zenlebex.service.model.CheckoutResult;
import com.zenlebex.service.model.ShopConfiguration;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.SingleSource;

public final class FunctionWrapper implements io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.Consumer {


    /**
     * Read only by apply: 0 PaginatedResponse, 1 and 4 Iterable, 2 CheckoutResult, 3 and 6
     * SingleSource, 5 String, 7 and 9 Pair, 8 List, and any other value ShopConfiguration.
     */
    public final int kind;
    /**
     * Typed as Function1, so accept needs no cast, but the constructor does not reject null; each
     * call's not-null check throws instead.
     */
    public final Function1 target;

    /**
     * Takes kind first and the function second, the reverse of the sibling adapters' constructors,
     * so swapped arguments will not compile here.
     */
    public FunctionWrapper(int kind, Function1 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object t) {
        int currentKind = this.kind;
        Function1 target = this.target;
        // Cases 0 to 25 are identical to each other and to the default, so the kind passed in
        // never changes what accept does.
        switch (currentKind) {
            case 0: {

                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            }
            case 1:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 2:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 3:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 4:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 5:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 6:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 7:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 8:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 9:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 10:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 11:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 12:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 13:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 14:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 15:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 16:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 17:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 18:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 19:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 20:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 21:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 22:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 23:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 24:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;
            case 25:
                Intrinsics.checkNotNullParameter(target, "$tmp0");
                target.invoke(t);

                break;

            // Covers any kind above 25 or below 0 with the same invoke.
            default: {
                Function1 function = target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(t);

                break;
            }
        }
    }

    @Override
    public Object apply(Object t) {
        int currentKind = this.kind;
        // Read back as Object and cast to Function1 in each branch; that cast cannot fail because
        // the field is already a Function1, so only the null check or the result cast can throw.
        Object target = this.target;
        // Each cast checks the runtime type of the function's result: null passes any cast, while
        // a mismatch throws ClassCastException, e.g. kind 5 with a function that returns the
        // Integer 42 fails at the String cast.
        switch (currentKind) {
            case 0:
                Function1 function0 = (Function1) target;
                Intrinsics.checkNotNullParameter(function0, "$tmp0");
                return (PaginatedResponse) function0.invoke(t);
            case 1:
                Function1 function1 = (Function1) target;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return (Iterable) function1.invoke(t);
            case 2:
                Function1 function2 = (Function1) target;
                Intrinsics.checkNotNullParameter(function2, "$tmp0");
                return (CheckoutResult) function2.invoke(t);
            case 3:
                Function1 function3 = (Function1) target;
                Intrinsics.checkNotNullParameter(function3, "$tmp0");
                return (SingleSource) function3.invoke(t);
            case 4:
                Function1 function4 = (Function1) target;
                Intrinsics.checkNotNullParameter(function4, "$tmp0");
                return (Iterable) function4.invoke(t);
            case 5:
                Function1 function5 = (Function1) target;
                Intrinsics.checkNotNullParameter(function5, "$tmp0");
                return (String) function5.invoke(t);
            case 6:
                Function1 function6 = (Function1) target;
                Intrinsics.checkNotNullParameter(function6, "$tmp0");
                return (SingleSource) function6.invoke(t);
            case 7:
                Function1 function7 = (Function1) target;
                Intrinsics.checkNotNullParameter(function7, "$tmp0");
                return (Pair) function7.invoke(t);
            case 8:
                Function1 function8 = (Function1) target;
                Intrinsics.checkNotNullParameter(function8, "$tmp0");
                return (List) function8.invoke(t);
            case 9:
                Function1 function9 = (Function1) target;
                Intrinsics.checkNotNullParameter(function9, "$tmp0");
                return (Pair) function9.invoke(t);
            // Reached by every kind other than 0 to 9, e.g. 10 or -1.
            default: {

                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ShopConfiguration) function.invoke(t);
            }
        }

    }
}
