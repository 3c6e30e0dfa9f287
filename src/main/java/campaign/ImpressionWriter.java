/*
 * Groups stateless callbacks: most ignore their input and do nothing or return null, one logs a
 * successful impression-store write, and JSON parsing is delegated to
 * CrashlyticsReportJsonTransform.a.
 */
package campaign;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class ImpressionWriter implements o.a_2, oc.h, Deferred.DeferredHandler, CrashlyticsReportJsonTransform.a_2, ai.a_2, ai.g_2 {

    @Override
    public final Object apply(Object o) {
        c4.a_2 db = (c4.a_2) o;
        return null;
    }

    @Override
    public final void c(Exception exc) {
    }

    @Override
    public final void handle(Provider deferredRequest) {
    }

    @Override
    public final Object a(JsonReader reader) {
        return CrashlyticsReportJsonTransform.a(reader);
    }

    @Override
    public final void run() {
        Logging.logd("Impression store write success");
    }

    @Override
    public final boolean test(Object o) {
        // The argument must be a non-null Boolean, since unboxing null throws
        // NullPointerException; true gives false.
        return !((Boolean) o);
    }
}
