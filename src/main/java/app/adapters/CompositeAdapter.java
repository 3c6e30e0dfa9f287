package app.adapters;

import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.zenlebex.models.PaginatedResponse;
import com.zenlebex.service.model.Address;
import com.zenlebex.settings.newsletter.NewsletterPresenter;
import com.zenlebex.settings.newsletter.NewsletterView;
import com.zenlebex.ui.components.favorites.FavoritesPresenter;
import com.zenlebex.ui.components.favorites.swipe.SwipeToLikePresenter;
import com.zenlebex.ui.components.product.list.ProductSetPresenter;
import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule;
import com.google.firebase.inappmessaging.model.BannerMessage;
import com.google.firebase.inappmessaging.model.CardMessage;
import com.google.firebase.inappmessaging.model.ImageOnlyMessage;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.firebase.inappmessaging.model.ModalMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener;

import java.security.KeyPair;
import java.util.List;

import javax.crypto.Cipher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;

import app.auth2.StoredLoginSession;

import wh.s_2;
import wh.v_2;

import zd.Task;

/**
 * One object serving many single-method callback interfaces. kind picks the branch in methods that
 * switch on it, and target holds the object acted on; each branch casts target, so a mismatched
 * pair throws ClassCastException.
 */
public final class CompositeAdapter implements ai.f_2, v_2, ai.a_2, ai.g_2, zc.a_2.a_3, yc.q_2.c_2, BreadcrumbSource, wh.h, zd.a_2, MarketingCloudSdk.InitializationListener, ai.e_2 {

    public final int kind;
    public final Object target;

    public CompositeAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object a() {
        // Ignores kind, like every method here without a switch: target must be an xc.l_2. Each
        // element of b.I() goes to c with 1, and null is always returned.
        xc.l_2 this_ = (xc.l_2) this.target;
        for (rc.m_2 context : this_.b.I()) {
            this_.c.a(context, 1);
        }
        return null;
    }

    @Override
    public void accept(Object t) {
        int currentKind = this.kind;
        Object target = this.target;
        switch (currentKind) {
            case 0:
                ((AnalyticsEventsManager) target).updateContextualTriggers((vg.e_2) t);
                break;
            default:
                Function1 function = (Function1) target;
                // Throws when target is null, before t is used; t itself is not checked.
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(t);
                break;
        }
    }

