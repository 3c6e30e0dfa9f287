/*
 * Routes many different view clicks through one listener. The action number picks a branch, and
 * payload is cast to the type that branch needs, so a payload of the wrong type throws
 * ClassCastException on click. Several branches forward to a presenter or callback held by the
 * payload and do nothing when it is null. Action 9 does nothing, and any value outside 0 to 11 is
 * treated as a tooltip dismissal.
 */
package app.scroll;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenlebex.ui.components.more.account.AccountPresenter;
import app.basket4.BasketFragment;
import app.basket4.BasketListener;
import app.compose.preview.BasketNavigator;
import app.tracking.TrackingPresenter;
import basket.TooltipRemoveListener;
import com.zenlebex.core.B4FApp;
import com.zenlebex.models.MoreMenu;
import com.zenlebex.tracking.AnalyticsTracker2;
import com.zenlebex.tracking.ScreenName;
import com.zenlebex.ui.components.basket.BasketActivity;
import com.zenlebex.ui.components.legal.LegalActivity;
import com.zenlebex.ui.components.more.account.AccountActivity;
import com.zenlebex.ui.components.product.details.images.ProductImagesActivity;
import com.zenlebex.views.TooltipDetachListener;
import com.zenlebex.views.TooltipView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import login2.EmailLoginFragment;
import moremenu.MoreMenuActions;
import moremenu.MoreMenuFragment;
import onboarding.welcome.WelcomeFragment;
import productgallery.GalleryView;
import app.ui.home.ExpandCollapseToggle;
import onboarding.welcome.WelcomeView;

public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector, fixed at construction and read on every click.
     */
    public final int action;
    /**
     * The object the chosen branch acts on: a callback, a listener, a fragment, an activity, a
     * toggle or a tooltip view, depending on action.
     */
    public final Object payload;

    public ViewClickDispatcher(Object payload, int action) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.payload;
        switch (this.action) {
            case 0:
                Function0 onActionClicked = (Function0) obj;
                Intrinsics.checkNotNullParameter(onActionClicked, "$onActionClicked");
                onActionClicked.invoke();
                return;
            case 1:
                ((View.OnClickListener) obj).onClick(view);
                return;
            case 2:
                BasketFragment basketFragment = (BasketFragment) obj;
                Intrinsics.checkNotNullParameter(basketFragment, "this$0");
                // The presenter field is null-checked, so a click while it is unset is silently
                // ignored. Actions 3 and 5 to 8 follow the same pattern.
                BasketListener basketListener = (BasketListener) basketFragment.presenter;
                if (basketListener != null) {
                    basketListener.onBasketCleared();
                    return;
                }
                return;
            case 3:
                LegalActivity legalActivity = (LegalActivity) obj;
                Intrinsics.checkNotNullParameter(legalActivity, "this$0");
                TrackingPresenter trackingPresenter = (TrackingPresenter) legalActivity.presenter;
                if (trackingPresenter != null) {
                    trackingPresenter.trackEvent(ScreenName.SHOP_TERMS);
                    return;
                }
                return;
            case 4:
                EmailLoginFragment emailLoginFragment = (EmailLoginFragment) obj;
                Intrinsics.checkNotNullParameter(emailLoginFragment, "this$0");
                // A null dialog makes the click a no-op.
                Dialog dialog = emailLoginFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 5:
                MoreMenuFragment moreMenuFragment = (MoreMenuFragment) obj;
                Intrinsics.checkNotNullParameter(moreMenuFragment, "this$0");
                MoreMenuActions moreMenuActions = (MoreMenuActions) moreMenuFragment.presenter;
                if (moreMenuActions != null) {
                    moreMenuActions.onMenuLabelClicked(MoreMenu.Label.MY_ORDERS);
                    return;
                }
                return;
            case 6:
                AccountActivity accountActivity = (AccountActivity) obj;
                Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                AccountPresenter accountPresenter = (AccountPresenter) accountActivity.presenter;
                if (accountPresenter != null) {
                    accountPresenter.onProfileClicked();
                    return;
                }
                return;
            case 7:
                WelcomeFragment welcomeFragment = (WelcomeFragment) obj;
                Intrinsics.checkNotNullParameter(welcomeFragment, "this$0");
                WelcomeView welcomeView = (WelcomeView) welcomeFragment.presenter;
                if (welcomeView != null) {
                    welcomeView.onLoginClicked();
                    return;
                }
                return;
            case 8:
                ProductImagesActivity productImagesActivity = (ProductImagesActivity) obj;
                Intrinsics.checkNotNullParameter(productImagesActivity, "this$0");
                GalleryView galleryView = (GalleryView) productImagesActivity.presenter;
                if (galleryView != null) {
                    galleryView.showProgress();
                    return;
                }
                return;
            case 9:
                return;
            case 10:
                ExpandCollapseToggle toggle = (ExpandCollapseToggle) obj;
                Intrinsics.checkNotNullParameter(toggle, "this$0");
                // Flips the expanded state: an expanded toggle is collapsed and a collapsed one
                // expanded. The field is written afterwards so it matches the last setExpanded
                // call. For example, expanded=false leads to setExpanded(true, true), and expanded
                // becomes true.
                boolean expanded = true;
                if (!toggle.expanded) {
                    toggle.setExpanded(true, true);
                } else {
                    toggle.setExpanded(false, true);
                    expanded = false;
                }
                toggle.expanded = expanded;
                return;
            case 11:
                Activity activity = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                BasketNavigator basketNavigator = BasketNavigator.INSTANCE;
                // The intent is passed to BasketNavigator before launch. Request code -1 is
                // negative, so no result comes back to the activity, the same as with
                // startActivity.
                Intent intent = new Intent(activity, BasketActivity.class);
                basketNavigator.invoke(intent);
                activity.startActivityForResult(intent, -1, null);
                // The navigation event is tracked only after the launch call returns, so a launch
                // that throws is never tracked.
                AnalyticsTracker2 tracker = B4FApp.getTracker();
                Intrinsics.checkNotNullExpressionValue(tracker, "provideTracking()");
                tracker.trackNavigation("Navigation", "Warenkorb", "Action Bar", null);
                return;
            default:
                // Every action outside 0 to 11 ends up here. A non-dismissible tooltip ignores the
                // click. Otherwise its animator hides it, using a TooltipDetachListener that wraps
                // a TooltipRemoveListener for the same view.
                TooltipView tooltipView = (TooltipView) obj;
                Intrinsics.checkNotNullParameter(tooltipView, "this$0");
                if (tooltipView.dismissible) {
                    TooltipRemoveListener tooltipRemoveListener = new TooltipRemoveListener(tooltipView);
                    tooltipView.animator.hide(tooltipView, new TooltipDetachListener(tooltipRemoveListener, tooltipView));
                    return;
                }
                return;
        }
    }
}
