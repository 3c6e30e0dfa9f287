/*
 * Callback whose id picks the behaviour: as wh.d_2 it wraps the incoming source with
 * UnauthorizedRetry.retryOnUnauthorized, and as a consumer it logs a throwable's message as a
 * warning.
 */
package api.mapping;

import app.functional.UnauthorizedRetry;

import com.google.firebase.inappmessaging.internal.Logging;

public final class ErrorLogger implements wh.d_2, ai.e_2 {
    // Selects which of the merged callback bodies runs.
    public final int id;

    public ErrorLogger(int id) {
        this.id = id;
    }

    @Override
    public final wh.c_2 a(wh.a_2 rxSingle) {
        // Every id reaches the same call, so id has no effect here.
        switch (this.id) {
            case 0:
                hj.j_2.f(rxSingle, "it");
                return UnauthorizedRetry.retryOnUnauthorized(rxSingle);
            case 1:
                hj.j_2.f(rxSingle, "it");
                return UnauthorizedRetry.retryOnUnauthorized(rxSingle);
            default:
                hj.j_2.f(rxSingle, "it");
                return UnauthorizedRetry.retryOnUnauthorized(rxSingle);
        }
    }

    @Override
    public final void accept(Object obj) {
        // Id 0 labels the warning as a cache write error and any other id as a service fetch
        // error; obj must be a Throwable, and a null message prints as "null".
        switch (this.id) {
            case 0:
                Logging.logw("Cache write error: " + ((Throwable) obj).getMessage());
                return;
            default:
                Logging.logw("Service fetch error: " + ((Throwable) obj).getMessage());
                return;
        }
    }
}
