package app.tracking2;

import app.checkout.CheckoutPresenter2;
import app.imprint.ImprintView;

import com.zenlebex.core.B4FApp;
import com.zenlebex.service.model.UserDetails;
import com.zenlebex.ui.components.checkout.cart.CartPresenter;
import com.zenlebex.ui.components.imprint.ImprintPresenter;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Predicate;

import kotlin.jvm.functions.Function1;

/*
 * Shared implementation of several unrelated callbacks; the kind selects the behaviour
 * of the callbacks that are used by more than one call site.
 */
public final class CallbackDispatcher implements SFMCSdkReadyListener, Predicate, Action {

    /**
     * The meaning of kind depends on the method. In ready, 0 means UserDetails. In test, 1 means
     * Function1. In run, 2 is cart, 3 is imprint. The payload must match the kind, or the cast
     * throws ClassCastException.
     */
    private final int kind;
    private final Object payload;

    public CallbackDispatcher(final Object payload, final int kind) {
        this.kind = kind;
        this.payload = payload;
    }
    @Override
    public final void ready(final SFMCSdk callback) {
        switch(kind) {
            case 0:
                final UserDetails userDetails = (UserDetails) payload;
                B4FApp app = B4FApp.instance;
                // The profile id comes from subscriberKey, not from the analytics user id.
                callback.identity.setProfileId(userDetails.subscriberKey);
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean test(final Object triggerMessage) {
        switch(kind) {
            case 1:
                final Function1 function1 = (Function1) payload;
                return ((Boolean) function1.invoke(triggerMessage)).booleanValue();
            default:
                return false;
        }
    }
    @Override
    public final void run() {
        switch(kind) {
            case 2:
                final CartPresenter cartPresenter = (CartPresenter) payload;
                final CheckoutPresenter2 cartView = (CheckoutPresenter2) cartPresenter.getView();

                // With no attached view nothing happens. The break leaves the switch and the
                // method returns.
                if (cartView != null) {

                    cartView.onCheckoutClicked();
                    return;
                }
                break;
            case 3:
                final ImprintPresenter imprintPresenter = (ImprintPresenter) payload;
                final ImprintView imprintView = (ImprintView) imprintPresenter.getView();

                if (imprintView != null) {
                    imprintView.setLoading(false);
                    return;
                }
                break;
            case 4:
                return;
            default:
                return;
        }
    }
}
