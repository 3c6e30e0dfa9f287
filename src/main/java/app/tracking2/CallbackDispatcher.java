package app.tracking2;

import ai.g_2;

import android.database.Cursor;
import android.os.Bundle;

import app.cart.CartView;
import app.imprint.ImprintView;
import app.remote.RemoteConfigHolder;
import app.tasks.CompletionHandler;

import com.zenlebex.core.B4FApp;
import com.zenlebex.service.model.UserDetails;
import com.zenlebex.ui.components.checkout.cart.CartPresenter;
import com.zenlebex.ui.components.imprint.ImprintPresenter;
import com.zenlebex.ui.components.product.list.ProductSetPresenter;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.inappmessaging.CommonTypesProto;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;
import com.google.protobuf.y_2;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener;
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event;

import kotlin.jvm.functions.Function1;

import wh.v_2;

import yc.q_2;

/*
 * Shared implementation of several unrelated callbacks; the kind selects the behaviour
 * of the callbacks that are used by more than one call site.
 */
public final class CallbackDispatcher implements SFMCSdkReadyListener, g_2, ai.a_2, v_2,
        zc.a_2.a_3, q_2.a_2, AnalyticsEventLogger, ProgramaticContextualTriggers.Listener{

    /**
     * The meaning of kind depends on the method. In ready, 0 means UserDetails and anything else
     * means Event[]. In test, 1 means Function1 and anything else means an event name String. In
     * run, 2 is cart, 3 is imprint, 4 does nothing and anything else is ProductSetPresenter. The
     * payload must match the kind, or the cast throws ClassCastException.
     */
    private final int kind;
    private final Object payload;

    public CallbackDispatcher(final Object payload, final int kind) {
        this.kind = kind;
        this.payload = payload;
    }
    @Override
    public final void ready(final SFMCSdk callback) {
        switch(kind) {
            case 0:
                final UserDetails userDetails = (UserDetails) payload;
                B4FApp app = B4FApp.instance;
                // The profile id comes from subscriberKey, not from the analytics user id.
                callback.identity.setProfileId(userDetails.subscriberKey);
                return;
            default:
                final Event[] events = (Event[]) payload;
                SFMCSdk.Companion.d(events, callback);
                return;
        }
    }

    @Override
    public final Object a() {
        final yc.c_2 reportRepository = (yc.c_2) payload;
        return reportRepository.d();
    }

    @Override
    public final Object apply(Object obj) {
        final Cursor cursor = (Cursor) obj;
        q_2 reportStore = (q_2) payload;

        // Column 0 must be an int id and column 1 a string. Every remaining row is marked
        // MAX_RETRIES_REACHED, and the cursor is read to its end.
        while(cursor.moveToNext()){
            int payloadId = cursor.getInt(0);
            String reportToReset = cursor.getString(1);

            reportStore.a(payloadId, vc.c_2.a_2.MAX_RETRIES_REACHED, reportToReset);
        }
        return null;
    }

    @Override
    public final void b(ki.b_2.a_2 emitter){

        RemoteConfigHolder rem = (RemoteConfigHolder) payload;
        // CompletionHandler kind 1 receives both the holder and the emitter once fetchAndActivate
        // completes.
        rem.firebaseRemoteConfig.fetchAndActivate().c(new CompletionHandler(1, rem, emitter));
    }

    @Override
    public void logEvent(String eventName, Bundle bundle) {
        ((AnalyticsDeferredProxy) payload).b.logEvent(eventName, bundle);
    }
    @Override
    public final boolean test(final Object triggerMessage) {
        switch(kind) {
            case 1:
                final Function1 function1 = (Function1) payload;
                return ((Boolean) function1.invoke(triggerMessage)).booleanValue();
            default:

                final String eventName = (String) payload;
                boolean isAppForeground = InAppMessageStreamManager.isAppForegroundEvent(eventName);
                // A foreground event passes only when H() also holds for the message.
                isAppForeground = isAppForeground && ((ug.b_2) triggerMessage).H();

                // The triggering conditions are scanned only when the first check failed. A match
                // on either the FIAM trigger's string form or the event's name stops the scan.
                if (!isAppForeground) {

                    final y_2.d_2<CommonTypesProto.TriggeringCondition> targeting =
                            (y_2.d_2<CommonTypesProto.TriggeringCondition>) ((ug.b_2) triggerMessage).K();

                    for (final CommonTypesProto.TriggeringCondition tc : targeting) {

                        if (!tc.getFiamTrigger().toString().equals(eventName)
                                && !tc.getEvent().getName().equals(eventName)) continue;
                        Logging.logd(String.format("The event %s is contained in the list of triggers", eventName));
                        isAppForeground = true;
                        break;
                    }
                }

            return isAppForeground;
        }
    }

    @Override
    public final void onEventTrigger(String event) {
        final wh.g_2 triggerEmitter = (wh.g_2) payload;
        triggerEmitter.c(event);
    }

    @Override
    public final void run() {
        switch(kind) {
            case 2:
                final CartPresenter cartPresenter = (CartPresenter) payload;
                final CartView cartView = (CartView) cartPresenter.getView();

                // With no attached view nothing happens. The break leaves the switch and the
                // method returns.
                if (cartView != null) {

                    cartView.onCheckoutClicked();
                    return;
                }
                break;
            case 3:
                final ImprintPresenter imprintPresenter = (ImprintPresenter) payload;
                final ImprintView imprintView = (ImprintView) imprintPresenter.getView();

                if (imprintView != null) {
                    imprintView.setLoading(false);
                    return;
                }
                break;
            case 4:
                return;
            default:
                final ProductSetPresenter setPresenter = (ProductSetPresenter) payload;
                // Clears the loading flag directly on the presenter, with no view call.
                setPresenter.isLoading = false;
                return;
        }
    }
}
