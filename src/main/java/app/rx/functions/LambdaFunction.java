/*
 * Adapts a UnaryFunction to the SingleFunction interface, returning the wrapped function's result
 * for each value passed to apply. The kind picks the type that result is cast to, e.g. Long for
 * kinds 0 and 12, List for 2, 6, 7 and 10, ResultWrapper for 8 and 11, and CharSequence for any
 * other value outside 0 to 13. A result of the wrong type fails with ClassCastException, while a
 * null result passes every cast and is returned as null.
 */
package app.rx.functions;

import app.suggestion.Suggestion;

import checks.NullChecks;

import com.zenlebex.service.model.AdBanner;
import com.zenlebex.service.model.BaseResult;
import com.zenlebex.service.model.ChangeQuantityOfBasketEntryResponse;
import com.zenlebex.service.model.RawPaymentOptions;
import com.zenlebex.service.model.ShopConfiguration;
import com.zenlebex.views.BasketStateView;

import functions.UnaryFunction;

import java.util.List;

import reactive.SingleFunction;

import results.ResultWrapper;

// Maps a value through the wrapped function; kind selects the expected result type.
public final class LambdaFunction implements SingleFunction {

    /**
     * Fixes the result type at construction; it never alters the input or which function is
     * called.
     */
    public final int kind;
    public final UnaryFunction function;

    public LambdaFunction(int i, UnaryFunction function) {
        this.kind = i;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        int i = kind;
        UnaryFunction function = this.function;
        // The casts only check the result; the value returned is the same object the function
        // produced.
        switch (i) {
            case 0:
                NullChecks.checkParameter(function, "$tmp0");
                return (Long) function.invoke(obj);
            case 1:
                NullChecks.checkParameter(function, "$tmp0");
                return (ShopConfiguration) function.invoke(obj);
            case 2:
                NullChecks.checkParameter(function, "$tmp0");
                return (List) function.invoke(obj);
            case 3:
                NullChecks.checkParameter(function, "$tmp0");
                return (RawPaymentOptions) function.invoke(obj);
            case 4:
                NullChecks.checkParameter(function, "$tmp0");
                return (ChangeQuantityOfBasketEntryResponse) function.invoke(obj);
            case 5:
                NullChecks.checkParameter(function, "$tmp0");
                return (BaseResult) function.invoke(obj);
            case 6:
                NullChecks.checkParameter(function, "$tmp0");
                return (List) function.invoke(obj);
            case 7:
                NullChecks.checkParameter(function, "$tmp0");
                return (List) function.invoke(obj);
            case 8:
                NullChecks.checkParameter(function, "$tmp0");
                return (ResultWrapper) function.invoke(obj);
            case 9:
                NullChecks.checkParameter(function, "$tmp0");
                return (AdBanner) function.invoke(obj);
            case 10:
                NullChecks.checkParameter(function, "$tmp0");
                return (List) function.invoke(obj);
            case 11:
                NullChecks.checkParameter(function, "$tmp0");
                return (ResultWrapper) function.invoke(obj);
            case 12:
                NullChecks.checkParameter(function, "$tmp0");
                return (Long) function.invoke(obj);
            case 13:
                NullChecks.checkParameter(function, "$tmp0");
                return (Suggestion) function.invoke(obj);
            // Any kind not in 0 to 13 lands here and expects a CharSequence, e.g. kind 14 or -1.
            default:
                int i2 = BasketStateView.DEFAULT_VALUE;
                NullChecks.checkParameter(function, "$tmp0");
                return (CharSequence) function.invoke(obj);
        }
    }
}
