/*
 * Custom layout that shows one radio button per offered payment type, plus either the selected
 * card's label or an add-card link, and forwards user actions to a PaymentListener. Each radio
 * button's view id is its PaymentType ordinal. That shared convention lets showPaymentTypes,
 * showSelection and onCheckedChanged map between buttons and types. The child view fields must be
 * assigned, as PaymentMethodView_ does after inflation, before setListeners or either show method
 * runs.
 */
package com.zenlebex.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenlebex.R;
import com.zenlebex.models.CreditCard;
import com.zenlebex.models.CreditCardSelection;
import com.zenlebex.models.PaymentSelection;
import com.zenlebex.service.model.PaymentType;

import java.util.EnumSet;

public class PaymentMethodView extends LinearLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    TextView selectedCardLabel;
    View selectedCardContainer;
    RadioGroup paymentTypeGroup;
    TextView addCreditCardView;
    Button changeCardButton;

    private final String cardLabelFormat;
    private PaymentListener listener;

    public PaymentMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The format takes four arguments in order: brand, PAN ending, holder and expiration date.
        cardLabelFormat = context.getString(R.string.cc_label_full);
    }

    public PaymentMethodView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        cardLabelFormat = context.getString(R.string.cc_label_full);
    }

    void setListeners() {
        paymentTypeGroup.setOnCheckedChangeListener(this);
        addCreditCardView.setOnClickListener(this);
        changeCardButton.setOnClickListener(this);
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    /**
     * The checked-change listener is removed around check(), so showing a selection does not call
     * back into onPaymentTypeSelected, which would set and show the selection again.
     */
    void showSelection(PaymentSelection paymentSelection) {
        paymentTypeGroup.setOnCheckedChangeListener(null);
        paymentTypeGroup.check(paymentSelection.paymentType.ordinal());
        paymentTypeGroup.setOnCheckedChangeListener(PaymentMethodView.this);

        switch (paymentSelection.paymentType) {
            case CREDITCARD:
            case WIRECARD:
                // A card type without a chosen card, such as an incomplete selection, hides the
                // card label and shows the add-card link instead.
                if (paymentSelection instanceof CreditCardSelection) {
                    CreditCard creditCard = ((CreditCardSelection) paymentSelection).creditCard;

                    selectedCardLabel.setText(String.format(cardLabelFormat,
                            creditCard.getBrand(),
                            creditCard.getPanEnding(),
                            creditCard.getHolder(),
                            creditCard.getExpirationDate()));
                    selectedCardContainer.setVisibility(VISIBLE);
                    addCreditCardView.setVisibility(GONE);
                } else {
                    selectedCardContainer.setVisibility(GONE);
                    addCreditCardView.setVisibility(VISIBLE);
                }
                break;
            case PAYPAL:
                selectedCardContainer.setVisibility(GONE);
                addCreditCardView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive before setListener has been called are dropped.
        if (listener != null) {
            switch (view.getId()) {
                case R.id.payment_method_change_card:
                    listener.onSelectCreditCardClick(view);
                    break;
                case R.id.cartAddCC:
                    listener.onAddCreditCardClick(view);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is -1 after clearCheck, which has no PaymentType; otherwise the id is an
        // ordinal and indexes values() directly.
        if (listener != null && checkedId != -1) {
            listener.onPaymentTypeSelected(PaymentType.values()[checkedId]);
        }
    }

    void showPaymentTypes(EnumSet<PaymentType> paymentTypes) {
        // The listener is detached while the buttons are cleared and rebuilt, so clearCheck does
        // not notify the payment helper.
        paymentTypeGroup.setOnCheckedChangeListener(null);
        paymentTypeGroup.clearCheck();
        paymentTypeGroup.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // each radio button's id is the ordinal of its payment type
        for (PaymentType paymentType : paymentTypes) {
            TextView button = (TextView) inflater.inflate(R.layout.radio_button, paymentTypeGroup, false);
            button.setText(paymentType.text);
            button.setId(paymentType.ordinal());
            paymentTypeGroup.addView(button);
        }

        paymentTypeGroup.setOnCheckedChangeListener(this);
    }
}
