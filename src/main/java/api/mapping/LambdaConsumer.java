/*
 * Adapts a Kotlin Function1 to two RxJava roles. As a SingleTransformer it gives the upstream
 * Single to the function and returns what the function produces as a SingleSource; as a Consumer
 * it hands each item to the function and drops the return value. Both methods switch on id, but
 * every branch in each does the same work, so behaviour does not depend on id.
 */
package api.mapping;


public final class LambdaConsumer implements io.reactivex.rxjava3.core.SingleTransformer, io.reactivex.rxjava3.functions.Consumer {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    /**
     * Shared by both methods; it must be non-null whenever either runs, since each branch checks
     * it first.
     */
    public final kotlin.jvm.functions.Function1 function;

    public LambdaConsumer(int id, kotlin.jvm.functions.Function1 function) {
        this.id = id;
        this.function = function;
    }

    /**
     * Used by compose on a Single: the returned source replaces the upstream one, so whatever the
     * function builds becomes the chain's next stage.
     */
    @Override
    public final io.reactivex.rxjava3.core.SingleSource apply(io.reactivex.rxjava3.core.Single counter) {
        // The fields are final, so these locals hold the same values for both checks and the call.
        int caseId = this.id;
        kotlin.jvm.functions.Function1 function1 = this.function;
        // Any id other than 0 reaches default, which runs the same check-and-invoke, so the output
        // is identical for every id.
        switch (caseId) {
            case 0:
                // The function is checked before the Single, so when both are null the error names
                // the function.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(counter, "p0");
                // A result that is not a SingleSource throws ClassCastException; a null result
                // passes the cast and is returned as is.
                return (io.reactivex.rxjava3.core.SingleSource) function1.invoke(counter);
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(counter, "p0");
                return (io.reactivex.rxjava3.core.SingleSource) function1.invoke(counter);
        }
    }

    @Override
    public final void accept(Object obj) {
        // Branches 0 to 28 and default all hold identical code, so the result is the same for any
        // id, negative or above 28.
        int caseId = this.id;
        kotlin.jvm.functions.Function1 function1 = this.function;
        switch (caseId) {
            case 0:
                // Only the function is checked here; obj may be null and is passed on unchanged.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // The function's return value is discarded, and anything it throws goes straight
                // to the caller, since nothing catches it.
                function1.invoke(obj);
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 7:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 10:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 12:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 13:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 14:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 15:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 16:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 17:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 18:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 19:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 20:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 21:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 22:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 23:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 24:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 25:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 26:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 27:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 28:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            // Reached by any id below 0 or above 28, with the same effect as the numbered
            // branches.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
        }
    }
}
