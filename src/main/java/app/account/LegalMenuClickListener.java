/*
 * Routes a click to one of thirteen numbered actions or to a fallback. The integer type, fixed at
 * construction, picks the action. The constructor stores the owner object untyped. onClick casts
 * the owner to the class that the type implies, then either calls the owner directly or hands the
 * click to the owner's presenter. Most branches check the presenter for null first, so a click
 * that arrives while no presenter is attached is ignored. Each branch returns, so only one action
 * runs per click.
 */
package app.account;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.zenlebex.models.MoreMenu;
import com.zenlebex.settings.notifications.NotificationsActivity;
import com.zenlebex.tracking.ScreenName;
import com.zenlebex.ui.components.legal.LegalActivity;
import com.zenlebex.ui.components.legal.permissions.LegalPermissionsActivity;
import com.zenlebex.ui.components.more.account.AccountActivity;
import com.zenlebex.ui.components.orders.returns.instruction.OrderReturnInstructionsActivity;
import com.zenlebex.ui.components.product.details.ProductDetailsActivity;
import com.zenlebex.ui.components.product.list.ProductListFragment;

import account.AccountActions;
import app.basket4.BasketFragment;
import app.basket4.BasketListener;
import creditcards.CreditCardSelectionPresenter;
import creditcards.CreditCardsFragment;
import app.binding.ForgotPasswordBinding;
import app.favorites.FavoritesFragment;
import app.tracking.TrackingPresenter;
import moremenu.MoreMenuActions;
import moremenu.MoreMenuFragment;
import checkout.openorder.OpenOrderFragment;
import app.password.ui.ForgotPasswordFragment;
import app.password.ui.ForgotPasswordPresenter;
import app.productdetails.ProductDetailsContract;
import app.ui.dialogs.ProductListView;
import app.basket.reservation.BasketExpiredContract;
import app.basket.reservation.BasketExpiredDialog;
import app.returns.ReturnsPresenter;
import app.scroll.DialogUtilsKt;
import app.scroll.ViewUtilsKt;

public final class LegalMenuClickListener implements View.OnClickListener {

    // Selects which screen obj is and what the click does
    public final int type;

    /**
     * Owner of the clicked view. Its runtime class must match the class the type selects, because
     * onClick casts it without checking and a mismatch throws ClassCastException.
     */
    public final Object obj;

    /**
     * Nothing is checked here. An out-of-range type only shows up at click time, where it falls
     * into the default branch.
     */
    public LegalMenuClickListener(Object obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            // Starts the intent that createAppSettingsIntent builds from this activity. No
            // presenter is involved.
            case 0: {
                NotificationsActivity activity = (NotificationsActivity) obj;
                activity.startActivity(DialogUtilsKt.createAppSettingsIntent(activity));
                return;
            }
            case 1: {
                BasketFragment fragment = (BasketFragment) obj;
                BasketListener presenter = (BasketListener) fragment.presenter;
                if (presenter != null) {
                    presenter.onProceedClicked();
                }
                return;
            }
            case 2: {
                BasketExpiredDialog dialog = (BasketExpiredDialog) obj;
                BasketExpiredContract presenter = (BasketExpiredContract) dialog.presenter;
                if (presenter != null) {
                    presenter.onConfirmClicked();
                }
                return;
            }
            case 3: {
                CreditCardsFragment fragment = (CreditCardsFragment) obj;
                CreditCardSelectionPresenter selectionPresenter =
                        (CreditCardSelectionPresenter) fragment.presenter;
                if (selectionPresenter != null) {
                    selectionPresenter.onViewClicked();
                }
                return;
            }
            case 4: {
                OpenOrderFragment fragment = (OpenOrderFragment) obj;
                // getActivity is null while the fragment is detached, so back is only simulated
                // while it is attached. Case 5 does the same for the favorites screen.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 5: {
                FavoritesFragment fragment = (FavoritesFragment) obj;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 6: {
                LegalActivity activity = (LegalActivity) obj;
                // This branch only records a tracking event for ScreenName.AGB. It does not
                // navigate anywhere.
                TrackingPresenter trackingPresenter = (TrackingPresenter) activity.presenter;
                if (trackingPresenter != null) {
                    trackingPresenter.trackEvent(ScreenName.AGB);
                }
                return;
            }
            case 7: {
                LegalPermissionsActivity activity = (LegalPermissionsActivity) obj;
                // Finishes the permissions screen with true, calling the activity directly rather
                // than a presenter.
                activity.finishWithPermissions(true);
                return;
            }
            case 8: {
                ForgotPasswordFragment fragment = (ForgotPasswordFragment) obj;
                // Email validation gates the whole branch. If it fails, the keyboard stays up and
                // no reset request is sent.
                if (((ForgotPasswordBinding) fragment.getBinding()).emailLayout.validate()) {
                    // The clicked view serves as the handle for hiding the keyboard.
                    ViewUtilsKt.toggleKeyboard(v, false);
                    ForgotPasswordPresenter presenter =
                            (ForgotPasswordPresenter) fragment.presenter;
                    if (presenter != null) {
                        // The binding is read a second time to take the email text as a plain
                        // string for the reset request.
                        presenter.sendResetEmail(ViewUtilsKt.getTextString(((ForgotPasswordBinding) fragment.getBinding()).editEmail));
                    }
                }
                return;
            }
            case 9: {
                MoreMenuFragment fragment = (MoreMenuFragment) obj;
                MoreMenuActions presenter = (MoreMenuActions) fragment.presenter;
                if (presenter != null) {
                    presenter.onMenuLabelClicked(MoreMenu.Label.FAQ);
                }
                return;
            }
            case 10: {
                AccountActivity activity = (AccountActivity) obj;
                AccountActions presenter = (AccountActions) activity.presenter;
                if (presenter != null) {
                    presenter.onDeleteAccountClicked();
                }
                return;
            }
            case 11: {
                OrderReturnInstructionsActivity activity = (OrderReturnInstructionsActivity) obj;
                // Without a group id there is nothing to open, so the click is dropped even when a
                // presenter exists.
                String str = activity.getGroupId();
                if (str != null) {
                    ReturnsPresenter returnsPresenter = (ReturnsPresenter) activity.presenter;
                    if (returnsPresenter != null) {
                        returnsPresenter.onOrderDetailsClicked(str);
                    }
                }
                return;
            }
            case 12: {
                ProductDetailsActivity activity = (ProductDetailsActivity) obj;
                ProductDetailsContract presenter = (ProductDetailsContract) activity.presenter;
                if (presenter != null) {
                    // Passes a fixed false, so this click always hides the wishlist rather than
                    // toggling it.
                    presenter.setWishlistVisible(false);
                }
                return;
            }
            // Catches every type other than 0 to 12, including negative values. Such a type still
            // casts obj to ProductListFragment.
            default: {
                ProductListFragment fragment = (ProductListFragment) obj;
                ProductListView productListView = (ProductListView) fragment.presenter;
                if (productListView != null) {
                    productListView.showEmptyMessage();
                }
                return;
            }
        }
    }

}
