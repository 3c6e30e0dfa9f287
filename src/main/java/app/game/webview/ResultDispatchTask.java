package app.game.webview;

import androidx.compose.ui.platform.i2_2;
import androidx.core.app.m_2;

import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.AbtExperimentInfo;
import com.google.firebase.inappmessaging.ExperimentPayloadProto;
import com.google.firebase.inappmessaging.internal.AbtIntegrationHelper;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import hk.h;

import java.nio.charset.Charset;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import mj.g_2;
import mj.i_2;

import pj.n_2;

import vj.c0_2;
import vj.t_2;

/**
 * Runnable whose mode picks one of three jobs, with first and second cast to that job's types. Any
 * mode other than 0 or 1 runs the experiment update.
 */
public final class ResultDispatchTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public ResultDispatchTask(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        try {
            switch (mode) {
                case 0: {
                    c0_2 it = (c0_2) this.first;
                    GameSession session = (GameSession) this.second;
                    Intrinsics.checkNotNullParameter(session, "this$0");
                    // The body source is closed exactly once, on both the success and failure
                    // paths below.
                    h source = it.f();
                    String readResult;
                    try {
                        t_2 contentType = it.d();
                        Charset charset;
                        if (contentType != null) {
                            charset = pj.a_2.b;
                            String[] parameters = contentType.c;
                            Intrinsics.checkNotNullParameter(parameters, "<this>");
                            // Steps through the content type's parameters two at a time, as
                            // name/value pairs. For ["charset","utf-8"], index 0 is tested and
                            // index 1 is taken as the value.
                            g_2 progression = m_2.P(new i_2(0, parameters.length - 1), 2);
                            int index = progression.d;
                            int last = progression.e;
                            int step = progression.f;
                            String charsetName = null;
                            if (step >= 0 ? index <= last : index >= last) {
                                while (true) {
                                    // The first matching name wins, and the loop ends after index
                                    // reaches last.
                                    if (n_2.B(parameters[index], "charset")) {
                                        charsetName = parameters[index + 1];
                                        break;
                                    }
                                    if (index == last) {
                                        break;
                                    }
                                    index += step;
                                }
                            }
                            if (charsetName != null) {
                                // An unknown or malformed charset name leaves the default charset
                                // in place.
                                try {
                                    charset = Charset.forName(charsetName);
                                } catch (IllegalArgumentException e) {
                                    // keeps the default charset
                                }
                            }
                            if (charset == null) {
                                charset = pj.a_2.b;
                            }
                        } else {
                            charset = pj.a_2.b;
                        }
                        // Reads the whole body with the chosen charset.
                        readResult = source.W(wj.c_2.p(source, charset));
                    } catch (Throwable e) {
                        // Rethrows the original throwable after the source is closed with it.
                        try {
                            throw e;
                        } finally {
                            i2_2.h(source, e);
                        }
                    }
                    // Closes the source on the success path only; the failure path closes it
                    // above.
                    i2_2.h(source, null);
                    // Escaped so the body stays inside the single-quoted JavaScript string.
                    String escaped = readResult.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    String data = "window.b4f.receiveDataAndroid('" + escaped + "')";
                    // The script's return value is ignored.
                    session.webView.evaluateJavascript(data, new EmptyValueCallback());
                    break;
                }

                case 1: {
                    tf.m_2 provider = (tf.m_2) this.first;
                    Provider instance = (Provider) this.second;
                    // A provider accepts exactly one instance, so a second call fails before any
                    // state changes.
                    if (provider.b != tf.m_2.d) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    Deferred.DeferredHandler handlerToNotify = null;
                    // The handler swap and the instance assignment happen under the provider's
                    // lock. The handler is called outside the lock.
                    synchronized (provider) {
                        handlerToNotify = provider.a;
                        provider.a = null;
                        provider.b = instance;
                    }
                    handlerToNotify.handle(instance);
                    break;
                }

                default: {
                    AbtIntegrationHelper helper = (AbtIntegrationHelper) this.first;
                    ExperimentPayloadProto.ExperimentPayload payload = (ExperimentPayloadProto.ExperimentPayload) this.second;
                    // Throws NullPointerException here when helper is null.
                    helper.getClass();
                    try {
                        Logging.logd("Updating active experiment: " + payload.toString());
                        AbtExperimentInfo abtExperiment = new AbtExperimentInfo(payload.getExperimentId(), payload.getVariantId(), payload.getTriggerEvent(), new Date(payload.getExperimentStartTimeMillis()), payload.getTriggerTimeoutMillis(), payload.getTimeToLiveMillis());
                        helper.a.reportActiveExperiment(abtExperiment);
                    } catch (AbtException ex) {
                        Logging.loge("Unable to set experiment as active with ABT, missing analytics?\n" + ex.getMessage());
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Rethrown without wrapping, so checked exceptions reach the caller as they are.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
