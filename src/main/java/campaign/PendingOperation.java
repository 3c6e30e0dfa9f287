/*
 * Pairs two untyped values that each method casts to its own types, so an instance works only
 * through the method matching how it was built. The main path, b, adds a product variant to a
 * user's local basket and reports the outcome to an emitter; the rest run bound SQL, log an in-app
 * click, save registration data or test rate-limit counters.
 */
package campaign;

import com.zenlebex.exceptions.LocalBasketLimitException;
import com.zenlebex.models.onboarding.RegistrationInfo;
import com.zenlebex.repository.local.AppDatabase;
import com.zenlebex.ui.components.login.emailregistration.EmailRegistrationPresenter;
import com.google.firebase.inappmessaging.EventType;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inappmessaging.model.RateLimit;

import java.util.HashMap;

import app.adapters.ResultAdapter;
import app.basket2.LocalBasketEntry;
import app.inappmessaging.BasketViewModelBase;
import app.inappmessaging.IntToLongMapperA;
import app.inappmessaging.IntToLongMapperB;
import app.localstore.LocalUserStore;
import app.rx.functions.LambdaFunction;
import app.scroll.PreferencesKt;
import emailregistration.EmailRegistrationView;

public final class PendingOperation implements o.a_2, ai.a_2, wh.v_2, zc.a_2.a_3, zd.e_2, ai.g_2 {

    public final Object first;
    public final Object second;

    public PendingOperation(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        final xc.j_2 target = (xc.j_2) first;
        final rc.m_2 key = (rc.m_2) second;
        return target.c.x0(key);
    }

    @Override
    public final Object apply(Object o) {
        final String sql = (String) first;
        final Object[] bindArgs = (Object[]) second;
        ((c4.a_2) o).R(sql, bindArgs);
        return null;
    }

    @Override
    public final void b(ki.b_2.a_2 emitter) {
        final LocalBasketEntry localBasketEntry = (LocalBasketEntry) first;
        BasketViewModelBase this0 = (BasketViewModelBase) second;
        hj.j_2.f(localBasketEntry, "$parameter");
        hj.j_2.f(this0, "this$0");
        try {
            final LocalUserStore basketStore = this0.basketStore;
            LocalBasketEntry entry = localBasketEntry;
            final String userId = localBasketEntry.userId;
            final String variantId = localBasketEntry.variantId;
            final AppDatabase database = basketStore.database;
            hj.j_2.f(userId, "userId");
            hj.j_2.f(variantId, "variantId");
            // The lookup is keyed on both userId and variantId; its result is drained into holder,
            // so existingEntry is null when no row matches.
            final wh.j_2 basketEntry = database.storageDao().findBasketEntry(userId, variantId);
            basketEntry.getClass();
            final ei.e_2 holder = new ei.e_2();
            basketEntry.a(holder);
            final LocalBasketEntry existingEntry = (LocalBasketEntry) holder.a();
            if (existingEntry == null) {
                final int count = database.storageDao().count();
                // A new line is refused once count() reports three or more entries; count() takes
                // no user or variant argument. The error goes to the emitter and nothing is
                // inserted.
                if (count >= 3) {
                    emitter.b(new LocalBasketLimitException());
                    return;
                }
                Long result = (Long) database.storageDao().insertEntry(entry).f();
                hj.j_2.e(result, "result");
                // Success means the returned id is positive, e.g. 7 gives true and 0 gives false.
                boolean valueOf = result.longValue() > 0;
                emitter.c(new vi.f_2<>(Boolean.valueOf(valueOf), ""));
                return;
            }
            // A restorable entry is revived rather than incremented: the flag is cleared and
            // quantity reset to 1 before saving, whatever quantity it had.
            if (existingEntry.restorable) {
                existingEntry.restorable = false;
                existingEntry.quantity = (1);
                wh.s_2 single = basketStore.addLocalBasketEntry(existingEntry);
                LambdaFunction mapper = new LambdaFunction(12, IntToLongMapperA.instance);
                single.getClass();
                Long result = (Long) new ki.o_2<>(single, mapper).f();
                hj.j_2.e(result, "result");
                emitter.c(new vi.f_2<>(Boolean.valueOf(result.longValue() > 0), ""));
                return;
            }
            int quantity = existingEntry.quantity;
            int maxCount = existingEntry.maxCountPerOrder;
            // At the cap the entry is left unchanged and false is sent with a message built from
            // the cap and the attempted quantity, e.g. 5 and 6 when the cap is 5.
            if (quantity == maxCount) {
                emitter.c(new vi.f_2<>(Boolean.FALSE, this0.currencyFormatter.formatLimitMessage(maxCount, quantity + 1)));
                return;
            }
            // Below the cap the quantity rises by one, e.g. 2 to 3 with a cap of 5, and success
            // again means the save returned a positive number.
            existingEntry.quantity = quantity + 1;
            wh.s_2 single = basketStore.addLocalBasketEntry(existingEntry);
            ResultAdapter mapper = new ResultAdapter(10, IntToLongMapperB.instance);
            single.getClass();
            Long result = (Long) new ki.o_2<>(single, mapper).f();
            hj.j_2.e(result, "result");
            boolean valueOf2 = result.longValue() > 0;
            emitter.c(new vi.f_2<>(Boolean.valueOf(valueOf2), ""));
        } catch (Exception e) {
            // Any exception along the way, including from the f() calls, reaches the emitter as an
            // error instead of escaping.
            emitter.b(e);
        }
    }

    @Override
    public final void onSuccess(Object o) {
        MetricsLoggerClient metricsLoggerClient = (MetricsLoggerClient) first;
        InAppMessage inAppMessage = (InAppMessage) second;
        HashMap map = MetricsLoggerClient.g;
        // The click event combines the message with the String delivered to onSuccess and is
        // serialized with toByteArray before logging.
        metricsLoggerClient.a.logEvent(metricsLoggerClient.a(inAppMessage, (String) o).setEventType(EventType.CLICK_EVENT_TYPE).build().toByteArray());
    }

    @Override
    public final void run() {
        EmailRegistrationPresenter this1 = (EmailRegistrationPresenter) first;
        RegistrationInfo info = (RegistrationInfo) second;
        hj.j_2.f(this1, "this$0");
        hj.j_2.f(info, "$info");
        // Tracking comes first, then the info is saved as JSON under registrationInfo, and only
        // then is the dialog shown; with no view attached the data is still saved.
        this1.trackingUtils.trackRegistration();
        final LocalUserStore settings = this1.settings;
        final String json = settings.jsonConverter.g(info);
        hj.j_2.e(json, "json");
        PreferencesKt.putString("registrationInfo", settings.preferences, json);
        final EmailRegistrationView view = this1.getView();
        if (view == null) {
        } else {
            view.showConfirmationDialog();
        }
    }

    @Override
    public final boolean test(Object o) {
        final RateLimiterClient client = (RateLimiterClient) first;
        final RateLimit limit = (RateLimit) second;
        final RateLimitProto.Counter counter = (RateLimitProto.Counter) o;
        RateLimitProto.RateLimit rateLimit = RateLimiterClient.d;
        // Passes when the counter has expired or is still under its limit: age 70000 over a TTL of
        // 60000 passes whatever the count, while age 1000 with value 3 and limit 3 fails.
        return client.b.now() - counter.getStartTimeEpoch() > limit.timeToLiveMillis() || counter.getValue() < limit.limit();
    }
}
