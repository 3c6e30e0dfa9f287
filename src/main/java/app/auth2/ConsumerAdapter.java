/*
 * Holds one captured object and a kind, and casts the captured object to the type that kind
 * implies, so the creator must pair them correctly; a mismatch throws ClassCastException only when
 * the callback runs. accept and apply read kind separately.
 */
package app.auth2;

import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;

import fi.k_2;
import gj.l_2;
import zd.g_2;

/**
 * Shared callback class; {@code kind} selects which callback this instance performs.
 */
public final class ConsumerAdapter implements ai.f_2, ai.e_2 {
    public final int kind;
    public final Object captured;

    public ConsumerAdapter(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public void accept(Object obj) {
        // Kinds 0 to 22 pass the value to the captured l_2's invoke; any other kind passes it to
        // the captured g_2's b.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                ((l_2) captured).invoke(obj);
                return;
            default:
                ((g_2) captured).b(obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 0 treats the incoming string as a complete Authorization value and requests a token
        // with it; kind 1 maps every input to the captured object.
        switch (kind) {
            case 0: {
                String it = (String) obj;
                return ((TokenSourceLogin) captured).authStub.getTokenWithBasicAuth(it, "token", "https://api.shop.example/authredirect");
            }
            case 1:
                // the incoming Boolean is ignored
                return captured;
            default: {
                // Any other kind writes the rate limit through the client's a field and returns a
                // k_2 built from that write, two empty actions and a y9.b_2 holding the client and
                // limit.
                RateLimiterClient client = (RateLimiterClient) captured;
                RateLimitProto.RateLimit limit = (RateLimitProto.RateLimit) obj;
                wh.a_2 write = client.a.write(limit);
                y9.b_2 onWritten = new y9.b_2(6, client, limit);
                ci.a_2.e_2 emptyAction = ci.a_2.d;
                return new k_2(write, emptyAction, emptyAction, onWritten);
            }
        }
    }
}