    /**
     * Kinds 0 to 6 call target as a Kotlin function and cast the result to that kind's type; any
     * other kind builds the impression chain for one message.
     */
    @Override
    public Object apply(Object input) {
        int currentKind = this.kind;
        Object target = this.target;
        switch (currentKind) {
            case 0: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(input);
            }
            case 1: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (PaginatedResponse) function.invoke(input);
            }
            case 2: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (wh.p_2) function.invoke(input);
            }
            case 3: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(input);
            }
            case 4: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(input);
            }
            case 5: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Address) function.invoke(input);
            }
            case 6: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Iterable) function.invoke(input);
            }
            default: {
                InAppMessageStreamManager manager = (InAppMessageStreamManager) target;
                ug.b_2 inAppMessage = (ug.b_2) input;
                // Messages for which H() is true skip the impression lookup and are returned as
                // they are.
                if (inAppMessage.H()) {
                    return wh.j_2.c(inAppMessage);
                }
                s_2 impressed = manager.g.isImpressed(inAppMessage);
                handlers.ImpressionTransformer transformer = new handlers.ImpressionTransformer();
                s_2 checked = new ki.f_2<>(impressed, transformer).l(
                        s_2.j(Boolean.FALSE));
                ki.h logged = new ki.h<>(checked,
                        new androidx.core.app.b_2(inAppMessage, 1));
                campaign.ReportMapper reportMapper = new campaign.ReportMapper(6);
                hi.f_2 filtered = new hi.f_2<>(logged, reportMapper);
                return new hi.n_2<>(filtered, new mapping.ValueMapper(inAppMessage, 2));
            }
        }
    }


    /**
     * Emits the string held in target, decrypted when a key pair exists. Without a key pair, or on
     * any exception from key, padding or cipher, the string goes out with line feeds removed; null
     * is emitted as null.
     */
    @Override
    public void b(ki.b_2.a_2 emitter) {
        String string = (String) target;
        try {
            KeyPair keyPair = StoredLoginSession.loadKeyPair();
            if (keyPair == null) {
                emitter.c(string == null ? null : string.replaceAll("\\x0a", ""));
            } else {
                String decryptValue;
                byte[] decode;
                try {
                    decode = Base64.decode(string, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    decode = null;
                }
                if (decode == null) {
                    // not Base64, so the value is passed on unchanged
                    decryptValue = string;
                } else {
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                    // Decrypted bytes are read with the platform default charset, and line feeds
                    // are not stripped on this path.
                    decryptValue = new String(cipher.doFinal(decode));
                }
                emitter.c(decryptValue);
            }
        } catch (Exception ex) {
            if (string != null) {
                emitter.c(string.replaceAll("\\x0a", ""));
            } else {
                emitter.c(null);
            }
        }
    }

    @Override
    public void c(gi.c_2.a_2 listener) {
        ProgrammaticContextualTriggerFlowableModule this_ = (ProgrammaticContextualTriggerFlowableModule) target;

        app.tracking2.CallbackDispatcher callbackDispatcher = new app.tracking2.CallbackDispatcher(listener, 11);
        this_.a.setListener(callbackDispatcher);
    }


    /**
     * Hands the SDK initialization status to the listener held in target.
     */
    @Override
    public void complete(InitializationStatus initializationStatus) {
        MarketingCloudConfig.b((ModuleReadyListener)target, initializationStatus);
    }

    /**
     * Only opens the transaction; committing and ending it are left to the caller, which must call
     * endTransaction on this database.
     */
    @Override
    public Object d() {
        SQLiteDatabase database = (SQLiteDatabase) target;
        oc.b_2 storeConstant = yc.q_2.i;
        database.beginTransaction();
        return null;
    }

    /**
     * Both steps run under the proxy's lock. While the current source is still
     * DisabledBreadcrumbSource the handler is also kept in d; it is registered with the current
     * source in every case.
     */
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy this_ = (AnalyticsDeferredProxy) target;
        synchronized (this_) {
            if (this_.c instanceof DisabledBreadcrumbSource) {
                this_.d.add(breadcrumbHandler);
            }
            this_.c.registerBreadcrumbHandler(breadcrumbHandler);
        }
    }

    /**
     * Kinds 2, 3, 4 and 6 act on presenters; every other kind, including 0, 1 and 5, records an
     * in-app message impression.
     */
    @Override
    public void run() {
        int currentKind = this.kind;
        Object target = this.target;
        switch (currentKind) {
            case 2:
                NewsletterPresenter newsletterPresenter = (NewsletterPresenter) target;
                Intrinsics.checkNotNullParameter(newsletterPresenter, "this$0");
                NewsletterView newsletterView = (NewsletterView) newsletterPresenter.getView();

                if (newsletterView != null) {
                    NewsletterView.Defaults.applyDefaults(newsletterView, false, false, 6);
                }
                break;
            case 3:
                FavoritesPresenter favoritesPresenter = (FavoritesPresenter) target;
                Intrinsics.checkNotNullParameter(favoritesPresenter, "this$0");
                break;
            case 4:
                SwipeToLikePresenter swipeToLikePresenter = (SwipeToLikePresenter) target;
                Intrinsics.checkNotNullParameter(swipeToLikePresenter, "this$0");
                break;
            case 6:
                ProductSetPresenter productSetPresenter = (ProductSetPresenter) target;
                Intrinsics.checkNotNullParameter(productSetPresenter, "this$0");
                productSetPresenter.loading = false;
                break;

            default: {
                DisplayCallbacksImpl dis = (DisplayCallbacksImpl) target;

                MetricsLoggerClient metricsLoggerClient = dis.f;
                InAppMessage inAppMessage = dis.h;
                // Test messages get no impression event and no conversion, but impressionDetected
                // below still runs for every message.
                if (!inAppMessage.getCampaignMetadata().getIsTestMessage()) {
                    metricsLoggerClient.c.getId().g(new listeners.CallbackLambda(5, metricsLoggerClient, inAppMessage));
                    boolean conversion = false;
                    switch (inAppMessage.getMessageType()) {
                        case CARD: {
                            CardMessage cardMessage = (CardMessage) inAppMessage;
                            boolean primaryCounts = !MetricsLoggerClient.b(cardMessage.getPrimaryAction());
                            boolean secondaryCounts = !MetricsLoggerClient.b(cardMessage.getSecondaryAction());
                            // A card counts as a conversion only when b() is false for both
                            // actions; one action failing that makes it false.
                            if (primaryCounts && secondaryCounts) {
                                conversion = true;
                            }
                            break;
                        }
                        case MODAL:
                            conversion = !MetricsLoggerClient.b(((ModalMessage) inAppMessage).getAction());
                            break;
                        case BANNER:
                            conversion = !MetricsLoggerClient.b(((BannerMessage) inAppMessage).getAction());
                            break;
                        case IMAGE_ONLY:
                            conversion = !MetricsLoggerClient.b(((ImageOnlyMessage) inAppMessage).getAction());
                            break;
                        default:
                            // Unknown message types are still logged as impressions, with
                            // conversion false.
                            Logging.loge("Unable to determine if impression should be counted as conversion.");
                            break;
                    }
                    metricsLoggerClient.c(inAppMessage, "fiam_impression", conversion);
                }
                metricsLoggerClient.f.impressionDetected(inAppMessage);
                break;
            }
        }

    }

    /**
     * Kind 5 runs target as a predicate; a null result throws NullPointerException when unboxed.
     * Every other kind checks whether the message is within its time window.
     */
    @Override
    public boolean test(Object t) {
        int currentKind = this.kind;
        Object target = this.target;
        switch (currentKind) {
            case 5: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Boolean) function.invoke(t);
            }
            default: {
                InAppMessageStreamManager this_ = (InAppMessageStreamManager) target;
                ug.b_2 inAppMessage = (ug.b_2) t;

                // Test mode accepts every message regardless of its schedule.
                if (this_.k.isDeviceInTestMode()) {
                    return true;
                }
                long endTimeMillis;
                long startTimeMillis;
                // A start and end are read only when I() matches 1 or 2; anything else returns
                // false.
                if (kinds.ResultKinds.matches(inAppMessage.I(), 1)) {
                    startTimeMillis = inAppMessage.L().H();
                    endTimeMillis = inAppMessage.L().F();
                } else if (kinds.ResultKinds.matches(inAppMessage.I(), 2)) {
                    startTimeMillis = inAppMessage.G().H();
                    endTimeMillis = inAppMessage.G().F();
                } else {
                    return false;
                }

                long now = this_.d.now();
                // Both bounds are exclusive, e.g. start 1000 and end 2000: now 1000 or 2000 gives
                // false, 1500 gives true.
                return now > startTimeMillis && now < endTimeMillis;
            }
        }
    }

    /**
     * Returns true whenever it.p() is true, even if it.l() is null; otherwise false, with nothing
     * cleared.
     */
    @Override
    public Object then(Task it) {
        FirebaseRemoteConfig this_ = (FirebaseRemoteConfig) this.target;

        boolean activated;
        if (it.p()) {
            // d is cleared before experiments are replaced, and only on this branch.
            this_.d.clear();
            if (it.l() != null) {
                ConfigContainer configContainer = (ConfigContainer) it.l();
                JSONArray abtExperiments = configContainer.getAbtExperiments();
                FirebaseABTesting abTesting = this_.b;
                if (abTesting != null) {
                    try {
                        // JSONException is dropped silently and AbtException only logged; neither
                        // changes the returned value.
                        JSONArray experimentsMapping = FirebaseRemoteConfig.b(abtExperiments);
                        abTesting.replaceAllExperiments(experimentsMapping);
                    } catch (JSONException ex) {
                        // malformed experiments are ignored
                    } catch (AbtException ex) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", ex);
                    }
                }

            }
            activated = true;
        } else {
            activated = false;
        }

        return activated;
    }
}
