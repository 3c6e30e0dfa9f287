/*
 * Routes a view click to a screen action chosen by an integer kind fixed at construction, run
 * against a target object given with it. Most branches cast the target to one screen class,
 * require it to be non-null, read its presenter field and call one method on it, doing nothing
 * when no presenter is attached. The dialog branches dismiss the screen's dialog instead. Kind and
 * target must match: for any kind that casts, a wrong target class fails with ClassCastException
 * before an action runs. Kinds 6 and 13 ignore the click, and every kind outside 0 to 14 takes the
 * product details branch.
 */
package app.click;

import androidx.constraintlayout.motion.widget.MotionLayout;
import app.binding.SwipeToLikeBinding;
import app.swipe.SwipeToLikeView;
import com.zenlebex.R;
import com.zenlebex.ui.components.favorites.swipe.SwipeToLikeActivity;
import android.app.Dialog;
import android.view.View;

import app.basket.reservation.BasketReservationDialog;
import app.basket.reservation.BasketReservationPresenterApi;
import app.campaign.benefits.BenefitsDialogFragment;
import app.checkout.CartFragment;
import app.login2.LoginDialog;
import app.productdetails.ProductDetailsContract;
import app.returns2.ReturnMethodsView;
import app.snackbar.B4FSnackBar;
import app.tracking.TrackingPresenter;

import app.mvp.BaseActivity;
import app.mvp.PresenterHolder;

import kotlin.jvm.internal.Intrinsics;

import com.zenlebex.models.MoreMenu;
import com.zenlebex.settings.SettingsActivity;
import com.zenlebex.ui.components.legal.LegalActivity;
import com.zenlebex.ui.components.orders.returns.method.ReturnMethodsActivity;
import com.zenlebex.ui.components.product.details.ProductDetailsActivity;

import emailregistration.EmailRegistrationFragment;

import login2.EmailLoginFragment;
import login2.EmailLoginListener;

import moremenu.MoreMenuActions;
import moremenu.MoreMenuFragment;

import onboarding.welcome.WelcomeFragment;
import onboarding.welcome.WelcomeView;

// Shared click listener; kind selects which screen's action runs on the target.
public final class ViewClickHandler implements View.OnClickListener {

    /**
     * Picks the branch in onClick on every click, and never changes after construction.
     */
    public final int kind;
    /**
     * Runtime class must fit the kind, e.g. kind 7 needs a LoginDialog and kind 1 any
     * View.OnClickListener.
     */
    public final Object target;

