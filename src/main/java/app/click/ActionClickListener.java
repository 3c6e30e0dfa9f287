/*
 * Routes a view click to one of sixteen branches picked by the actionType fixed at construction,
 * casting the stored target to the screen type that branch expects. Most branches read that
 * screen's presenter field, skip the call when it is null, and forward one callback to it. The
 * promoted-products and favorite branches do more: they navigate and send tracking, or start an
 * add or remove request. The account-deletion and popup branches act on the target directly. The
 * listener has no state beyond its two final fields, so each actionType must be paired with a
 * target of the matching type, and a mismatch only shows up as a ClassCastException when the view
 * is clicked.
 */
package app.click;

import android.view.View;
import android.widget.PopupWindow;

import androidx.core.app.SchedulerHelper;
import api.mapping.AccountRepository;
import app.basket.reservation.BasketReservationDialog;
import app.basket.reservation.BasketReservationPresenterApi;
import app.binding.AddressFormBinding;
import app.checkout.deps.CheckoutDependencies;
import app.favorites2.FavoriteButtonMvpView;
import app.favorites2.FavoriteSuccessCallback;
import app.favorites2.OnFavoriteAddedCallback;
import app.favorites2.OnFavoriteErrorCallback;
import app.login2.LoginDialog;
import app.login2.LoginPresenterContract;
import app.productdetails.ProductDetailsContract;
import app.swipe.SwipeToLikeView;
import app.zalvinia.InterceptPresenter;
import app.zalvinia.WebUrlInterceptFragment;
import com.zenlebex.models.MoreMenu;
import com.zenlebex.service.model.promotions.PromotedProductSet;
import com.zenlebex.settings.SettingsActivity;
import com.zenlebex.ui.components.addresses.form.AddressFormContract;
import com.zenlebex.ui.components.addresses.form.AddressFormFragment;
import com.zenlebex.ui.components.campaigns.views.PromotedProductsMvpView;
import com.zenlebex.ui.components.campaigns.views.PromotedProductsPresenter;
import com.zenlebex.ui.components.campaigns.views.PromotedProductsView;
import com.zenlebex.ui.components.favorites.button.FavoriteView;
import com.zenlebex.ui.components.favorites.button.FavoriteViewPresenter;
import com.zenlebex.ui.components.favorites.swipe.SwipeToLikeActivity;
import com.zenlebex.ui.components.more.account.DeleteAccountActivity;
import com.zenlebex.ui.components.orders.confirm.OrderConfirmationActivity;
import com.zenlebex.ui.components.product.details.ProductDetailsActivity;
import emailregistration.EmailRegistrationCallbacks;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import emailregistration.EmailRegistrationFragment;
import kotlin.jvm.internal.Intrinsics;
import login2.EmailLoginFragment;
import login2.EmailLoginListener;
import moremenu.MoreMenuActions;
import moremenu.MoreMenuFragment;
import onboarding.welcome.HorizontalWelcomeFragment;
import onboarding.welcome.WelcomeView;
import orderconfirmation.UserInfoView;
import alerts.PopupMenuHolder;

/**
 * Click listener whose behaviour is chosen by {@code actionType}; each case forwards the click
 * to the target screen or its presenter.
 */
public final class ActionClickListener implements View.OnClickListener {

  /**
   * Selects the switch branch: 0 to 14 each have their own case, and any other value, including
   * negatives, falls to the popup branch.
   */
  public final int actionType;
  /**
   * Kept as Object and cast only inside onClick. A null target passes the cast but is rejected by
   * the not-null check that follows in every branch.
   */
  public final Object target;

  /**
   * Stores both values without validating them, so a wrong target or actionType is only detected
   * on the first click.
   */
  public ActionClickListener(Object target, int actionType) {
    this.actionType = actionType;
    this.target = target;
  }

