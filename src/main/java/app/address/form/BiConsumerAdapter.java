package app.address.form;

import app.checks.NullChecks;
import app.functions.BiCallback;
import app.reactive.PairConsumer;

/**
 * Adapts a BiCallback to PairConsumer, passing both values through unchanged.
 */
public final class BiConsumerAdapter implements PairConsumer {
    public final int index;
    public final BiCallback function;

    public BiConsumerAdapter(int index, BiCallback function) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final void accept(Object first, Object second) {
        int index = this.index;
        BiCallback function = this.function;
        // Every index takes the same path, so index does not change the behavior.
        switch (index) {
            case 0: {
                // A null function fails here, before invoke is reached.
                NullChecks.checkParameter(function, "$tmp0");
                function.invoke(first, second);
                return;
            }
            case 1: {
                NullChecks.checkParameter(function, "$tmp0");
                function.invoke(first, second);
                return;
            }
            case 2: {
                NullChecks.checkParameter(function, "$tmp0");
                function.invoke(first, second);
                return;
            }
            case 3: {
                NullChecks.checkParameter(function, "$tmp0");
                function.invoke(first, second);
                return;
            }
            default: {
                NullChecks.checkParameter(function, "$tmp0");
                function.invoke(first, second);
                return;
            }
        }
    }
}
