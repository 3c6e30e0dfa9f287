package app.click;

import android.app.Dialog;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.basket.reservation.BasketReservationDialog;
import app.basket.reservation.BasketReservationPresenterApi;
import app.binding.SwipeToLikeBinding;
import app.login2.LoginDialog;
import app.login2.LoginPresenterContract;
import app.payment.PaymentOptionAdapter;
import app.productdetails.ProductDetailsContract;
import app.swipe.SwipeToLikeView;
import app.tracking.TrackingPresenter;
import app.zalvinia.InterceptPresenter;
import app.zalvinia.WebUrlInterceptFragment;
import app.sheets.BottomSheetMessageDialog;
import com.zenlebex.R;
import com.zenlebex.models.MoreMenu;
import com.zenlebex.models.payment.AddPaymentOption;
import com.zenlebex.models.payment.PaymentOption;
import com.zenlebex.settings.SettingsActivity;
import com.zenlebex.tracking.ScreenName;
import com.zenlebex.ui.common.WebActivity;
import com.zenlebex.ui.components.campaigns.CampaignTabsActions;
import com.zenlebex.ui.components.campaigns.CampaignsActivity;
import com.zenlebex.ui.components.favorites.swipe.SwipeToLikeActivity;
import com.zenlebex.ui.components.legal.LegalActivity;
import com.zenlebex.ui.components.legal.permissions.LegalPermissionsAdapter;
import com.zenlebex.ui.components.more.account.DeleteAccountActivity;
import com.zenlebex.ui.components.product.details.ProductDetailsActivity;
import deleteaccount.DeleteAccountPresenter2;
import emailregistration.EmailRegistrationCallbacks;
import emailregistration.EmailRegistrationFragment;
import kotlin.jvm.internal.Intrinsics;
import login2.EmailLoginFragment;
import login2.EmailLoginListener;
import moremenu.MoreMenuActions;
import moremenu.MoreMenuFragment;

/**
 * Click listener whose behaviour is chosen by {@code actionType}; each case forwards the click
 * to the target screen or its presenter.
 */
public final class SwitchClickListener implements View.OnClickListener {

  /**
   * Selects the branch in onClick. Values 0 to 13 have their own case, and every other value,
   * negative ones included, takes the default branch.
   */
  public final int actionType;
  /**
   * Must be an instance of the type the chosen case casts to, or onClick throws
   * ClassCastException. A null target gets through the cast but fails the null check that follows.
   */
  public final Object target;

