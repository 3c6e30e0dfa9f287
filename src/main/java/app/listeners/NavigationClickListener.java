/*
 * Routes a view click to one of several navigation or dialog actions chosen by kind and applied to
 * target. Each branch casts target to the type it expects. The actions dismiss a dialog, finish an
 * activity, start another activity, run a callback, or forward to a presenter. Kinds 4, 12, 13 and
 * 14 do nothing. Any unlisted kind, including a negative one, goes to the default, which treats
 * target as a product list fragment and presses back.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.mvp.BaseActivity;
import app.mvp.BaseFragment2;
import app.mvp.BaseToolbarActivity;
import checkout.openorder.OpenOrderFragment;
import creditcards.CreditCardSelectionPresenter;
import creditcards.CreditCardsFragment;
import com.zenlebex.ui.components.invitefriend.InviteFriendPresenter;
import app.legal2.EditModeDisabler;
import app.legal2.LegalPermissionsDialogFragment;
import moremenu.MoreMenuActions;
import moremenu.MoreMenuFragment;
import app.password.ui.ForgotPasswordFragment;
import app.scroll.DialogUtilsKt;
import app.scroll.ViewUtilsKt;

import kotlin.jvm.functions.Function0;

import com.zenlebex.models.MoreMenu;
import com.zenlebex.settings.notifications.NotificationsActivity;
import com.zenlebex.ui.components.invitefriend.InviteFriendActivity;
import com.zenlebex.ui.components.legal.permissions.LegalPermissionsActivity;
import com.zenlebex.ui.components.product.list.ProductListFragment;

public final class NavigationClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    /**
     * Nothing is checked here; a target of the wrong type for its kind fails with
     * ClassCastException only when the view is clicked.
     */
    public NavigationClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0: {
                final NewsletterFragment fragment = (NewsletterFragment) target;
                final Dialog dialog = fragment.getDialog();
                // getDialog returns null when the fragment is not currently shown as a dialog, and
                // then the dismiss is skipped.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }

            case 1: {
                final NotificationsActivity activity = (NotificationsActivity) target;
                activity.startActivity(DialogUtilsKt.createAppSettingsIntent(activity));
                break;
            }


            case 2: {
                final Activity activity = (BaseToolbarActivity) target;
                activity.finish();
                break;
            }

            // Lets any Function0 run on click without a dedicated listener class; its return value
            // is ignored.
            case 3: {
                final Function0 callback = (Function0) target;
                callback.invoke();
                break;
            }

            case 4: {
                break;
            }


            case 5: {
                final BaseFragment2 fragment = (CreditCardsFragment) target;
                final CreditCardSelectionPresenter presenter = (CreditCardSelectionPresenter) fragment.presenter;
                // When no presenter is set, the click is dropped instead of throwing.
                if (presenter != null) {
                    presenter.onAddCardRequested();
                }
                break;
            }


            case 6: {
                ((OpenOrderFragment) target).onEditPaymentOptionClicked(null);
                break;
            }

            case 7: {
                final BaseActivity activity = (InviteFriendActivity) target;
                final InviteFriendPresenter presenter = (InviteFriendPresenter) activity.presenter;
                if (presenter != null) {
                    presenter.onShareClicked();
                }
                break;
            }

            case 8: {
                ((LegalPermissionsActivity) target).finishWithPermissions(false);
                break;
            }

            case 9: {
                final Fragment fragment = (LegalPermissionsDialogFragment) target;
                final Context context = fragment.getContext();
                final Intent intent = new Intent(context, LegalPermissionsActivity.class);
                // EditModeDisabler modifies the intent before launch. Request code 1 tags the
                // result that comes back to this fragment.
                EditModeDisabler.INSTANCE.invoke(intent);
                fragment.startActivityForResult(intent, 1, null);

                break;
            }

            case 10: {
                final ForgotPasswordFragment fragment = (ForgotPasswordFragment) target;
                // toggleKeyboard is called with false on the clicked view before the dialog is
                // dismissed.
                ViewUtilsKt.toggleKeyboard(v, false);
                final Dialog dialog = fragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }

                break;
            }

            case 11: {
                final BaseFragment2 fragment = (MoreMenuFragment) target;
                final MoreMenuActions presenter = (MoreMenuActions) fragment.presenter;
                if (presenter != null) {
                    // The label reported is always BEST_FRIENDS, whatever the clicked view shows.
                    presenter.onMenuLabelClicked(MoreMenu.Label.BEST_FRIENDS);
                }

                break;
            }


            case 12: {
                break;
            }

            case 13: {
                break;
            }

            case 14: {
                break;
            }

            default: {
                final Fragment fragment = (ProductListFragment) target;
                // getActivity returns null once the fragment is detached, and in that case the
                // click does nothing.
                final ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        }

    }

}
