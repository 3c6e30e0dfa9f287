/*
 * Routes clicks for many screens through one View.OnClickListener type. The constructor stores an
 * owner object and an integer action; onClick casts the owner to the type that action expects and
 * forwards the click to that owner's presenter, adapter callback, dialog or host activity. The
 * owner must match the action: a wrong pairing is not caught at construction and throws
 * ClassCastException only when the view is clicked. Where a presenter is looked up and is null,
 * the click does nothing for that step.
 */
package app.address.form;

import android.app.Dialog;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import account.AccountActions;
import app.mvp.BaseActivity;
import app.mvp.BaseFragment2;
import app.basket.restore.RestoreBasketAdapter;
import app.basket.restore.RestoreBasketFragment;
import app.basket.restore.RestoreBasketView;
import kotlin.jvm.internal.Intrinsics;
import app.common.adapter.ListAdapterBase;
import app.legal2.LegalPermissionsDialogFragment;
import app.productdetails.ProductDetailsContract;
import app.productdetails.RecommendedProductAdapter;

import com.zenlebex.R;
import com.zenlebex.models.MoreMenu;
import com.zenlebex.ui.components.addresses.form.AddressFormContract;
import com.zenlebex.ui.components.addresses.form.AddressFormFragment;
import com.zenlebex.ui.components.addresses.list.AddressListFragment;
import com.zenlebex.ui.components.addresses.list.AddressListPresenter;
import com.zenlebex.ui.components.more.account.AccountActivity;
import com.zenlebex.ui.components.product.details.ProductDetailsActivity;
import com.zenlebex.ui.components.product.list.ProductListFragment;
import com.zenlebex.ui.components.vouchers.VoucherListFragment;

import moremenu.MoreMenuActions;
import moremenu.MoreMenuFragment;

import quantityselector.QuantitySelectorDialog;

/**
 * Click listener shared by several screens; {@code action} selects the handler run for {@code owner}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 9 pick a specific case; any other value, negative or larger, runs the
     * voucher-list branch.
     */
    public final int action;
    /**
     * Held as Object and cast on each click, so its real type must fit the action.
     */
    public final Object owner;

    public ClickDispatcher(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only case 3 assigns this; declaring it up front leaves it null for every other case.
        LegalPermissionsDialogFragment.OnPermissionsAcceptedListener listener = null;
        int action = this.action;
        Object owner = this.owner;
        switch (action) {
            case 0: {
                BaseFragment2 fragment = (AddressFormFragment) owner;
                // Fails fast if the stored owner is null before touching its presenter.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The up button leaves the form: the presenter tells the listener it was cancelled.
                AddressFormContract formPresenter = (AddressFormContract) fragment.presenter;
                if (formPresenter != null) {
                    formPresenter.onCancel();
                }
                return;
            }
            case 1: {
                BaseFragment2 fragment = (AddressListFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AddressListPresenter listPresenter = (AddressListPresenter) fragment.presenter;
                if (listPresenter != null) {
                    listPresenter.onCancel();
                }
                return;
            }
            case 2: {
                RestoreBasketFragment fragment = (RestoreBasketFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RestoreBasketView basketView = (RestoreBasketView) fragment.presenter;
                // With no presenter the removed-items step is skipped, but the label below is
                // still computed.
                if (basketView != null) {
                    RestoreBasketAdapter checkedAdapter = fragment.adapter;
                    // The adapter is set later than construction; reading it unset throws
                    // UninitializedPropertyAccessException, so the following throw is never
                    // reached.
                    if (checkedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    basketView.showRemovedItems(checkedAdapter.getCheckedItems());
                }
                RestoreBasketAdapter adapter = fragment.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The count picks the label: 0 checked or all checked gives
                // restore_all_move_to_basket, so 0 of 5 or 5 of 5 shows the all label, while 3 of
                // 5 gives restore_move_to_basket.
                int checkedCount = adapter.checkedItems.size();
                int labelRes;
                if (checkedCount != 0) {
                    ListAdapterBase adapterBase = fragment.adapter;
                    if (adapterBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    if (checkedCount != adapterBase.getItemCount()) {
                        labelRes = R.string.restore_move_to_basket;
                    } else {
                        labelRes = R.string.restore_all_move_to_basket;
                    }
                } else {
                    labelRes = R.string.restore_all_move_to_basket;
                }
                // The presenter is read again here; if it is null the label is computed but not
                // shown.
                RestoreBasketView messageView = (RestoreBasketView) fragment.presenter;
                if (messageView != null) {
                    String label = fragment.getString(labelRes);
                    Intrinsics.checkNotNullExpressionValue(label, "getString(labelRes)");
                    messageView.showMessage(label);
                }
                return;
            }
            case 3: {
                LegalPermissionsDialogFragment dialogFragment = (LegalPermissionsDialogFragment) owner;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                // The presenter hears of the acceptance before the dialog closes and the activity
                // is told.
                dialogFragment.legalPermissionsDialogPresenter.onAcceptClick();
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                FragmentActivity activity = dialogFragment.getActivity();
                // A detached fragment returns a null activity, which fails instanceof, so no
                // listener is called; an activity not implementing the interface is also skipped.
                if (activity instanceof LegalPermissionsDialogFragment.OnPermissionsAcceptedListener) {
                    listener = (LegalPermissionsDialogFragment.OnPermissionsAcceptedListener) activity;
                }
                if (listener != null) {
                    listener.onPermissionsAccepted();
                }
                return;
            }
            case 4: {
                BaseFragment2 fragment = (MoreMenuFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MoreMenuActions actions = (MoreMenuActions) fragment.presenter;
                if (actions != null) {
                    // Always reports the legal-info label, whatever view was clicked.
                    actions.onMenuLabelClicked(MoreMenu.Label.LEGAL_INFO);
                }
                return;
            }
            case 5: {
                BaseActivity activity = (AccountActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The account screen binds its own buttons, so nothing builds this case; it opens
                // the addresses.
                AccountActions presenter = (AccountActions) activity.presenter;
                if (presenter != null) {
                    presenter.onAddressesClicked();
                }
                return;
            }
            case 6: {
                BaseActivity activity = (ProductDetailsActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ProductDetailsContract presenter = (ProductDetailsContract) activity.presenter;
                if (presenter != null) {
                    // Forwards to the presenter to show the sold-out state.
                    presenter.showSoldOut();
                }
                return;
            }
            case 7: {
                RecommendedProductAdapter adapter = (RecommendedProductAdapter) owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Runs the delete callback held by the adapter; there is no null check on it here.
                adapter.onDelete.invoke();
                return;
            }
            case 8: {
                Fragment fragment = (ProductListFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    // Does nothing if the fragment is no longer attached to an activity.
                    activity.onBackPressed();
                }
                return;
            }
            case 9: {
                DialogFragment dialogFragment = (QuantitySelectorDialog) owner;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                Dialog dialog = dialogFragment.getDialog();
                if (dialog != null) {
                    // A dialog that is already gone is ignored rather than dismissed.
                    dialog.dismiss();
                }
                return;
            }
            default: {
                // Reached for every action value not matched above.
                VoucherListFragment fragment = (VoucherListFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
        }
    }
}
