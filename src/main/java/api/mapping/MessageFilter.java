/*
 * Callback whose id picks the behaviour: as wh.d_2 it wraps the source with
 * UnauthorizedRetry.retryOnUnauthorized, and as ai.f_2 it either returns an ApiResponse's first
 * result or sorts messages by content case.
 */
package api.mapping;

import app.functional.UnauthorizedRetry;

import com.zenlebex.service.model.ApiResponse;
import com.google.firebase.inappmessaging.internal.Logging;

public final class MessageFilter implements wh.d_2, ai.f_2 {
    // Selects which of the merged callback bodies runs.
    public final int id;

    public MessageFilter(int id) {
        this.id = id;
    }

    @Override
    public final wh.c_2 a(wh.a_2 rxSingle) {
        // Every id reaches the same call, so id has no effect here.
        switch (this.id) {
            case 0:
                hj.j_2.f(rxSingle, "it");
                return UnauthorizedRetry.retryOnUnauthorized(rxSingle);
            default:
                hj.j_2.f(rxSingle, "it");
                return UnauthorizedRetry.retryOnUnauthorized(rxSingle);
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.id) {
            case 0:
                // With id 0, obj must be an ApiResponse, or the cast throws.
                return ((ApiResponse) obj).getFirstResult();
            default:
                ug.b_2 message = (ug.b_2) obj;
                // Banner, image-only, modal and card contents are wrapped with wh.j_2.c; every
                // other case is logged at debug level and maps to the shared hi.d_2.d value
                // instead.
                switch (message.getContent().getMessageDetailsCase()) {
                    case BANNER:
                    case IMAGE_ONLY:
                    case MODAL:
                    case CARD:
                        return wh.j_2.c(message);
                    default:
                        Logging.logd("Filtering non-displayable message");
                        wh.j_2 result = hi.d_2.d;
                        return result;
                }
        }
    }
}