  /**
   * Neither argument is checked here, so a target that does not match actionType only shows up on
   * the first click.
   */
  public SwitchClickListener(Object target, int actionType) {
    this.actionType = actionType;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    // Most cases do nothing when the target has no presenter attached, so clicks before attach or
    // after detach are dropped. Case 6 needs its presenter and throws without one.
    switch (actionType) {
      case 0:
        SettingsActivity settingsActivity = (SettingsActivity) target;
        int settingsFlag = SettingsActivity.DEFAULT_FLAG;
        // Throws if target is null, since the cast above lets null through. Every case repeats
        // this check.
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        PaymentView paymentView = (PaymentView) settingsActivity.presenter;
        if (paymentView != null) {
          paymentView.showAbort();
        }

        return;
      case 1:
        BottomSheetMessageDialog bottomSheetMessageDialog = (BottomSheetMessageDialog) target;
        int dialogRequestCode = BottomSheetMessageDialog.DEFAULT_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(bottomSheetMessageDialog, "this$0");
        Dialog dialog = bottomSheetMessageDialog.getDialog();
        if (dialog != null) {
          dialog.dismiss();
        }

        return;
      case 2:
        BasketReservationDialog basketReservationDialog = (BasketReservationDialog) target;
        int basketValue = BasketReservationDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(basketReservationDialog, "this$0");
        BasketReservationPresenterApi basketReservationPresenterApi = (BasketReservationPresenterApi) basketReservationDialog.presenter;
        if (basketReservationPresenterApi != null) {
          basketReservationPresenterApi.onReservationExpired();
        }
        return;
      case 3:
        CampaignsActivity campaignsActivity = (CampaignsActivity) target;
        int campaignsValue = CampaignsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(campaignsActivity, "this$0");
        CampaignTabsActions campaignTabsActions = (CampaignTabsActions) campaignsActivity.presenter;
        if (campaignTabsActions != null) {
          campaignTabsActions.scrollToTop();
        }
        return;
      case 4:
        WebUrlInterceptFragment webUrlInterceptFragment = (WebUrlInterceptFragment) target;
        int interceptFlags = WebUrlInterceptFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(webUrlInterceptFragment, "this$0");
        InterceptPresenter interceptPresenter = (InterceptPresenter) webUrlInterceptFragment.presenter;
        if (interceptPresenter != null) {
          interceptPresenter.showCancelAlert();
        }

        return;
      case 5:
        PaymentOptionAdapter paymentOptionAdapter = (PaymentOptionAdapter) target;
        int viewType = PaymentOptionAdapter.PaymentOptionViewHolder.viewType;
        Intrinsics.checkNotNullParameter(paymentOptionAdapter, "this$0");
        // The selected option and the add-option must both be set. If either one is null, the
        // click is ignored and no partial pair is passed on.
        PaymentOption paymentOption = paymentOptionAdapter.selectedPaymentOption;
        if (paymentOption != null) {
          AddPaymentOption addPaymentOption = paymentOptionAdapter.selectedAddPaymentOption;
          if (addPaymentOption != null) {
            paymentOptionAdapter.onAddPaymentOptionSelected.accept(paymentOption, addPaymentOption);
          }
        }
        return;
      case 6:
        SwipeToLikeActivity swipeToLikeActivity = (SwipeToLikeActivity) target;
        int swipeIndex = SwipeToLikeActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(swipeToLikeActivity, "this$0");
        // During a swipe, the click is dropped unless the presenter reports position 3 or more.
        // For example, position 2 is ignored and position 3 goes on to the pass transition.
        if (swipeToLikeActivity.swipeInProgress) {
          SwipeToLikeView swipeToLikeView = (SwipeToLikeView) swipeToLikeActivity.presenter;
          Integer position = swipeToLikeView != null ? swipeToLikeView.getPosition() : null;
          // Throws when the presenter is null during a swipe, because position is then null.
          Intrinsics.checkNotNull(position);
          if (position.intValue() < 3) {
            return;
          }
        }
        MotionLayout motionLayout = ((SwipeToLikeBinding) swipeToLikeActivity.getBinding()).swipeToLikeLayout.motionLayout;
        Intrinsics.checkNotNullExpressionValue(motionLayout, "binding.swipeToLikeLayout.motionLayout");
        SwipeToLikeView swipeToLikeView = (SwipeToLikeView) swipeToLikeActivity.presenter;
        // isLoading is read after the guard, so a missing presenter throws here even when no swipe
        // was in progress.
        Boolean isLoading = swipeToLikeView != null ? swipeToLikeView.isLoading() : null;
        Intrinsics.checkNotNull(isLoading);
        boolean booleanValue = isLoading.booleanValue();
        // Raised on both branches and before the transition call, so it is already set when either
        // transition starts.
        swipeToLikeActivity.pendingUndo = true;
        // While loading, passOneCard is used instead of pass.
        if (booleanValue) {
          motionLayout.w(R.id.passOneCard);
        } else {
          motionLayout.w(R.id.pass);
        }
        return;
      case 7:
        LegalActivity legalActivity = (LegalActivity) target;
        int legalCode = LegalActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(legalActivity, "this$0");
        TrackingPresenter trackingPresenter = (TrackingPresenter) legalActivity.presenter;
        if (trackingPresenter != null) {
          trackingPresenter.trackEvent(ScreenName.TERMS_OF_USE);
        }
        return;
      case 8:
        LegalPermissionsAdapter.FooterViewHolder footerViewHolder = (LegalPermissionsAdapter.FooterViewHolder) target;
        int footerCode = LegalPermissionsAdapter.FooterViewHolder.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(footerViewHolder, "this$0");
        // The adapter and its context are used without a null check. Unlike the presenter cases, a
        // missing adapter throws.
        LegalPermissionsAdapter legalPermissionsAdapter = footerViewHolder.adapter;
        String string = legalPermissionsAdapter.context.getString(R.string.legal_permissions_privacy_statement);
        // getString is a platform call, so its result is checked before it is passed on as a
        // non-null title.
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026ssions_privacy_statement)");
        int webFlags = WebActivity.DEFAULT_FLAGS;
        WebActivity.Launcher.launch(legalPermissionsAdapter.context, "https://www.shop.example/webshop/about/privacy", string,
            "privacy policy", null, false, 112);
        return;
      case 9:
        LoginDialog loginDialog = (LoginDialog) target;
        int loginValue = LoginDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(loginDialog, "this$0");
        LoginPresenterContract loginPresenterContract = (LoginPresenterContract) loginDialog.presenter;
        if (loginPresenterContract != null) {
          loginPresenterContract.onForgotPasswordRequested();
        }
        return;
      case 10:
        EmailLoginFragment emailLoginFragment = (EmailLoginFragment) target;
        int emailLoginFlags = EmailLoginFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(emailLoginFragment, "this$0");
        EmailLoginListener emailLoginListener = (EmailLoginListener) emailLoginFragment.presenter;
        if (emailLoginListener != null) {
          emailLoginListener.onCreateAccount();
        }
        return;
      case 11:
        EmailRegistrationFragment emailRegistrationFragment = (EmailRegistrationFragment) target;
        int registrationValue = EmailRegistrationFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(emailRegistrationFragment, "this$0");
        EmailRegistrationCallbacks emailRegistrationCallbacks = (EmailRegistrationCallbacks) emailRegistrationFragment.presenter;
        if (emailRegistrationCallbacks != null) {
          emailRegistrationCallbacks.onViewReady();
        }
        return;
      case 12:
        MoreMenuFragment moreMenuFragment = (MoreMenuFragment) target;
        int moreMenuCode = MoreMenuFragment.defaultCode;
        Intrinsics.checkNotNullParameter(moreMenuFragment, "this$0");
        MoreMenuActions moreMenuActions = (MoreMenuActions) moreMenuFragment.presenter;
        if (moreMenuActions != null) {
          // Sends the Settings entry through the presenter. Case 10 of ActionClickListener sends
          // INVITE_FRIEND the same way.
          moreMenuActions.onMenuLabelClicked(MoreMenu.Label.SETTINGS);
        }
        return;
      case 13:
        DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) target;
        int deleteAccountValue = DeleteAccountActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(deleteAccountActivity, "this$0");
        DeleteAccountPresenter2 deleteAccountPresenter2 = (DeleteAccountPresenter2) deleteAccountActivity.presenter;
        if (deleteAccountPresenter2 != null) {
          deleteAccountPresenter2.deleteAccount();
        }
        return;
      // Reached for every actionType not listed above, so any unexpected value casts target to
      // ProductDetailsActivity.
      default:
        ProductDetailsActivity productDetailsActivity = (ProductDetailsActivity) target;
        int productDetailsValue = ProductDetailsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(productDetailsActivity, "this$0");
        ProductDetailsContract productDetailsContract = (ProductDetailsContract) productDetailsActivity.presenter;
        if (productDetailsContract != null) {
          productDetailsContract.showEmptyState();
        }
        return;
    }
  }
}
