/*
 * Bundles several unrelated callbacks into one class: each interface method casts owner and
 * payload to the types it needs and acts on them, and run also branches on kind. Which method runs
 * depends on which interface the caller holds the instance as, so the constructor arguments must
 * match that method, or the casts throw ClassCastException. The callbacks cover forwarding a
 * payload to t0, adding local basket entries under a size limit, showing an in-app message,
 * chaining two deferred handlers, logging an impression, and, through run, reporting a display
 * error or storing a value derived from a rate limit.
 */
package app.inappmessaging;

import android.app.Activity;

import com.zenlebex.exceptions.LocalBasketLimitException;
import com.google.firebase.inappmessaging.EventType;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.display.internal.Logging;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.firebase.inappmessaging.internal.RateLimiterClient;
import com.google.firebase.inappmessaging.model.CampaignMetadata;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.search.suggestions.SearchViewModel;

import app.localstore.LocalUserStore;

import app.basket2.LocalBasketEntry;

import com.google.firebase.inject.Deferred.DeferredHandler;

/**
 * Shared callback for several interfaces; {@code kind} selects what {@link #run()} does.
 */
public final class InAppMessagingTask implements wh.v_2, zc.a_2.a_3, DeferredHandler, FirebaseInAppMessagingDisplay, ai.a_2,
        zd.e_2 {
    /**
     * Only run reads kind: 4 selects display-error reporting and every other value selects the
     * rate-limit branch.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public InAppMessagingTask(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object a() {
        // Returns whatever t0 on the owner's c field produces for the payload; nothing is cached
        // here.
        xc.j_2 source = (xc.j_2) this.owner;
        rc.m_2 argument = (rc.m_2) this.payload;
        return source.c.t0(argument);
    }

    @Override
    public final void b(ki.b_2.a_2 emitter) {
        SearchViewModel searchViewModel = (SearchViewModel) this.owner;
        List list = (List) this.payload;
        // These null checks sit outside the try, so a null view model or list throws to the caller
        // instead of reaching the emitter.
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        LocalUserStore localUserStore = searchViewModel.localUserStore;
        Intrinsics.checkNotNullParameter(list, "$parameter");
        try {
            // The limit is checked once, before the loop, against the stored count plus the list
            // size. If the total would exceed 3, nothing is added and the emitter
            // gets LocalBasketLimitException.
            if (localUserStore.storage.getLocalBasket().count() + list.size() > 3) {
                emitter.b(new LocalBasketLimitException());
            } else {
                // Example: 2 stored entries plus a list of 2 gives 4 and is rejected, while 1
                // stored plus 2 gives 3 and is accepted; an empty list passes whenever the stored
                // count is at most 3 and just emits Unit.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    LocalBasketEntry localBasketEntry = (LocalBasketEntry) it.next();
                    // restorable is cleared on each entry before it is stored, and f() is called
                    // on each add result in list order; if one add throws, entries already added
                    // stay, since the catch only forwards the exception.
                    localBasketEntry.restorable = false;
                    localUserStore.addLocalBasketEntry(localBasketEntry).f();
                }
                emitter.c(Unit.INSTANCE);
            }
        } catch (Exception exception) {
            emitter.b(exception);
        }
    }

    @Override
    public final void displayMessage(InAppMessage inAppMessage, FirebaseInAppMessagingDisplayCallbacks firebaseInAppMessagingDisplayCallbacks) {
        com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay firebaseInAppMessagingDisplay = (com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay) owner;
        Activity activity = (Activity) payload;
        // While n holds a message, or the display reports suppression, every new trigger is
        // dropped rather than queued.
        if (firebaseInAppMessagingDisplay.n != null || firebaseInAppMessagingDisplay.d.areMessagesSuppressed()) {
            Logging.logd("Active FIAM exists. Skipping trigger");
            return;
        }
        // The message and its callbacks are stored on the display before b(activity) runs.
        firebaseInAppMessagingDisplay.n = inAppMessage;
        firebaseInAppMessagingDisplay.o = firebaseInAppMessagingDisplayCallbacks;
        firebaseInAppMessagingDisplay.b(activity);
    }

    @Override
    public final void handle(Provider provider) {
        DeferredHandler deferredHandler = (DeferredHandler) this.owner;
        DeferredHandler deferredHandler2 = (DeferredHandler) this.payload;
        // The owner handler always runs before the payload handler; if the first throws, the
        // second is not called.
        deferredHandler.handle(provider);
        deferredHandler2.handle(provider);
    }

    @Override
    public final void onSuccess(Object result) {
        MetricsLoggerClient metricsLoggerClient = (MetricsLoggerClient) this.owner;
        InAppMessage inAppMessage = (InAppMessage) this.payload;
        // The success result must be a String; it is passed with the message to a when the event
        // is built.
        String str = (String) result;
        HashMap hashMap = MetricsLoggerClient.g;
        EventType eventType = EventType.IMPRESSION_EVENT_TYPE;
        // The event is tagged as an impression, built, and serialised to bytes before being handed
        // to logEvent.
        byte[] byteArray = metricsLoggerClient.a(inAppMessage, str).setEventType(eventType).build().toByteArray();
        metricsLoggerClient.a.logEvent(byteArray);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                DisplayCallbacksImpl displayCallbacksImpl = (DisplayCallbacksImpl) owner;
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason inAppMessagingErrorReason = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) payload;
                MetricsLoggerClient metricsLoggerClient = displayCallbacksImpl.f;
                metricsLoggerClient.getClass();
                InAppMessage inAppMessage = displayCallbacksImpl.h;
                CampaignMetadata campaignMetadata = inAppMessage.getCampaignMetadata();
                // Test messages skip the id lookup and the yc.k_2 callback, but
                // displayErrorEncountered below still runs for every message.
                if (!campaignMetadata.getIsTestMessage()) {
                    metricsLoggerClient.c.getId().g(new yc.k_2(2, metricsLoggerClient, inAppMessage, inAppMessagingErrorReason));
                }
                metricsLoggerClient.f.displayErrorEncountered(inAppMessage, inAppMessagingErrorReason);
                return;
            }
            default: {
                RateLimiterClient rateLimiterClient = (RateLimiterClient) owner;
                RateLimitProto.RateLimit rateLimit = (RateLimitProto.RateLimit) payload;
                RateLimitProto.RateLimit rateLimit2 = RateLimiterClient.d;
                rateLimiterClient.getClass();
                // Replaces c with the value wh.j_2.c derives from the payload; the static d read
                // above takes no part in it.
                rateLimiterClient.c = wh.j_2.c(rateLimit);
                return;
            }
        }
    }
}
