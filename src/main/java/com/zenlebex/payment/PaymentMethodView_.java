/*
 * Subclass that inflates payment_method_content into this layout and binds its child views into
 * the parent's fields. Registration happens during construction. onFinishInflate inflates the
 * content once and fires the notifier, which calls onViewChanged to look up the views and then
 * call setListeners. The parent's show methods depend on those fields, so they only work after
 * inflation has finished.
 */
package com.zenlebex.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenlebex.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentMethodView_ extends PaymentMethodView
    implements HasViews, OnViewChangedListener {

    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewRegistry = new OnViewChangedNotifier();

    public PaymentMethodView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewRegistry();
    }

    public PaymentMethodView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViewRegistry();
    }

    @Override
    public void onFinishInflate() {
        // The flag ensures the content is inflated only once, even if onFinishInflate runs again.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.payment_method_content, this);
            viewRegistry.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Temporarily installs this instance's notifier as the current one so the registration lands
     * in it, then restores the previous notifier so other views are unaffected.
     */
    private void initViewRegistry() {
        OnViewChangedNotifier previousRegistry = OnViewChangedNotifier.replaceNotifier(viewRegistry);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousRegistry);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        selectedCardLabel = (TextView) hasViews.findViewById(R.id.cart_selected_credit_card_label);
        selectedCardContainer = hasViews.findViewById(R.id.payment_method_selected_cc_container);
        paymentTypeGroup = (RadioGroup) hasViews.findViewById(R.id.cartPaymentTypes);
        addCreditCardView = (TextView) hasViews.findViewById(R.id.cartAddCC);
        changeCardButton = (Button) hasViews.findViewById(R.id.payment_method_change_card);

        // Runs after every field is assigned, because setListeners dereferences the radio group,
        // the add-card view and the change-card button.
        setListeners();
    }

}
