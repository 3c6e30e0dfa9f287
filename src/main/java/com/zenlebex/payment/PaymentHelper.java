/*
 * Holds the checkout's payment state and drives the payment views, acting as their
 * PaymentListener. That state is the offered payment types, the saved cards, the last used
 * payment, the Wirecard card and the current selection. attach binds the views, fragment and
 * checkout listener. onPaymentInfoReceived then filters the offered types, shows them and
 * preselects a method. User choices arrive through onPaymentTypeSelected or
 * creditCardToUseUpdated, and each one changes paymentSelection and refreshes the views.
 * onCheckoutClick validates the selection and hands off to the CheckoutListener. The transient
 * view, fragment and listener fields are not carried by PaymentHelper$$Parcelable, so attach must
 * run again after unparceling before any method that uses them.
 */
package com.zenlebex.payment;

import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.zenlebex.R;
import com.zenlebex.creditcard.CreditCardsActivity_;
import com.zenlebex.models.CreditCard;
import com.zenlebex.models.CreditCardSelection;
import com.zenlebex.models.IncompletePaymentSelection;
import com.zenlebex.models.PayPalSelection;
import com.zenlebex.models.PaymentSelection;
import com.zenlebex.models.SavedCreditCard;
import com.zenlebex.models.WirecardCreditCard;
import com.zenlebex.service.model.LastPaymentUsage;
import com.zenlebex.service.model.PaymentType;
import com.zenlebex.service.model.RawCreditCard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PaymentHelper implements PaymentListener {

    final int requestCodeChooseCC;
    List<RawCreditCard> creditCardList;
    LastPaymentUsage lastPaymentType;
    WirecardCreditCard wirecardCreditCard;
    protected String orderId;
    /**
     * Starts as the NONE incomplete selection rather than null, so code reading
     * paymentSelection.paymentType does not need a null check.
     */
    PaymentSelection paymentSelection = IncompletePaymentSelection.NONE;
    /**
     * Final EnumSet, mutated in place. Iteration follows PaymentType declaration order, which
     * decides the first type shown and preselected.
     */
    private final EnumSet<PaymentType> paymentTypes;

    private transient PaymentViews viewsController;
    private transient Fragment fragment;
    private transient CheckoutListener onReadyForCheckoutListener;

    /**
     * Called by the parcel wrapper to restore state written by writePaymentHelper.
     */
    PaymentHelper(int requestCodeChooseCC,
                  LastPaymentUsage lastPaymentType,
                  List<RawCreditCard> creditCardList,
                  List<PaymentType> paymentTypes,
                  PaymentSelection paymentMethod,
                  WirecardCreditCard wirecardCreditCard,
                  String orderId)
    {
        this.requestCodeChooseCC = requestCodeChooseCC;
        this.lastPaymentType = lastPaymentType;
        this.creditCardList = creditCardList;
        this.wirecardCreditCard = wirecardCreditCard;
        this.orderId = orderId;
        // EnumSet.copyOf(Collection) throws IllegalArgumentException for an empty collection that
        // is not an EnumSet, so the empty case is built with noneOf instead.
        this.paymentTypes = paymentTypes.isEmpty() ? EnumSet.noneOf(PaymentType.class) : EnumSet.copyOf(paymentTypes);
        this.paymentSelection = paymentMethod;
    }

    /**
     * Starts with no offered types and no card list; those are filled in by onPaymentInfoReceived.
     */
    public PaymentHelper(int requestCodeChooseCC, String orderId) {
        this.requestCodeChooseCC = requestCodeChooseCC;
        this.orderId = orderId;
        paymentTypes = EnumSet.noneOf(PaymentType.class);
    }

    public void onPaymentInfoReceived(List<RawCreditCard> creditCardList, LastPaymentUsage lastPaymentType, Collection<PaymentType> paymentTypes) {
        this.lastPaymentType = lastPaymentType;
        this.creditCardList = creditCardList;

        // The set is refilled rather than replaced because the field is final and already shown by
        // the views.
        this.paymentTypes.clear();
        this.paymentTypes.addAll(paymentTypes);
        // Example: receiving {CREDITCARD, WIRECARD, PAYPAL, UNKNOWN} leaves {WIRECARD, PAYPAL}.
        this.paymentTypes.remove(PaymentType.UNKNOWN);
        // Wirecard replaces the plain credit card type when both are offered
        if (this.paymentTypes.contains(PaymentType.WIRECARD)) {
            this.paymentTypes.remove(PaymentType.CREDITCARD);
        }

        // Needs viewsController, so attach must have been called before payment info arrives.
        viewsController.showPaymentTypes(this.paymentTypes);

        preselectPaymentMethod();
    }

    /**
     * Precedence: keep a current selection whose type is still offered, then the first offered
     * type if the last used type is gone, then the last used saved card if it is still valid, and
     * finally the last used type with a default card.
     */
    private void preselectPaymentMethod() {

        if (paymentTypes.isEmpty()) {
            return;
        }

        // restore selection if found in paymentTypes
        if (paymentTypes.contains(paymentSelection.paymentType)) {
            updatePaymentMethodViews();
            return;
        }

        // if last payment method not in selection, choose first element of PaymentTypes
        if (!paymentTypes.contains(lastPaymentType.paymentType)) {
            // Takes the offered type with the lowest ordinal, because EnumSet iterates in
            // declaration order.
            selectPaymentType(paymentTypes.iterator().next());
            return;
        }

        // get last used credit card, if any
        if (lastPaymentType.creditCard != null) {
            SavedCreditCard preselectedValidCreditCard = getPreselectedValidCreditCard(lastPaymentType.creditCard.id);
            if (preselectedValidCreditCard != null) {
                setPaymentSelection(createCCPaymentMethod(preselectedValidCreditCard));
                return;
            }
        }

        // fallback to the last used payment method
        selectPaymentType(lastPaymentType.paymentType);
    }

    /**
     * WIRECARD wins when offered, since onPaymentInfoReceived removes CREDITCARD in that case.
     * Card selections and the add-card screen therefore carry the type actually offered.
     */
    private PaymentType getCreditCardPaymentType() {
        return paymentTypes.contains(PaymentType.WIRECARD)
                ? PaymentType.WIRECARD
                : PaymentType.CREDITCARD;
    }

    /**
     * Shows the types before the selection because showPaymentTypes rebuilds the radio buttons and
     * clears any check; the selection is checked afterwards.
     */
    public void attach(PaymentViews viewsController, Fragment fragment, CheckoutListener onReadyForCheckoutListener) {
        this.viewsController = viewsController;
        viewsController.showPaymentTypes(paymentTypes);
        viewsController.showSelection(paymentSelection);
        viewsController.setListener(this);
        this.fragment = fragment;
        this.onReadyForCheckoutListener = onReadyForCheckoutListener;
    }

    public PaymentSelection getPaymentSelection() {
        return paymentSelection;
    }

    /**
     * Every selection change goes through here so the views never show a stale selection.
     */
    private void setPaymentSelection(PaymentSelection paymentSelection) {
        this.paymentSelection = paymentSelection;
        updatePaymentMethodViews();
    }

    @Override
    public void onSelectCreditCardClick(View v) {
        showCreditCardList(fragment, requestCodeChooseCC);
    }

    @Override
    public void onAddCreditCardClick(View v) {
        // Passes the credit card type currently offered (WIRECARD or CREDITCARD) and the order id,
        // and uses the same request code as the card list.
        CreditCardsActivity_.newIntentBuilder(fragment)
                .paymentType(getCreditCardPaymentType())
                .orderId(orderId)
                .requestCode(requestCodeChooseCC);
    }

    @Override
    public void onCheckoutClick(View v) {
        validateAndProceedWithCheckout(v, null);
    }

    @Override
    public void onPaymentTypeSelected(PaymentType paymentType) {
        selectPaymentType(paymentType);
    }

    /**
     * Returns an id only for a selection holding a SavedCreditCard. A Wirecard card or a non-card
     * selection yields null.
     */
    private String getSelectedCreditCardId() {
        if (paymentSelection instanceof CreditCardSelection) {
            CreditCardSelection paymentSelection = (CreditCardSelection) this.paymentSelection;
            if (paymentSelection.creditCard instanceof SavedCreditCard) {
                return ((SavedCreditCard) paymentSelection.creditCard).creditCard.id;
            }
        }
        return null;
    }

    /**
     * A null card is ignored and keeps the current selection. A Wirecard card is also kept in its
     * own field, so it is parceled and passed to the card list screen.
     */
    public void creditCardToUseUpdated(CreditCard creditCard) {
        if (creditCard != null) {
            if (creditCard instanceof WirecardCreditCard) {
                wirecardCreditCard = (WirecardCreditCard) creditCard;
            }
            setPaymentSelection(createCCPaymentMethod(creditCard));
        }
    }

    private PaymentSelection createCCPaymentMethod(CreditCard creditCard) {
        return creditCard == null
                ? new IncompletePaymentSelection(getCreditCardPaymentType())
                : new CreditCardSelection(getCreditCardPaymentType(), creditCard);
    }

    /**
     * Types other than the three handled, such as UNKNOWN, leave the selection unchanged.
     */
    private void selectPaymentType(PaymentType paymentType) {
        switch (paymentType) {
            case CREDITCARD:
            case WIRECARD:
                setCreditCardPaymentMethod();
                break;
            case PAYPAL:
                setPaymentSelection(PayPalSelection.INSTANCE);
                break;
            default:
                break;
        }
    }

    private void setCreditCardPaymentMethod() {
        // Switching to a card type while a card selection exists keeps that card. Otherwise a card
        // is chosen from the last used card id, falling back to the first valid card.
        if (PaymentType.isCreditCard(paymentSelection.paymentType)) {
            setPaymentSelection(paymentSelection);
        } else {
            String creditCardId = lastPaymentType.creditCard == null ? null : lastPaymentType.creditCard.id;
            setPaymentSelection(createCCPaymentMethod(getPreselectedValidCreditCard(creditCardId)));
        }
    }

    private void updatePaymentMethodViews() {
        viewsController.showSelection(paymentSelection);
    }

    // Prefers the non-expired card with the given id, else the first non-expired card.
    private SavedCreditCard getPreselectedValidCreditCard(String creditCardId) {
        SavedCreditCard creditCardToUse = null;
        for (RawCreditCard creditCard : creditCardList) {
            if (creditCard.id.equalsIgnoreCase(creditCardId) && !creditCard.isExpired()) {
                creditCardToUse = new SavedCreditCard(creditCard);
                break;
            }
            creditCardToUse = !creditCard.isExpired() && creditCardToUse == null
                    ? new SavedCreditCard(creditCard)
                    : creditCardToUse;
        }
        return creditCardToUse;
    }

    private void showCreditCardList(Fragment fragment, int requestCode) {
        CreditCardsActivity_.newIntentBuilder(fragment)
                .creditCardList(creditCardList)
                .selectedCreditCardId(getSelectedCreditCardId())
                .wirecardCreditCard(wirecardCreditCard)
                .orderId(orderId)
                .requestCode(requestCode);
    }

    /**
     * An invalid selection shows a snackbar and stops. Otherwise the checkout listener's
     * isReadyForCheckout decides whether to go on to the password check.
     */
    private void validateAndProceedWithCheckout(View view, String password) {
        if (!paymentSelectionIsValid())
            Snackbar.make(view, R.string.fill_all_required_fields, Snackbar.LENGTH_LONG).show();
        else if (onReadyForCheckoutListener.isReadyForCheckout(view))
            validatePasswordAndProceed(password);
    }

    /**
     * From onCheckoutClick the password is null. TextUtils.isEmpty(null) is true, so a selection
     * with prerequisite 2 goes to proceedWithSavedCard and any other goes to
     * proceedWithPassword(null).
     */
    public void validatePasswordAndProceed(String password) {
        if (usingSavedCreditCardWithoutPassword(password))
            onReadyForCheckoutListener.proceedWithSavedCard();
        else
            onReadyForCheckoutListener.proceedWithPassword(password);
    }

    private boolean paymentSelectionIsValid() {
        return paymentSelection.prerequisite != 1;
    }

    private boolean usingSavedCreditCardWithoutPassword(String password) {
        return paymentSelection.prerequisite == 2 &&
                TextUtils.isEmpty(password);
    }

    /**
     * Returns a copy in declaration order, so the caller cannot change the helper's set; the
     * parcel wrapper writes this list.
     */
    List<PaymentType> getPaymentTypes() {
        return new ArrayList<>(paymentTypes);
    }
}
