/*
 * A single object that can serve as several kinds of callback, each casting the stored target to
 * the type its case needs. accept and run branch on kind, while test, a and ready ignore it, so
 * the same kind value means different things per method. For example, kind 0 is message display in
 * accept but email registration in run. A target of the wrong type for the method and kind that
 * fires throws ClassCastException at the cast.
 */
package app.ui.listeners;

import ai.a_2;
import ai.e_2;
import ai.g_2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mvp.BaseFragment2;
import com.zenlebex.ui.base.BasePresenter;
import app.favorites.FavoritesView;
import app.login2.LoginView;

import com.zenlebex.tracking.AnalyticsTracker;
import com.zenlebex.tracking.AnalyticsTracker2;
import com.zenlebex.tracking.EventTracker;
import com.zenlebex.tracking.PurchaseInfo;
import com.zenlebex.ui.components.campaigns.CampaignDataView;
import com.zenlebex.ui.components.campaigns.CampaignPresenter;
import com.zenlebex.ui.components.campaigns.CampaignTabsActions;
import com.zenlebex.ui.components.campaigns.CampaignsActivity;
import com.zenlebex.ui.components.checkout.openorder.OpenOrderPresenter;
import com.zenlebex.ui.components.favorites.FavoritesPresenter;
import com.zenlebex.ui.components.login.LoginPresenter;
import com.zenlebex.ui.components.login.emailregistration.EmailRegistrationPresenter;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener;

import emailregistration.EmailRegistrationView;

import gj.l_2;

import hj.j_2;

// kind selects which behaviour of the shared callback runs.
public final class DelegatingListener implements e_2,
        SwipeRefreshLayout.f_2,
        a_2,
        g_2,
        MarketingCloudSdk.WhenReadyListener {
    public final int kind;
    public final Object target;

    public DelegatingListener(final Object target,
                              final int kind
    ) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(final Object message) {
        // Every kind other than 0 and 1 falls to the impression-clearing branch.
        switch (kind) {
            case 0: {
                final FirebaseInAppMessaging firebaseInAppMessaging = (FirebaseInAppMessaging) target;
                final TriggeredInAppMessage triggeredInAppMessage = (TriggeredInAppMessage) message;
                final FirebaseInAppMessagingDisplay display = firebaseInAppMessaging.g;
                // With no display set, the triggered message is dropped without error.
                if (display != null) {
                    display.displayMessage(
                            triggeredInAppMessage.getInAppMessage(),
                            firebaseInAppMessaging.b.generateDisplayCallback(
                                    triggeredInAppMessage.getInAppMessage(),
                                    triggeredInAppMessage.getTriggeringEvent()));
                }
                return;
            }
            case 1: {
                final CampaignCacheClient client = (CampaignCacheClient) target;
                final vg.e_2 impressions = (vg.e_2) message;
                // Stores the received impressions on the client, replacing whatever value was held
                // before.
                client.d = impressions;
                return;
            }
            default: {
                final InAppMessageStreamManager manager = (InAppMessageStreamManager) target;
                final vg.e_2 impressions = (vg.e_2) message;
                manager.g.clearImpressions(impressions).d();
                return;
            }
        }
    }

    @Override
    public boolean test(final Object message) {
        // The invoke result is cast to boolean, so a null result throws NullPointerException on
        // unboxing and a non-Boolean result throws ClassCastException.
        final l_2 function = (l_2) target;
        j_2.f(function, "$tmp0");
        return (boolean) function.invoke(message);
    }

    @Override
    public void a() {
        // The target must be a CampaignsActivity. Its presenter is read through the BaseFragment2
        // field and, when present, asked to scroll the tabs to the top; otherwise nothing happens.
        final BaseFragment2 fragment = (CampaignsActivity) target;
        final int marker = CampaignsActivity.initMarker;
        j_2.f(fragment, "this$0");
        CampaignTabsActions campaignTabsActions = (CampaignTabsActions) fragment.presenter;
        if (campaignTabsActions != null) {
            campaignTabsActions.scrollToTop();
        }
    }

    @Override
    public void ready(final MarketingCloudSdk sdk) {
        // Hands the ready SDK and the target, which must be a ModuleReadyListener, on to
        // MarketingCloudConfig.
        MarketingCloudConfig.a((ModuleReadyListener) target, sdk);
    }

    @Override
    public void run() {
        // Kind 0 and any kind above 4 reach the email-registration default.
        switch (kind) {
            case 1: {
                final CampaignPresenter presenter = (CampaignPresenter) target;
                j_2.f(presenter, "this$0");
                final CampaignDataView campaignDataView = (CampaignDataView) ((BasePresenter) presenter).getView();
                if (campaignDataView != null) {
                    // Turns the campaign view's loading state off when a view is attached; with no
                    // view the call does nothing.
                    campaignDataView.setLoading2(false);
                }
                return;
            }
            case 2: {
                final OpenOrderPresenter openOrderPresenter = (OpenOrderPresenter) target;
                j_2.f(openOrderPresenter, "this$0");
                final PurchaseInfo purchaseInfo = openOrderPresenter.purchaseInfo;
                // Without purchase info the method exits by throwing, so neither tracker records
                // the step.
                if (purchaseInfo == null) {
                    j_2.l("purchaseInfo");
                    throw null;
                }
                AnalyticsTracker2 analyticsTracker2 = openOrderPresenter.trackingUtils;
                // Throws NullPointerException if trackingUtils is null, before either tracker is
                // read.
                analyticsTracker2.getClass();
                EventTracker eventTracker = analyticsTracker2.gaTracker;
                if (eventTracker != null) {
                    // Step 3 goes to each tracker that is non-null, so one missing tracker does
                    // not stop the other.
                    eventTracker.trackCheckoutStep(purchaseInfo, 3);
                }
                AnalyticsTracker analyticsTracker = analyticsTracker2.firebaseTracker;
                if (analyticsTracker != null) {
                    analyticsTracker.logCheckoutStep(purchaseInfo, 3);
                }
                return;
            }
            case 3: {
                final FavoritesPresenter favoritesPresenter = (FavoritesPresenter) target;
                j_2.f(favoritesPresenter, "this$0");
                // Reloads the favorites first, then shows the retry state, hides loading and
                // records a tracking event with fixed strings and a null last argument.
                FavoritesPresenter.loadFavorites(favoritesPresenter);
                final FavoritesView view = favoritesPresenter.getView();
                if (view != null) {
                    view.showRetry();
                }
                favoritesPresenter.hideLoading2();
                favoritesPresenter.trackingUtils.trackEvent("Favoriten", "Produkt nicht mehr merken", "Favoriten-Screen", null);
                return;
            }
            case 4: {
                final LoginPresenter loginPresenter = (LoginPresenter) target;
                j_2.f(loginPresenter, "this$0");
                final LoginView loginView = (LoginView) ((BasePresenter) loginPresenter).getView();
                if (loginView != null) {
                    // Hides the login progress indicator only when a view is attached.
                    loginView.showProgress(false);
                }
                return;
            }
            default: {
                final EmailRegistrationPresenter emailRegistrationPresenter = (EmailRegistrationPresenter) target;
                j_2.f(emailRegistrationPresenter, "this$0");
                final EmailRegistrationView emailRegistrationView = (EmailRegistrationView) ((BasePresenter) emailRegistrationPresenter).getView();
                if (emailRegistrationView != null) {
                    // Clears the registration loading state when a view is attached.
                    emailRegistrationView.setLoading(false);
                }
            }
        }
    }
}
