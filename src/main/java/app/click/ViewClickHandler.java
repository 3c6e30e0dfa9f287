package app.click;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.basket.reservation.BasketReservationDialog;
import app.basket.reservation.BasketReservationPresenterApi;
import app.binding.SwipeToLikeBinding;
import app.campaign.benefits.BenefitsDialogFragment;
import app.checkout.CartFragment;
import app.login2.LoginDialog;
import app.productdetails.ProductDetailsContract;
import app.returns2.ReturnMethodsView;
import app.snackbar.B4FSnackBar;
import app.swipe.SwipeToLikeView;
import app.tracking.TrackingPresenter;

import app.mvp.BaseActivity;
import app.mvp.PresenterHolder;

import kotlin.jvm.internal.Intrinsics;

import com.zenlebex.R;
import com.zenlebex.models.MoreMenu;
import com.zenlebex.settings.SettingsActivity;
import com.zenlebex.tracking.ScreenName;
import com.zenlebex.ui.common.WebActivity;
import com.zenlebex.ui.components.favorites.swipe.SwipeToLikeActivity;
import com.zenlebex.ui.components.legal.LegalActivity;
import com.zenlebex.ui.components.legal.permissions.LegalPermissionsAdapter;
import com.zenlebex.ui.components.orders.returns.instruction.ReturnInstructionAdapter;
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

    public final int kind;
    public final Object target;

    /**
     * Takes the target first and kind second, the reverse order of LambdaFunction and
     * LambdaConsumer; target must be the type that the kind's branch casts to.
     */
    public ViewClickHandler(Object view, int i) {
        this.kind = i;
        this.target = view;
    }

    /**
     * A target of the wrong type throws ClassCastException on the first click, not when the
     * handler is built. Where a branch finds its presenter or listener null, the click does
     * nothing.
     */
    @Override
    public final void onClick(View view) {
        int i = kind;
        // Only case 4 assigns bool, and only when the activity has a presenter.
        Boolean bool = null;
        Object obj = target;
        switch (i) {
            case 0:
                BaseActivity settingsActivity = (SettingsActivity) obj;
                int i2 = SettingsActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                SettingsPresenter settingsPresenter = (SettingsPresenter) settingsActivity.presenter;
                if (settingsPresenter != null) {
                    settingsPresenter.showProgress(true);
                    return;
                }
                return;
            case 1:
                // Forwards the same clicked view to the wrapped listener, so it handles the click
                // as its own.
                View.OnClickListener onClickListener = (View.OnClickListener) obj;
                int i3 = B4FSnackBar.NO_FLAGS;
                onClickListener.onClick(view);
                return;
            case 2:
                PresenterHolder holder = (BasketReservationDialog) obj;
                int i4 = BasketReservationDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                BasketReservationPresenterApi basketReservationPresenterApi = (BasketReservationPresenterApi) holder.presenter;
                if (basketReservationPresenterApi != null) {
                    basketReservationPresenterApi.onBackPressed();
                    return;
                }
                return;
            case 3:
                CartFragment cartFragment = (CartFragment) obj;
                int i17 = CartFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                cartFragment.submitPayment(null);
                return;
            case 4:
                SwipeToLikeActivity swipeToLikeActivity = (SwipeToLikeActivity) obj;
                int i5 = SwipeToLikeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(swipeToLikeActivity, "this$0");
                // While a swipe is in progress, clicks are ignored until the presenter reports
                // position 3 or more. Position must be non-null here, so a missing presenter fails
                // this check.
                if (swipeToLikeActivity.swipeInProgress) {
                    SwipeToLikeView swipeToLikeView = (SwipeToLikeView) swipeToLikeActivity.presenter;
                    Integer position;
                    if (swipeToLikeView != null) {
                        position = swipeToLikeView.getPosition();
                    } else {
                        position = null;
                    }
                    Intrinsics.checkNotNull(position);
                    if (position.intValue() < 3) {
                        return;
                    }
                }
                MotionLayout motionLayout = ((SwipeToLikeBinding) swipeToLikeActivity.getBinding()).swipeToLikeLayout.motionLayout;
                Intrinsics.checkNotNullExpressionValue(motionLayout, "binding.swipeToLikeLayout.motionLayout");
                SwipeToLikeView swipePresenter = (SwipeToLikeView) swipeToLikeActivity.presenter;
                if (swipePresenter != null) {
                    bool = swipePresenter.isLoading();
                }
                // With no presenter, bool is still null here and this check fails; isLoading must
                // also not return null.
                Intrinsics.checkNotNull(bool);
                boolean booleanValue = bool.booleanValue();
                // pendingUndo is set before the transition starts, whichever target state is
                // chosen.
                swipeToLikeActivity.pendingUndo = true;
                // While loading, only the single-card like transition runs; otherwise the regular
                // like transition runs.
                if (booleanValue) {
                    motionLayout.w(R.id.likeOneCard);
                    return;
                } else {
                    motionLayout.w(R.id.like);
                    return;
                }
            case 5:
                LegalActivity legalActivity = (LegalActivity) obj;
                int i6 = LegalActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(legalActivity, "this$0");
                TrackingPresenter trackingPresenter = (TrackingPresenter) legalActivity.presenter;
                if (trackingPresenter != null) {
                    trackingPresenter.trackEvent(com.zenlebex.tracking.ScreenName.PRIVACY_POLICY);
                    return;
                }
                return;
            case 6:
                LegalPermissionsAdapter.FooterViewHolder footerViewHolder = (LegalPermissionsAdapter.FooterViewHolder) obj;
                int i7 = LegalPermissionsAdapter.FooterViewHolder.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(footerViewHolder, "this$0");
                LegalPermissionsAdapter legalPermissionsAdapter = footerViewHolder.adapter;
                // The page title comes from a string resource and follows the device language; the
                // literal "terms of use" argument stays the same in every language.
                String string = legalPermissionsAdapter.context.getString(R.string.legal_permissions_terms_of_use);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…permissions_terms_of_use)");
                int i18 = WebActivity.DEFAULT_CODE;
                WebActivity.Launcher.launch(legalPermissionsAdapter.context, "https://www.fashionshop.example/webshop/about/terms", string, "terms of use", null, false, 112);
                return;
            case 7:
                LoginDialog loginDialog = (LoginDialog) obj;
                int i8 = LoginDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(loginDialog, "this$0");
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
                EmailLoginListener emailLoginListener = (EmailLoginListener) emailLoginFragment.listener;
                if (emailLoginListener != null) {
                    emailLoginListener.onForgotPassword();
                    return;
                }
                return;
            case 9:
                EmailRegistrationFragment emailRegistrationFragment = (EmailRegistrationFragment) obj;
                int i10 = EmailRegistrationFragment.DEFAULT_VALUE;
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
                MoreMenuActions moreMenuActions = (MoreMenuActions) moreMenuFragment.listener;
                if (moreMenuActions != null) {
                    moreMenuActions.onMenuLabelClicked(MoreMenu.Label.YOUR_ACCOUNT);
                    return;
                }
                return;
            case 11:
                BenefitsDialogFragment benefitsDialogFragment = (BenefitsDialogFragment) obj;
                int i12 = BenefitsDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(benefitsDialogFragment, "this$0");
                Dialog dialog3 = benefitsDialogFragment.getDialog();
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                }
                return;
            case 12:
                WelcomeFragment welcomeFragment = (WelcomeFragment) obj;
                int i13 = WelcomeFragment.UNSET_CODE;
                Intrinsics.checkNotNullParameter(welcomeFragment, "this$0");
                WelcomeView welcomeView = (WelcomeView) welcomeFragment.listener;
                if (welcomeView != null) {
                    welcomeView.showError();
                    return;
                }
                return;
            case 13:
                ReturnInstructionAdapter returnInstructionAdapter = (ReturnInstructionAdapter) obj;
                int i14 = ReturnInstructionAdapter.QrCodeViewHolder.viewType;
                Intrinsics.checkNotNullParameter(returnInstructionAdapter, "this$0");
                // qrBitmap is read at click time, not when the handler was built, so the callback
                // gets whatever bitmap the adapter holds at that moment.
                Bitmap bitmap = returnInstructionAdapter.qrBitmap;
                returnInstructionAdapter.onBitmapLoaded.invoke(bitmap);
                return;
            case 14:
                ReturnMethodsActivity returnMethodsActivity = (ReturnMethodsActivity) obj;
                int i15 = ReturnMethodsActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(returnMethodsActivity, "this$0");
                ReturnMethodsView returnMethodsView = (ReturnMethodsView) returnMethodsActivity.presenter;
                if (returnMethodsView != null) {
                    returnMethodsView.showLoading();
                    return;
                }
                return;
            // Every kind above 14, and any negative kind, ends up here and needs a
            // ProductDetailsActivity target.
            default:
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
