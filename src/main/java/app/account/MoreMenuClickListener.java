/*
 * Dispatches a click to one of thirteen numbered actions or to a fallback. The type given at
 * construction picks the action, and the owner is kept as an untyped object. onClick casts the
 * owner to the class the type implies, then acts on it. Most branches forward to the owner's
 * presenter after a null check. Others dismiss a dialog, simulate back, open app settings or show
 * a confirmation dialog. A type that does not match the owner's class fails with
 * ClassCastException at click time.
 */
package app.account;

import android.app.Dialog;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.zenlebex.R;
import com.zenlebex.models.MoreMenu;
import com.zenlebex.settings.notifications.NotificationsActivity;
import com.zenlebex.ui.components.addresses.form.AddressFormContract;
import com.zenlebex.ui.components.addresses.form.AddressFormFragment;
import com.zenlebex.ui.components.addresses.list.AddressListFragment;
import com.zenlebex.ui.components.addresses.list.AddressListPresenter;
import com.zenlebex.ui.components.more.account.AccountActivity;
import com.zenlebex.ui.components.orders.confirm.OrderConfirmationActivity;
import com.zenlebex.ui.components.product.details.ProductDetailsActivity;
import com.zenlebex.ui.components.vouchers.VoucherListContract;
import com.zenlebex.ui.components.vouchers.VoucherListFragment;

import account.AccountActions;
import app.checkout.CartFragment;
import app.binding.MultiViewLayoutBinding;
import databinding.FragmentVoucherListBinding;
import app.login2.LoginDialog;
import app.login2.LoginPresenterContract;
import moremenu.MoreMenuActions;
import moremenu.MoreMenuFragment;
import checkout.PaymentAbortFragment;
import app.productdetails.ProductDetailsContract;
import app.basket.restore.ClearLabelUpdater;
import app.basket.restore.RestoreBasketFragment;
import onboarding.welcome.HorizontalWelcomeFragment;
import onboarding.welcome.WelcomeView;
import app.sheets.LocalBasketLimitDialog;
import app.scroll.DialogUtilsKt;
import app.scroll.ViewUtilsKt;
import kotlin.Unit;

public final class MoreMenuClickListener implements View.OnClickListener {

    // Selects which screen obj is and what the click does
    public final int type;

    /**
     * Must be of the class that type maps to in onClick. It is stored without any check.
     */
    public final Object obj;

    public MoreMenuClickListener(Object obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                NotificationsActivity activity = (NotificationsActivity) obj;
                // The notifications activity's presenter is read as an AccountView here, and this
                // click clears its input.
                AccountView accountView = (AccountView) activity.presenter;
                if (accountView != null) {
                    accountView.clearInput();
                }
                return;
            }
            case 1: {
                LocalBasketLimitDialog limitDialog = (LocalBasketLimitDialog) obj;
                // getDialog is null when the dialog fragment has no dialog created, and in that
                // case dismiss is skipped.
                Dialog dialog = limitDialog.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 2: {
                AddressFormFragment fragment = (AddressFormFragment) obj;
                // The keyboard is hidden first, whether or not a presenter is there to refresh the
                // address type.
                ViewUtilsKt.toggleKeyboard(view, false);
                AddressFormContract addressFormContract = (AddressFormContract) fragment.presenter;
                if (addressFormContract != null) {
                    addressFormContract.refreshAddressType();
                }
                return;
            }
            case 3: {
                AddressListFragment fragment = (AddressListFragment) obj;
                AddressListPresenter presenter = (AddressListPresenter) fragment.presenter;
                if (presenter != null) {
                    presenter.onAddClicked();
                }
                return;
            }
            case 4: {
                // Asks for confirmation before deleting. Cancel runs a no-op that returns Unit,
                // and delete runs a ClearLabelUpdater built on this fragment, so nothing is
                // cleared until the user picks delete.
                RestoreBasketFragment fragment = (RestoreBasketFragment) obj;
                // 3563 marks which arguments take their default values
                DialogUtilsKt.showFragmentDialog(
                        fragment,
                        R.string.warning_title,
                        "",
                        R.string.restore_basket_delete_prompt,
                        R.string.cancel,
                        () -> Unit.INSTANCE,
                        R.string.delete,
                        new ClearLabelUpdater(fragment));
                return;
            }
            case 5: {
                CartFragment cartFragment = (CartFragment) obj;
                // Back is only simulated while the fragment is attached, since getActivity is null
                // otherwise. Case 6 does the same for the payment abort screen.
                ComponentActivity activity = cartFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 6: {
                PaymentAbortFragment fragment = (PaymentAbortFragment) obj;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 7: {
                LoginDialog dialog = (LoginDialog) obj;
                LoginPresenterContract presenter = (LoginPresenterContract) dialog.presenter;
                if (presenter != null) {
                    presenter.onRegistrationRequested();
                }
                return;
            }
            case 8: {
                MoreMenuFragment fragment = (MoreMenuFragment) obj;
                MoreMenuActions presenter = (MoreMenuActions) fragment.presenter;
                if (presenter != null) {
                    presenter.onMenuLabelClicked(MoreMenu.Label.IMPRINT);
                }
                return;
            }
            case 9: {
                AccountActivity activity = (AccountActivity) obj;
                AccountActions presenter = (AccountActions) activity.presenter;
                if (presenter != null) {
                    presenter.onFinishRequested();
                }
                return;
            }
            case 10: {
                HorizontalWelcomeFragment fragment = (HorizontalWelcomeFragment) obj;
                WelcomeView presenter = (WelcomeView) fragment.presenter;
                if (presenter != null) {
                    presenter.onSignUpClicked();
                }
                return;
            }
            case 11: {
                OrderConfirmationActivity activity = (OrderConfirmationActivity) obj;
                // Launches the same app settings intent as LegalMenuClickListener case 0, here
                // from the order confirmation screen.
                activity.startActivity(DialogUtilsKt.createAppSettingsIntent(activity));
                return;
            }
            case 12: {
                ProductDetailsActivity activity = (ProductDetailsActivity) obj;
                View deliveryPeriodHint = ((MultiViewLayoutBinding) activity.getBinding()).deliveryPeriodHint;
                // 0 is View.VISIBLE, so present is true only while the delivery period hint is
                // shown. INVISIBLE and GONE both give false. This flag, not the click itself,
                // decides the value passed to setFavorite.
                boolean present = deliveryPeriodHint.getVisibility() == 0;
                ProductDetailsContract presenter = (ProductDetailsContract) activity.presenter;
                if (presenter != null) {
                    presenter.setFavorite(present);
                }
                return;
            }
            default: {
                VoucherListFragment fragment = (VoucherListFragment) obj;
                // Any type outside 0 to 12 lands here. String.valueOf turns a null text into the
                // string "null" instead of throwing, so the presenter always gets a non-null code,
                // which may be empty.
                String code = String.valueOf(((FragmentVoucherListBinding) fragment.getBinding()).codeInput.getText());
                VoucherListContract presenter = (VoucherListContract) fragment.presenter;
                if (presenter != null) {
                    presenter.redeemVoucher(code);
                }
                return;
            }
        }
    }

}
