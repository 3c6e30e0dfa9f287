/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, handing each value passed to accept
 * to the wrapped function. The stored kind selects a switch branch. Every branch, and the default
 * for any kind outside 0 to 18, makes the same single call, so kind has no effect on the outcome.
 */
package app.listeners;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Forwards every accepted value to the wrapped function, whatever the kind.
 */
public final class FunctionConsumer implements Consumer {
    /**
     * Any int is accepted, and no value is rejected or changes behavior.
     */
    public final int kind;

    /**
     * The function's return value is discarded by accept.
     */
    public final Function1 function;

    /**
     * Both arguments are stored as given; a null function fails only when accept runs and calls
     * invoke on it.
     */
    public FunctionConsumer(final int kind, final Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(final Object target) {

        // For example, kind 3 and kind 99 each invoke the function once with target and then
        // return.
        switch (kind) {
            case 0: {
                // Any exception thrown by the function propagates out of accept to the caller.
                this.function.invoke(target);
                break;
            }

            case 1: {
                this.function.invoke(target);
                break;
            }

            case 2: {
                this.function.invoke(target);
                break;
            }

            case 3: {
                this.function.invoke(target);
                break;
            }

            case 4: {
                this.function.invoke(target);
                break;
            }

            case 5: {
                this.function.invoke(target);
                break;
            }

            case 6: {
                this.function.invoke(target);
                break;
            }

            case 7: {
                this.function.invoke(target);
                break;
            }

            case 8: {
                this.function.invoke(target);
                break;
            }

            case 9: {
                this.function.invoke(target);
                break;
            }

            case 10: {
                this.function.invoke(target);
                break;
            }

            case 11: {
                this.function.invoke(target);
                break;
            }

            case 12: {
                this.function.invoke(target);
                break;
            }

            case 13: {
                this.function.invoke(target);
                break;
            }

            case 14: {
                this.function.invoke(target);
                break;
            }

            case 15: {
                this.function.invoke(target);
                break;
            }

            case 16: {
                this.function.invoke(target);
                break;
            }


            case 17: {
                this.function.invoke(target);
                break;
            }

            case 18: {
                this.function.invoke(target);
                break;
            }

            default: {
                this.function.invoke(target);
                break;
            }

        }

    }

}