  /**
   * The clicked view v is never read, so one instance can serve several views and behaves the same
   * for each.
   */
  @Override
  public final void onClick(View v) {
    // Cases that go through a presenter skip the call when it is null. Cases 3, 11 and the
    // default branch do not depend on a presenter field being set.
    switch (actionType) {
      case 0:
        SettingsActivity settingsActivity = (SettingsActivity) target;
        int settingsFlag = SettingsActivity.DEFAULT_FLAG;
        // Throws NullPointerException when target is null; each branch repeats this check right
        // after its cast.
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        PaymentView paymentView = (PaymentView) settingsActivity.presenter;
        if (paymentView != null) {
          // The presenter field is cast to PaymentView, so whatever is attached to the settings
          // screen must implement it or the click throws.
          paymentView.showOrderSaved();
        }

        return;
      case 1:
        AddressFormFragment addressFormFragment = (AddressFormFragment) target;
        int addressFormValue = AddressFormFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(addressFormFragment, "this$0");
        AddressFormContract addressFormContract = (AddressFormContract) addressFormFragment.presenter;
        if (addressFormContract != null) {
          // Reads the checkbox at click time instead of caching it, so the presenter receives the
          // state shown on screen when the click is handled.
          addressFormContract.setPackstationSelected(((AddressFormBinding) addressFormFragment.getBinding()).checkboxPackStation.isChecked());
        }
        return;
      case 2:
        BasketReservationDialog basketReservationDialog = (BasketReservationDialog) target;
        int basketValue = BasketReservationDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(basketReservationDialog, "this$0");
        BasketReservationPresenterApi basketReservationPresenterApi = (BasketReservationPresenterApi) basketReservationDialog.presenter;
        if (basketReservationPresenterApi != null) {
          // Runs only while a presenter is attached, so a click before attach or after detach is
          // silently dropped.
          basketReservationPresenterApi.onPromotionActionClicked();
        }
        return;
      case 3:
        PromotedProductsView promotedProductsView = (PromotedProductsView) target;
        int initialPage = PromotedProductsView.initialPage;
        Intrinsics.checkNotNullParameter(promotedProductsView, "this$0");
        // Unlike the presenter fields in other branches, this presenter comes from a getter, and
        // its view and productSet are read from it directly.
        PromotedProductsPresenter presenter = promotedProductsView.getPresenter();
        PromotedProductsMvpView promotedProductsMvpView = presenter.getView();
        // When no view is attached, navigation is skipped, but the tracking step below still runs.
        if (promotedProductsMvpView != null) {
          PromotedProductSet promotedProductSet = presenter.productSet;
          if (promotedProductSet != null) {
            promotedProductsMvpView.openProductSet(promotedProductSet);
          } else {
            // productSet must be assigned before this click can succeed; otherwise
            // UninitializedPropertyAccessException is raised, and the throw null after it is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("productSet");
            throw null;
          }
        }

        // Example: a placement of top yields the label Kurations-Promo-top, which is sent with the
        // two fixed strings below.
        StringBuilder builder = new StringBuilder("Kurations-Promo-");
        PromotedProductSet promotedProductSet = presenter.productSet;
        if (promotedProductSet != null) {
          String label = builder.append(promotedProductSet.getPlacement()).toString();
          presenter.trackPromotionSelection("Aktions\u00FCbersicht", label, "alle");
          return;
        }
        // Reached only when productSet is unset and the view was absent, since with a view present
        // the same check has already thrown above.
        Intrinsics.throwUninitializedPropertyAccessException("productSet");
        throw null;
      case 4:
        WebUrlInterceptFragment webUrlInterceptFragment = (WebUrlInterceptFragment) target;
        int interceptFlags = WebUrlInterceptFragment.NO_FLAGS;
        Intrinsics.checkNotNullParameter(webUrlInterceptFragment, "this$0");
        InterceptPresenter interceptPresenter = (InterceptPresenter) webUrlInterceptFragment.presenter;
        if (interceptPresenter != null) {
          // The back action goes through the presenter rather than the fragment, so with no
          // presenter attached the click does nothing.
          interceptPresenter.onBackPressed();
        }
        return;
      case 5:
        FavoriteView favoriteView = (FavoriteView) target;
        Intrinsics.checkNotNullParameter(favoriteView, "this$0");
        FavoriteViewPresenter favoritePresenter = favoriteView.getPresenter();
        // dependencies supplies both the login cache checked below and the session store used for
        // the request.
        CheckoutDependencies dependencies = favoritePresenter.dependencies;

        // Logged-out users get no request; progress is hidden so the button does not stay in a
        // busy state.
        if (!dependencies.getCache().isLoggedIn()) {
          FavoriteButtonMvpView favoriteButtonMvpView = favoritePresenter.getView();
          if (favoriteButtonMvpView != null) {
            favoriteButtonMvpView.hideProgress();
          }
        } else {
          // isFavorite is fixed once from the local id set and decides both which request is built
          // and which direction the callbacks report.
          boolean isFavorite = favoritePresenter.favoriteIds.contains(favoritePresenter.getGlobalProductId());

          AccountRepository accountRepository = dependencies.getSessionStore();

          // An existing favorite is removed, otherwise the product is added
          Completable completable = isFavorite
              ? accountRepository.getApi().deleteFavorites(favoritePresenter.getGlobalProductId())
              : accountRepository.addFavorite(favoritePresenter.getGlobalProductId());

          // An RxJava Completable does nothing until subscribed, so when the disposable container
          // is null, no request is sent and progress is not hidden.
          CompositeDisposable compositeDisposable = favoritePresenter.getDisposable();
          if (compositeDisposable != null) {
            OnFavoriteAddedCallback onFavoriteAddedCallback = new OnFavoriteAddedCallback(favoritePresenter);
            FavoriteSuccessCallback favoriteSuccessCallback = new FavoriteSuccessCallback(favoritePresenter, isFavorite);
            OnFavoriteErrorCallback onFavoriteErrorCallback = new OnFavoriteErrorCallback(favoritePresenter, isFavorite);
            // doOnSubscribe notifies the presenter when the request starts, and doFinally hides
            // progress after completion, error or disposal. Success and error callbacks get
            // isFavorite to tell an add from a removal, and adding to the container ties the
            // subscription to the presenter's lifetime.
            compositeDisposable.add(SchedulerHelper.applySchedulers(completable)
                .doOnSubscribe(d -> onFavoriteAddedCallback.invoke(io.reactivex.disposables.Disposables.empty()))
                .doFinally(favoriteSuccessCallback::hideProgress)
                .subscribe(favoriteSuccessCallback::invoke, onFavoriteErrorCallback::invoke));
          }
        }
        return;
      case 6:
        SwipeToLikeActivity swipeToLikeActivity = (SwipeToLikeActivity) target;
        Intrinsics.checkNotNullParameter(swipeToLikeActivity, "this$0");
        SwipeToLikeView swipeToLikeView = (SwipeToLikeView) swipeToLikeActivity.presenter;
        if (swipeToLikeView != null) {
          // The presenter field is cast to SwipeToLikeView, so this click only shows the error
          // state through it.
          swipeToLikeView.showError();
        }

        return;
      case 7:
        LoginDialog loginDialog = (LoginDialog) target;
        int loginValue = LoginDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(loginDialog, "this$0");
        LoginPresenterContract loginPresenterContract = (LoginPresenterContract) loginDialog.presenter;
        if (loginPresenterContract != null) {
          // Cancellation is reported to the presenter rather than closing the dialog here.
          loginPresenterContract.onLoginCancelled();
        }
        return;
      case 8:
        EmailLoginFragment emailLoginFragment = (EmailLoginFragment) target;
        int emailLoginFlags = EmailLoginFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(emailLoginFragment, "this$0");
        EmailLoginListener emailLoginListener = (EmailLoginListener) emailLoginFragment.presenter;
        if (emailLoginListener != null) {
          // Only the presenter is told about the cancel; the fragment itself is not changed by
          // this listener.
          emailLoginListener.onCancel();
        }
        return;
      case 9:
        EmailRegistrationFragment emailRegistrationFragment = (EmailRegistrationFragment) target;
        Intrinsics.checkNotNullParameter(emailRegistrationFragment, "this$0");
        EmailRegistrationCallbacks emailRegistrationCallbacks = (EmailRegistrationCallbacks) emailRegistrationFragment.presenter;
        if (emailRegistrationCallbacks != null) {
          // Forwards the click as onDetach on the registration callbacks, and does nothing if none
          // is attached.
          emailRegistrationCallbacks.onDetach();
        }
        return;
      case 10:
        MoreMenuFragment moreMenuFragment = (MoreMenuFragment) target;
        int moreMenuCode = MoreMenuFragment.defaultCode;
        Intrinsics.checkNotNullParameter(moreMenuFragment, "this$0");
        MoreMenuActions moreMenuActions = (MoreMenuActions) moreMenuFragment.presenter;
        if (moreMenuActions != null) {
          // Passes a fixed menu label, so this instance always opens the invite-friend entry no
          // matter which view was clicked.
          moreMenuActions.onMenuLabelClicked(MoreMenu.Label.INVITE_FRIEND);
        }
        return;
      case 11:
        DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) target;
        Intrinsics.checkNotNullParameter(deleteAccountActivity, "this$0");
        // Finishes the activity directly with no presenter involved, so this branch works even
        // when none is attached.
        deleteAccountActivity.finish();
        return;
      case 12:
        HorizontalWelcomeFragment horizontalWelcomeFragment = (HorizontalWelcomeFragment) target;
        Intrinsics.checkNotNullParameter(horizontalWelcomeFragment, "this$0");
        WelcomeView welcomeView = (WelcomeView) horizontalWelcomeFragment.presenter;
        if (welcomeView != null) {
          welcomeView.onLoginClicked();
        }
        return;
      case 13:
        OrderConfirmationActivity orderConfirmationActivity = (OrderConfirmationActivity) target;
        Intrinsics.checkNotNullParameter(orderConfirmationActivity, "this$0");
        UserInfoView userInfoView = (UserInfoView) orderConfirmationActivity.presenter;
        if (userInfoView != null) {
          // Hides the user info through the presenter; with no presenter attached, the click has
          // no visible effect.
          userInfoView.hideUserInfo();
        }
        return;
      case 14:
        ProductDetailsActivity productDetailsActivity = (ProductDetailsActivity) target;
        int productDetailsValue = ProductDetailsActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(productDetailsActivity, "this$0");
        ProductDetailsContract productDetailsContract = (ProductDetailsContract) productDetailsActivity.presenter;
        if (productDetailsContract != null) {
          // Only hides progress; other product details state is left to the presenter.
          productDetailsContract.hideProgress();
        }
        return;
      default:
        // Catches every actionType outside 0 to 14, so a wrong value lands here and fails on the
        // cast unless target is a PopupMenuHolder.
        PopupMenuHolder popupMenuHolder = (PopupMenuHolder) target;
        Intrinsics.checkNotNullParameter(popupMenuHolder, "this$0");
        // The action runs before the popup closes and is called without a null check, so it must
        // be set; a missing popupWindow only skips the dismiss.
        popupMenuHolder.action.invoke();
        PopupWindow popupWindow = popupMenuHolder.popupWindow;
        if (popupWindow != null) {
          popupWindow.dismiss();
        }

        return;
    }
  }
}
