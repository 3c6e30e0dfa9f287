/*
 * Routes a view click to one of sixteen branches picked by actionType, casting target to the
 * screen type that branch expects and usually forwarding one call to that screen's presenter when
 * one is attached. One branch closes a bottom sheet's dialog directly. The swipe branch checks the
 * swipe state, marks an undo as pending, then drives a MotionLayout transition. No state is held
 * beyond the two final fields, so callers must pair each actionType with a matching target type,
 * or the click fails with ClassCastException.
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
import app.login2.LoginDialog;
import app.login2.LoginPresenterContract;
import app.productdetails.ProductDetailsContract;
import app.tracking.TrackingPresenter;
import app.zalvinia.InterceptPresenter;
import app.zalvinia.WebUrlInterceptFragment;
import app.sheets.BottomSheetMessageDialog;
import com.zenlebex.models.MoreMenu;
import com.zenlebex.settings.SettingsActivity;
import com.zenlebex.tracking.ScreenName;
import com.zenlebex.ui.components.campaigns.CampaignTabsActions;
import com.zenlebex.ui.components.campaigns.CampaignsActivity;
import com.zenlebex.ui.components.legal.LegalActivity;
import com.zenlebex.ui.components.more.account.DeleteAccountActivity;
import com.zenlebex.ui.components.product.details.ProductDetailsActivity;
import account.DeleteAccountActions;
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
   * Values 0 to 13 have dedicated cases, and anything else, including negatives, reaches the
   * product-details branch.
   */
  public final int actionType;
  /**
   * Cast per branch at click time; a null target passes the cast but is rejected by the not-null
   * check that follows.
   */
  public final Object target;

  /**
   * Performs no validation, so a mismatched target and actionType go unnoticed until the view is
   * clicked.
   */
  public SwitchClickListener(Object target, int actionType) {
    this.actionType = actionType;
    this.target = target;
  }

  /**
   * The view argument is ignored, so the outcome depends only on actionType and target.
   */
  @Override
  public final void onClick(View v) {
    // Most cases do nothing when the target has no presenter attached, so clicks before attach or
    // after detach are dropped.
    switch (actionType) {
      case 0:
        SettingsActivity settingsActivity = (SettingsActivity) target;
        int settingsFlag = SettingsActivity.DEFAULT_FLAG;
        // Throws NullPointerException when target is null; each branch repeats this check after
        // its cast.
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        PaymentView paymentView = (PaymentView) settingsActivity.presenter;
        if (paymentView != null) {
          // Same presenter cast as the settings branch elsewhere, but this click requests the
          // abort state instead.
          paymentView.showAbort();
        }

        return;
      case 1:
        BottomSheetMessageDialog bottomSheetMessageDialog = (BottomSheetMessageDialog) target;
        int dialogRequestCode = BottomSheetMessageDialog.DEFAULT_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(bottomSheetMessageDialog, "this$0");
        Dialog dialog = bottomSheetMessageDialog.getDialog();
        if (dialog != null) {
          // getDialog can return null before the dialog is created or after it is gone, so the
          // dismiss is skipped then instead of throwing.
          dialog.dismiss();
        }

        return;
      case 2:
        BasketReservationDialog basketReservationDialog = (BasketReservationDialog) target;
        int basketValue = BasketReservationDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(basketReservationDialog, "this$0");
        BasketReservationPresenterApi basketReservationPresenterApi = (BasketReservationPresenterApi) basketReservationDialog.presenter;
        if (basketReservationPresenterApi != null) {
          // Expiry is reported by a click here, and the presenter decides how the dialog reacts.
          basketReservationPresenterApi.onReservationExpired();
        }
        return;
      case 3:
        CampaignsActivity campaignsActivity = (CampaignsActivity) target;
        int campaignsValue = CampaignsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(campaignsActivity, "this$0");
        CampaignTabsActions campaignTabsActions = (CampaignTabsActions) campaignsActivity.presenter;
        if (campaignTabsActions != null) {
          // Scrolling is delegated to the presenter, so the list does not move when none is
          // attached.
          campaignTabsActions.scrollToTop();
        }
        return;
      case 4:
        WebUrlInterceptFragment webUrlInterceptFragment = (WebUrlInterceptFragment) target;
        int interceptFlags = WebUrlInterceptFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(webUrlInterceptFragment, "this$0");
        InterceptPresenter interceptPresenter = (InterceptPresenter) webUrlInterceptFragment.presenter;
        if (interceptPresenter != null) {
          // Only asks the presenter to show a cancel alert; the fragment stays open until the user
          // answers it.
          interceptPresenter.showCancelAlert();
        }

        return;
      case 5:
        return;
      case 6:
        SwipeToLikeActivity swipeToLikeActivity = (SwipeToLikeActivity) target;
        Intrinsics.checkNotNullParameter(swipeToLikeActivity, "this$0");
        SwipeToLikeView swipeToLikeView = (SwipeToLikeView) swipeToLikeActivity.presenter;
        // During a swipe, the click is dropped unless the presenter reports position 3 or more.
        if (swipeToLikeView == null || (swipeToLikeActivity.getSwipeInProgress() && swipeToLikeView.getPosition() < 3)) {
          // Returning here leaves pendingUndo and the motion layout untouched. Example: a swipe in
          // progress at position 2 is dropped, while position 2 with no swipe running proceeds.
          return;
        }
        // Cast to SwipeToLikeBinding, so the activity's binding must be of that type for this
        // branch to work.
        MotionLayout motionLayout = ((SwipeToLikeBinding) swipeToLikeActivity.getBinding()).swipeToLikeLayout.motionLayout;
        // Raised before the transition starts, whichever target state is chosen.
        swipeToLikeActivity.setPendingUndo(true);
        // While loading, only the single-card transition runs.
        motionLayout.transitionToState(swipeToLikeView.isLoading() ? R.id.passOneCard : R.id.pass);
        // The chosen state id is passed straight to transitionToState, so the passOneCard and pass
        // states must exist in the layout's motion scene.
        return;
      case 7:
        LegalActivity legalActivity = (LegalActivity) target;
        Intrinsics.checkNotNullParameter(legalActivity, "this$0");
        TrackingPresenter trackingPresenter = (TrackingPresenter) legalActivity.presenter;
        if (trackingPresenter != null) {
          // Sends a fixed screen name, so every click through this instance is tracked as terms of
          // use.
          trackingPresenter.trackEvent(ScreenName.TERMS_OF_USE);
        }
        return;
      case 8:
        return;
      case 9:
        LoginDialog loginDialog = (LoginDialog) target;
        int loginValue = LoginDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(loginDialog, "this$0");
        LoginPresenterContract loginPresenterContract = (LoginPresenterContract) loginDialog.presenter;
        if (loginPresenterContract != null) {
          // The forgot-password flow is started by the presenter, not by the dialog.
          loginPresenterContract.onForgotPasswordRequested();
        }
        return;
      case 10:
        EmailLoginFragment emailLoginFragment = (EmailLoginFragment) target;
        int emailLoginFlags = EmailLoginFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(emailLoginFragment, "this$0");
        EmailLoginListener emailLoginListener = (EmailLoginListener) emailLoginFragment.presenter;
        if (emailLoginListener != null) {
          // Account creation is delegated to the presenter, and nothing happens without one.
          emailLoginListener.onCreateAccount();
        }
        return;
      case 11:
        EmailRegistrationFragment emailRegistrationFragment = (EmailRegistrationFragment) target;
        Intrinsics.checkNotNullParameter(emailRegistrationFragment, "this$0");
        EmailRegistrationCallbacks emailRegistrationCallbacks = (EmailRegistrationCallbacks) emailRegistrationFragment.presenter;
        if (emailRegistrationCallbacks != null) {
          // Switching from registration to login goes through the presenter callbacks.
          emailRegistrationCallbacks.onLoginClicked();
        }
        return;
      case 12:
        MoreMenuFragment moreMenuFragment = (MoreMenuFragment) target;
        int moreMenuCode = MoreMenuFragment.defaultCode;
        Intrinsics.checkNotNullParameter(moreMenuFragment, "this$0");
        MoreMenuActions moreMenuActions = (MoreMenuActions) moreMenuFragment.presenter;
        if (moreMenuActions != null) {
          // Fixed label: this instance always opens the settings entry of the more menu.
          moreMenuActions.onMenuLabelClicked(MoreMenu.Label.SETTINGS);
        }
        return;
      case 13:
        DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) target;
        Intrinsics.checkNotNullParameter(deleteAccountActivity, "this$0");
        DeleteAccountActions deleteAccountPresenter2 = (DeleteAccountActions) deleteAccountActivity.presenter;
        if (deleteAccountPresenter2 != null) {
          // Deletion is requested only through the presenter; with none attached, the click is
          // ignored.
          deleteAccountPresenter2.deleteAccount();
        }
        return;
      default:
        // Reached for actionType 14 and for any value outside 0 to 13, so a wrong value fails on
        // this cast unless target is a ProductDetailsActivity.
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