    /**
     * Target comes first and kind second, the reverse of LambdaConsumer and LambdaFunction;
     * nothing is checked here, so a bad pair only shows up on the first click.
     */
    public ViewClickHandler(Object view, int i) {
        this.kind = i;
        this.target = view;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        Object obj = target;
        // Every branch returns on its own, so no case falls through into the next.
        switch (i) {
            case 0:
                // The cast runs before the null check, so a null target passes the cast and then
                // fails at checkNotNullParameter.
                BaseActivity settingsActivity = (SettingsActivity) obj;
                int i2 = SettingsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                // The presenter must be a PaymentView; when it is null, e.g. before one is
                // attached, the click does nothing.
                PaymentView settingsPresenter = (PaymentView) settingsActivity.presenter;
                if (settingsPresenter != null) {
                    // Always passes true, so this click only turns progress on, never off.
                    settingsPresenter.showProgress(true);
                    return;
                }
                return;
            case 1:
                View.OnClickListener onClickListener = (View.OnClickListener) obj;
                int i3 = B4FSnackBar.NO_FLAGS;
                // Forwards the same clicked view, so the wrapped listener sees the click as if it
                // were attached directly.
                onClickListener.onClick(view);
                return;
            case 2:
                PresenterHolder holder = (BasketReservationDialog) obj;
                int i4 = BasketReservationDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                BasketReservationPresenterApi basketReservationPresenterApi = (BasketReservationPresenterApi) holder.presenter;
                if (basketReservationPresenterApi != null) {
                    // The click is handled as a back press by the reservation presenter.
                    basketReservationPresenterApi.onBackPressed();
                    return;
                }
                return;
            case 3:
                CartFragment cartFragment = (CartFragment) obj;
                int i17 = CartFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                // Calls the fragment itself with a null argument; unlike most branches there is no
                // presenter lookup, so the call is never skipped.
                cartFragment.submitPayment(null);
                return;
            case 4:
                SwipeToLikeActivity swipeToLikeActivity = (SwipeToLikeActivity) obj;
                Intrinsics.checkNotNullParameter(swipeToLikeActivity, "this$0");
                SwipeToLikeView swipeToLikeView = (SwipeToLikeView) swipeToLikeActivity.presenter;
                // With no presenter there is no position or loading state to read, so the click is
                // ignored.
                if (swipeToLikeView == null) {
                    return;
                }
                // During a swipe, the click is dropped unless the presenter reports position 3 or more.
                if (swipeToLikeActivity.getSwipeInProgress() && swipeToLikeView.getPosition() < 3) {
                  return;
                }
                // Reached with no swipe in progress at any position, or mid-swipe at position 3 or
                // more; e.g. mid-swipe at position 2 returns above, at position 4 gets here. The
                // binding must be a SwipeToLikeBinding.
                MotionLayout motionLayout = ((SwipeToLikeBinding) swipeToLikeActivity.getBinding()).swipeToLikeLayout.motionLayout;
                // Raised before the transition starts, whichever target state is chosen.
                swipeToLikeActivity.setPendingUndo(true);
                // While loading, only the single-card transition runs.
                motionLayout.transitionToState(swipeToLikeView.isLoading() ? R.id.likeOneCard : R.id.like);
                return;
            case 5:
                LegalActivity legalActivity = (LegalActivity) obj;
                Intrinsics.checkNotNullParameter(legalActivity, "this$0");
                TrackingPresenter trackingPresenter = (TrackingPresenter) legalActivity.presenter;
                if (trackingPresenter != null) {
                    // Sends the privacy policy screen name on each click; with no presenter
                    // nothing is tracked.
                    trackingPresenter.trackEvent(com.zenlebex.tracking.ScreenName.PRIVACY_POLICY);
                    return;
                }
                return;
            case 6:
                // Kind 6 never reads target, so any target, even null, is accepted.
                return;
            case 7:
                LoginDialog loginDialog = (LoginDialog) obj;
                int i8 = LoginDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(loginDialog, "this$0");
                // When getDialog returns null the click does nothing.
                Dialog dialog = loginDialog.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 8:
                EmailLoginFragment emailLoginFragment = (EmailLoginFragment) obj;
                int i9 = EmailLoginFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(emailLoginFragment, "this$0");
                EmailLoginListener emailLoginListener = (EmailLoginListener) emailLoginFragment.presenter;
                if (emailLoginListener != null) {
                    // The click is reported as a forgotten-password request.
                    emailLoginListener.onForgotPassword();
                    return;
                }
                return;
            case 9:
                EmailRegistrationFragment emailRegistrationFragment = (EmailRegistrationFragment) obj;
                Intrinsics.checkNotNullParameter(emailRegistrationFragment, "this$0");
                Dialog dialog2 = emailRegistrationFragment.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            case 10:
                MoreMenuFragment moreMenuFragment = (MoreMenuFragment) obj;
                int i11 = MoreMenuFragment.defaultCode;
                Intrinsics.checkNotNullParameter(moreMenuFragment, "this$0");
                MoreMenuActions moreMenuActions = (MoreMenuActions) moreMenuFragment.presenter;
                if (moreMenuActions != null) {
                    // Always sends the YOUR_ACCOUNT label, whatever view was clicked.
                    moreMenuActions.onMenuLabelClicked(MoreMenu.Label.YOUR_ACCOUNT);
                    return;
                }
                return;
            case 11:
                BenefitsDialogFragment benefitsDialogFragment = (BenefitsDialogFragment) obj;
                Intrinsics.checkNotNullParameter(benefitsDialogFragment, "this$0");
                Dialog dialog3 = benefitsDialogFragment.getDialog();
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                }
                return;
            case 12:
                WelcomeFragment welcomeFragment = (WelcomeFragment) obj;
                Intrinsics.checkNotNullParameter(welcomeFragment, "this$0");
                WelcomeView welcomeView = (WelcomeView) welcomeFragment.presenter;
                if (welcomeView != null) {
                    // The click is reported as a sign-up request.
                    welcomeView.onSignUpClicked();
                    return;
                }
                return;
            case 13:
                // Like kind 6, target is never read.
                return;
            case 14:
                ReturnMethodsActivity returnMethodsActivity = (ReturnMethodsActivity) obj;
                int i15 = ReturnMethodsActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(returnMethodsActivity, "this$0");
                ReturnMethodsView returnMethodsView = (ReturnMethodsView) returnMethodsActivity.presenter;
                if (returnMethodsView != null) {
                    // Only asks the presenter to show loading; nothing here hides it again.
                    returnMethodsView.showLoading();
                    return;
                }
                return;
            default:
                // Any kind outside 0 to 14, negative ones included, lands here and needs a
                // ProductDetailsActivity target.
                ProductDetailsActivity productDetailsActivity = (ProductDetailsActivity) obj;
                int i16 = ProductDetailsActivity.placeholderId;
                Intrinsics.checkNotNullParameter(productDetailsActivity, "this$0");
                ProductDetailsContract productDetailsContract = (ProductDetailsContract) productDetailsActivity.presenter;
                if (productDetailsContract != null) {
                    productDetailsContract.hideContent();
                    return;
                }
                return;
        }
    }
}
