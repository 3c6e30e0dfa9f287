/*
 * Holds two untyped values that each method casts to its own expected types, so an instance works
 * only through the one method matching what it was built with. a reports per-key counts as
 * invalid-payload entries, and test keeps rate-limit counters that are still within their
 * time-to-live.
 */
package campaign;

import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.RateLimit;

import java.util.Map;
import java.util.Set;

public final class DeferredOperation implements o.a_2, zc.a_2.a_3, ai.g_2 {

    public final Object  first;
    public final Object second;

    public DeferredOperation(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        final xc.j_2 target = (xc.j_2) first;
        final Map counts = (Map) second;
        target.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            // Values must be Integers; each is widened to long and passed with its String key and
            // the INVALID_PAYLOD reason.
            long count = ((Integer) entry.getValue()).intValue();
            target.i.a(count, vc.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final Object apply(Object o) {
        final StubDatabase.StubTransaction transaction = (StubDatabase.StubTransaction) first;
        final c4.a_2 database = (c4.a_2) o;
        transaction.getClass();
        //noinspection ConstantConditions
        database.A(null);
        transaction.getClass();
        throw null;
    }

    @Override
    public final boolean test(Object o) {
        final RateLimiterClient client = (RateLimiterClient) first;
        final RateLimit limit = (RateLimit) this.second;
        final RateLimitProto.Counter counter = (RateLimitProto.Counter) o;
        RateLimitProto.RateLimit rateLimit = RateLimiterClient.d;
        // True while the counter's age is at most the TTL: with now 10000, start 4000 and TTL 5000
        // the age is 6000, so it returns false.
        return !((client.b.now() - counter.getStartTimeEpoch()) > limit.timeToLiveMillis());
    }
}
