/*
 * Inflates the cart screen layout and turns its views into one object whose public fields give
 * direct access to single views and to nested section bindings. inflate looks each view up by
 * resource ID in a fixed order and stops with a NullPointerException from badLayoutId at the first
 * one it cannot find. It builds nested sections from the inner card outward, passing each card
 * binding into the binding of its container, and only then calls the constructor. Five sections
 * are exposed under two field names that point at the same object. getRoot returns the
 * CoordinatorLayout at the top of the inflated tree.
 */
package app.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlebex.R;
import com.zenlebex.widget.B4FTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding class for fragment_cart.xml
 */
public final class CartFragmentBinding implements ViewBinding {
    /**
     * Top of the inflated tree and the value of getRoot. inflate casts the layout root to
     * CoordinatorLayout, so a layout with a different root type fails with ClassCastException.
     */
    @NonNull
    public final CoordinatorLayout root;

    /**
     * Built by AddressBinding.bind from the container found under ID billingAddress;
     * shippingAddress is a second, separate instance of the same binding type.
     */
    @NonNull
    public final AddressBinding billingAddress;

    @NonNull
    public final MaterialButton buttonPayment;

    @NonNull
    public final NestedScrollView checkoutScrollView;

    @NonNull
    public final TextView errorView;

    /**
     * Kept as a plain View and never cast, so any view type under this ID satisfies the lookup.
     */
    @NonNull
    public final View focusableView;

    /**
     * Wraps the layoutCartArticles LinearLayout together with the binding of the card that holds
     * the cart list RecyclerView.
     */
    @NonNull
    public final LinearRecyclerBinding cartArticles;

    @NonNull
    public final LinearLayoutAndChildBinding shippingMethod;

    public final LinearLayoutAndChildBinding layoutShippingMethod;

    @NonNull
    public final LinearLayoutAndSiblingBinding shippingOptions;

    /**
     * Same object as shippingOptions, assigned from the same constructor argument.
     */
    public final LinearLayoutAndSiblingBinding layoutShippingOptions;

    @NonNull
    public final NewsletterCardBinding newsletter;

    /**
     * Same object as newsletter, assigned from the same constructor argument.
     */
    public final NewsletterCardBinding newsletterCard;

    /**
     * Wraps the view found under openOrderSign after inflate casts it to TextView.
     */
    @NonNull
    public final TextViewBinding openOrderSign;

    @NonNull
    public final FrameLayout paymentOptionsContainer;

    @NonNull
    public final AddressBinding shippingAddress;

    /**
     * Wraps the sumAndSavings container together with the binding of the total card inside it.
     */
    @NonNull
    public final SumAndSavingsBinding sumAndSavings;

    @NonNull
    public final TncCardBinding tncCardBinding;

    /**
     * Same object as tncCardBinding, assigned from the same constructor argument.
     */
    public final TncCardBinding tncCard;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Same object as toolbar, assigned from the same constructor argument.
     */
    public final ToolbarBinding toolbarLayout;

    @NonNull
    public final VoucherInformationBinding voucherInformation;

    /**
     * Stores its arguments without checking them; inflate is what guarantees that each view exists
     * and has the right type. For each of the five aliased sections the same argument goes into
     * both fields, so changes made through either name act on the same views.
     */
    public CartFragmentBinding(@NonNull final CoordinatorLayout root,
                                @NonNull final AddressBinding billingAddress,
                                @NonNull final MaterialButton buttonPayment,
                                @NonNull final NestedScrollView checkoutScrollView,
                                @NonNull final TextView errorView,
                                @NonNull final View focusableView,
                                @NonNull final LinearRecyclerBinding cartArticles,
                                @NonNull final LinearLayoutAndChildBinding shippingMethod,
                                @NonNull final LinearLayoutAndSiblingBinding shippingOptions,
                                @NonNull final NewsletterCardBinding newsletter,
                                @NonNull final TextViewBinding openOrderSign,
                                @NonNull final FrameLayout paymentOptionsContainer,
                                @NonNull final AddressBinding shippingAddress,
                                @NonNull final SumAndSavingsBinding sumAndSavings,
                                @NonNull final TncCardBinding tncCardBinding,
                                @NonNull final ToolbarBinding toolbar,
                                @NonNull final VoucherInformationBinding voucherInformation) {
        this.root = root;
        this.billingAddress = billingAddress;
        this.buttonPayment = buttonPayment;
        this.checkoutScrollView = checkoutScrollView;
        this.errorView = errorView;
        this.focusableView = focusableView;
        this.cartArticles = cartArticles;
        this.shippingMethod = shippingMethod;
        this.layoutShippingMethod = shippingMethod;
        this.shippingOptions = shippingOptions;
        this.layoutShippingOptions = shippingOptions;
        this.newsletter = newsletter;
        this.newsletterCard = newsletter;
        this.openOrderSign = openOrderSign;
        this.paymentOptionsContainer = paymentOptionsContainer;
        this.shippingAddress = shippingAddress;
        this.sumAndSavings = sumAndSavings;
        this.tncCardBinding = tncCardBinding;
        this.tncCard = tncCardBinding;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbar;
        this.voucherInformation = voucherInformation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates fragment_cart without attaching it to viewGroup; viewGroup, which may be null, only
     * supplies layout parameters, so the caller must add getRoot() to a parent itself. An absent
     * view or a view of the wrong class aborts the whole call, so a partly filled binding is never
     * returned.
     */
    @NonNull
    public static CartFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        final View rootView = layoutInflater.inflate(R.layout.fragment_cart, viewGroup, false);
        // Reused for every lookup and set just before each one, so that when a lookup fails
        // badLayoutId reports the ID that was actually searched.
        int id;

        id = R.id.app_bar_layout;
        final AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        id = R.id.billingAddress;
        final View billingAddress = ViewBindings.findChildViewById(rootView, id);
        if (billingAddress == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        // AddressBinding.bind starts from the container found above and handles that section's own
        // children.
        final AddressBinding billingAddressBinding = AddressBinding.bind(billingAddress);

        id = R.id.buttonPayment;
        final MaterialButton buttonPayment = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (buttonPayment == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        id = R.id.checkoutScrollView;
        final NestedScrollView checkoutScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
        if (checkoutScrollView == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        id = R.id.errorView;
        final TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        id = R.id.focusableView;
        final View focusableView = ViewBindings.findChildViewById(rootView, id);
        if (focusableView == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        // Nested sections are found in three steps: the container under the root, then the card
        // inside that container, then the list inside the card. Because each search is scoped to
        // the previous result, an ID that is used in more than one section resolves to the view
        // inside this section.
        id = R.id.layoutCartArticles;
        final View layoutCartArticles = ViewBindings.findChildViewById(rootView, id);
        if (layoutCartArticles == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        id = R.id.checkoutCartArticlesCard;
        final View checkoutCartArticlesCard = ViewBindings.findChildViewById(layoutCartArticles, id);
        if (checkoutCartArticlesCard == null) {
            // The message is built from the resources of the view that was searched, which here is
            // the container rather than the root.
            throw badLayoutId(layoutCartArticles.getResources(), id);
        }

        id = R.id.recyclerViewCartList;
        final RecyclerView recyclerViewCartList = (RecyclerView) ViewBindings.findChildViewById(checkoutCartArticlesCard, id);
        if (recyclerViewCartList == null) {
            throw badLayoutId(checkoutCartArticlesCard.getResources(), id);
        }

        // Built from the inside out: the card binding comes first so it can be handed to the
        // LinearRecyclerBinding that wraps the container. The raw View is cast to MaterialCardView
        // here, which throws ClassCastException if the layout puts another view type under that
        // ID.
        final CardRecyclerBinding checkoutCartArticlesCardBinding = new CardRecyclerBinding(
                (MaterialCardView) checkoutCartArticlesCard, recyclerViewCartList);

        final LinearRecyclerBinding linearRecyclerBinding = new LinearRecyclerBinding(
                (LinearLayout) layoutCartArticles, checkoutCartArticlesCardBinding);

        id = R.id.layoutShippingMethod;
        final View layoutShippingMethod = ViewBindings.findChildViewById(rootView, id);
        if (layoutShippingMethod == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        id = R.id.checkoutDeliveryMethodsCard;
        final View checkoutDeliveryMethodsCard = ViewBindings.findChildViewById(layoutShippingMethod, id);
        if (checkoutDeliveryMethodsCard == null) {
            throw badLayoutId(layoutShippingMethod.getResources(), id);
        }

        id = R.id.recyclerViewShippingMethods;
        final RecyclerView recyclerViewShippingMethods = (RecyclerView) ViewBindings.findChildViewById(checkoutDeliveryMethodsCard, id);
        if (recyclerViewShippingMethods == null) {
            throw badLayoutId(checkoutDeliveryMethodsCard.getResources(), id);
        }

        // Same three-step pattern as the cart articles, but the card is wrapped in
        // CardRecyclerViewBinding before it goes into LinearLayoutAndChildBinding.
        final CardRecyclerViewBinding checkoutDeliveryMethodsCardBinding = new CardRecyclerViewBinding(
                (MaterialCardView) checkoutDeliveryMethodsCard, recyclerViewShippingMethods);

        final LinearLayoutAndChildBinding linearLayoutAndChildBinding = new LinearLayoutAndChildBinding(
                (LinearLayout) layoutShippingMethod, checkoutDeliveryMethodsCardBinding);

        id = R.id.layoutShippingOptions;
        final View layoutShippingOptions = ViewBindings.findChildViewById(rootView, id);
        if (layoutShippingOptions == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        id = R.id.checkoutDeliveryOptionsCard;
        final View checkoutDeliveryOptionsCard = ViewBindings.findChildViewById(layoutShippingOptions, id);
        if (checkoutDeliveryOptionsCard == null) {
            throw badLayoutId(layoutShippingOptions.getResources(), id);
        }

        id = R.id.recyclerViewShippingOptions;
        final RecyclerView recyclerViewShippingOptions = (RecyclerView) ViewBindings.findChildViewById(checkoutDeliveryOptionsCard, id);
        if (recyclerViewShippingOptions == null) {
            throw badLayoutId(checkoutDeliveryOptionsCard.getResources(), id);
        }

        // Shipping options use CardRecyclerListingBinding for the card and
        // LinearLayoutAndSiblingBinding for the container. The lookups follow the same order as in
        // the shipping method section.
        final CardRecyclerListingBinding checkoutDeliveryOptionsCardBinding = new CardRecyclerListingBinding(
                (MaterialCardView) checkoutDeliveryOptionsCard, recyclerViewShippingOptions);

        final LinearLayoutAndSiblingBinding linearLayoutAndSiblingBinding = new LinearLayoutAndSiblingBinding(
                (LinearLayout) layoutShippingOptions, checkoutDeliveryOptionsCardBinding);

        id = R.id.linearLayoutPayment;
        final LinearLayout linearLayoutPayment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearLayoutPayment == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        id = R.id.newsletterCard;
        final View newsletterCard = ViewBindings.findChildViewById(rootView, id);
        if (newsletterCard == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        // The newsletter card is searched inside its LinearLayout container, and the opt-in views
        // are searched inside the card.
        id = R.id.checkoutCartNewsletterCard;
        final View checkoutCartNewsletterCard = ViewBindings.findChildViewById(newsletterCard, id);
        if (checkoutCartNewsletterCard == null) {
            throw badLayoutId(newsletterCard.getResources(), id);
        }

        id = R.id.cbNewsletterOptIn;
        final CheckBox cbNewsletterOptIn = (CheckBox) ViewBindings.findChildViewById(checkoutCartNewsletterCard, id);
        if (cbNewsletterOptIn == null) {
            throw badLayoutId(checkoutCartNewsletterCard.getResources(), id);
        }

        id = R.id.llNewsletterOptIn;
        final ConstraintLayout llNewsletterOptIn = (ConstraintLayout) ViewBindings.findChildViewById(checkoutCartNewsletterCard, id);
        if (llNewsletterOptIn == null) {
            throw badLayoutId(checkoutCartNewsletterCard.getResources(), id);
        }

        id = R.id.txtNewsletterOptIn;
        final TextView txtNewsletterOptIn = (TextView) ViewBindings.findChildViewById(checkoutCartNewsletterCard, id);
        if (txtNewsletterOptIn == null) {
            throw badLayoutId(checkoutCartNewsletterCard.getResources(), id);
        }

        // The card, the checkbox and the text view go into NewsletterCardContentBinding in that
        // order.
        final NewsletterCardContentBinding newsletterCardContentBinding = new NewsletterCardContentBinding(
                (MaterialCardView) checkoutCartNewsletterCard, cbNewsletterOptIn, txtNewsletterOptIn);

        final NewsletterCardBinding newsletterCardBinding = new NewsletterCardBinding(
                (LinearLayout) newsletterCard, newsletterCardContentBinding);

        // Found as a plain View and cast to TextView only when it is wrapped in the next
        // statement, so a wrong view type fails at that cast rather than at the lookup.
        id = R.id.openOrderSign;
        final View openOrderSign = ViewBindings.findChildViewById(rootView, id);
        if (openOrderSign == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        final TextViewBinding textViewBinding = new TextViewBinding(
                (TextView) openOrderSign);

        id = R.id.paymentOptionsContainer;
        final FrameLayout paymentOptionsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (paymentOptionsContainer == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        id = R.id.shippingAddress;
        final View shippingAddress = ViewBindings.findChildViewById(rootView, id);
        if (shippingAddress == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        // Second AddressBinding, built the same way as the billing one but from the
        // shippingAddress container.
        final AddressBinding shippingAddressBinding = AddressBinding.bind(shippingAddress);

        id = R.id.sumAndSavings;
        final View sumAndSavings = ViewBindings.findChildViewById(rootView, id);
        if (sumAndSavings == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        // The total card is searched inside the sumAndSavings container, and its text views are
        // searched inside the card.
        id = R.id.checkoutCartSumTotalCard;
        final View checkoutCartSumTotalCard = ViewBindings.findChildViewById(sumAndSavings, id);
        if (checkoutCartSumTotalCard == null) {
            throw badLayoutId(sumAndSavings.getResources(), id);
        }

        id = R.id.purchaseSumAndSavingsSavingsLabel;
        final TextView purchaseSumAndSavingsSavingsLabel = (TextView) ViewBindings.findChildViewById(checkoutCartSumTotalCard, id);
        if (purchaseSumAndSavingsSavingsLabel == null) {
            throw badLayoutId(checkoutCartSumTotalCard.getResources(), id);
        }

        id = R.id.purchaseSumAndSavingsSavingsValue;
        final TextView purchaseSumAndSavingsSavingsValue = (TextView) ViewBindings.findChildViewById(checkoutCartSumTotalCard, id);
        if (purchaseSumAndSavingsSavingsValue == null) {
            throw badLayoutId(checkoutCartSumTotalCard.getResources(), id);
        }

        id = R.id.purchaseSumAndSavingsShippingLabel;
        final TextView purchaseSumAndSavingsShippingLabel = (TextView) ViewBindings.findChildViewById(checkoutCartSumTotalCard, id);
        if (purchaseSumAndSavingsShippingLabel == null) {
            throw badLayoutId(checkoutCartSumTotalCard.getResources(), id);
        }

        id = R.id.purchaseSumAndSavingsShippingValue;
        final TextView purchaseSumAndSavingsShippingValue = (TextView) ViewBindings.findChildViewById(checkoutCartSumTotalCard, id);
        if (purchaseSumAndSavingsShippingValue == null) {
            throw badLayoutId(checkoutCartSumTotalCard.getResources(), id);
        }

        id = R.id.purchaseSumAndSavingsTotalLabel;
        final TextView purchaseSumAndSavingsTotalLabel = (TextView) ViewBindings.findChildViewById(checkoutCartSumTotalCard, id);
        if (purchaseSumAndSavingsTotalLabel == null) {
            throw badLayoutId(checkoutCartSumTotalCard.getResources(), id);
        }

        id = R.id.purchaseSumAndSavingsTotalValue;
        final TextView purchaseSumAndSavingsTotalValue = (TextView) ViewBindings.findChildViewById(checkoutCartSumTotalCard, id);
        if (purchaseSumAndSavingsTotalValue == null) {
            throw badLayoutId(checkoutCartSumTotalCard.getResources(), id);
        }

        // Arguments follow the constructor order: card, savings label, savings value, shipping
        // label, shipping value, total value. Every argument after the card is a TextView, so
        // swapping two of them would still compile but would bind the wrong views.
        final SumTotalCardBinding sumTotalCardBinding = new SumTotalCardBinding(
                (MaterialCardView) checkoutCartSumTotalCard, purchaseSumAndSavingsSavingsLabel,
                purchaseSumAndSavingsSavingsValue, purchaseSumAndSavingsShippingLabel,
                purchaseSumAndSavingsShippingValue, purchaseSumAndSavingsTotalValue);

        final SumAndSavingsBinding sumAndSavingsBinding = new SumAndSavingsBinding(
                (LinearLayout) sumAndSavings, sumTotalCardBinding);

        id = R.id.tncCard;
        final View tncCard = ViewBindings.findChildViewById(rootView, id);
        if (tncCard == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        // The terms card sits inside the tncCard container, and its checkboxes and texts are
        // searched inside the card.
        id = R.id.checkoutCartOrderTNCCard;
        final View checkoutCartOrderTNCCard = ViewBindings.findChildViewById(tncCard, id);
        if (checkoutCartOrderTNCCard == null) {
            throw badLayoutId(tncCard.getResources(), id);
        }

        id = R.id.purchaseOrderTNCMissingMessage;
        final TextView purchaseOrderTNCMissingMessageInContent = (TextView) ViewBindings.findChildViewById(checkoutCartOrderTNCCard, id);
        if (purchaseOrderTNCMissingMessageInContent == null) {
            throw badLayoutId(checkoutCartOrderTNCCard.getResources(), id);
        }

        id = R.id.purchaseTNC;
        final LinearLayout purchaseTNC = (LinearLayout) ViewBindings.findChildViewById(checkoutCartOrderTNCCard, id);
        if (purchaseTNC == null) {
            throw badLayoutId(checkoutCartOrderTNCCard.getResources(), id);
        }

        id = R.id.purchaseTNCAge;
        final ConstraintLayout purchaseTNCAge = (ConstraintLayout) ViewBindings.findChildViewById(checkoutCartOrderTNCCard, id);
        if (purchaseTNCAge == null) {
            throw badLayoutId(checkoutCartOrderTNCCard.getResources(), id);
        }

        id = R.id.purchaseTNCAgeCheckbox;
        final CheckBox purchaseTNCAgeCheckbox = (CheckBox) ViewBindings.findChildViewById(checkoutCartOrderTNCCard, id);
        if (purchaseTNCAgeCheckbox == null) {
            throw badLayoutId(checkoutCartOrderTNCCard.getResources(), id);
        }

        id = R.id.purchaseTNCAgeText;
        // B4FTextView is an app widget; the cast fails with ClassCastException if the layout uses
        // a plain TextView under this ID.
        final B4FTextView purchaseTNCAgeText = (B4FTextView) ViewBindings.findChildViewById(checkoutCartOrderTNCCard, id);
        if (purchaseTNCAgeText == null) {
            throw badLayoutId(checkoutCartOrderTNCCard.getResources(), id);
        }

        id = R.id.purchaseTNCGeneral;
        final ConstraintLayout purchaseTNCGeneral = (ConstraintLayout) ViewBindings.findChildViewById(checkoutCartOrderTNCCard, id);
        if (purchaseTNCGeneral == null) {
            throw badLayoutId(checkoutCartOrderTNCCard.getResources(), id);
        }

        id = R.id.purchaseTNCGeneralCheckbox;
        final CheckBox purchaseTNCGeneralCheckbox = (CheckBox) ViewBindings.findChildViewById(checkoutCartOrderTNCCard, id);
        if (purchaseTNCGeneralCheckbox == null) {
            throw badLayoutId(checkoutCartOrderTNCCard.getResources(), id);
        }

        id = R.id.purchaseTNCGeneralText;
        final B4FTextView purchaseTNCGeneralText = (B4FTextView) ViewBindings.findChildViewById(checkoutCartOrderTNCCard, id);
        if (purchaseTNCGeneralText == null) {
            throw badLayoutId(checkoutCartOrderTNCCard.getResources(), id);
        }

        // Seven values go into TncCardContentBinding. Two of them are CheckBoxes and two are
        // B4FTextViews, so the age and general pairs must stay in the order that constructor
        // expects.
        final TncCardContentBinding tncCardContentBinding = new TncCardContentBinding(
                (MaterialCardView) checkoutCartOrderTNCCard, purchaseOrderTNCMissingMessageInContent,
                purchaseTNCAge, purchaseTNCAgeCheckbox, purchaseTNCAgeText, purchaseTNCGeneralCheckbox,
                purchaseTNCGeneralText);

        // The container is cast to FrameLayout, which is the type of TncCardBinding.root.
        final TncCardBinding tncCardBinding = new TncCardBinding(
                (FrameLayout) tncCard, tncCardContentBinding);

        // Unlike the other sections, the toolbar is one view found directly under the root, with
        // no container step.
        id = R.id.toolbarLayout;
        final MaterialToolbar toolbarLayout = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        // The same MaterialToolbar is passed as both arguments of ToolbarBinding.
        final ToolbarBinding toolbarBinding = new ToolbarBinding(
                toolbarLayout, toolbarLayout);

        id = R.id.voucherInformation;
        final View voucherInformation = ViewBindings.findChildViewById(rootView, id);
        if (voucherInformation == null) {
            throw badLayoutId(rootView.getResources(), id);
        }

        // The voucher card is searched inside the voucherInformation container, and its button and
        // text views are searched inside the card.
        id = R.id.checkoutCartVoucherCard;
        final View checkoutCartVoucherCard = ViewBindings.findChildViewById(voucherInformation, id);
        if (checkoutCartVoucherCard == null) {
            throw badLayoutId(voucherInformation.getResources(), id);
        }

        id = R.id.actionButton;
        final RelativeLayout rlVoucherAction = (RelativeLayout) ViewBindings.findChildViewById(checkoutCartVoucherCard, id);
        if (rlVoucherAction == null) {
            throw badLayoutId(checkoutCartVoucherCard.getResources(), id);
        }

        id = R.id.purchaseOrderVoucherCTAButton;
        final MaterialButton purchaseOrderVoucherCTAButton = (MaterialButton) ViewBindings.findChildViewById(checkoutCartVoucherCard, id);
        if (purchaseOrderVoucherCTAButton == null) {
            throw badLayoutId(checkoutCartVoucherCard.getResources(), id);
        }

        id = R.id.purchaseOrderVoucherCTAText;
        final TextView purchaseOrderVoucherCTATextView = (TextView) ViewBindings.findChildViewById(checkoutCartVoucherCard, id);
        if (purchaseOrderVoucherCTATextView == null) {
            throw badLayoutId(checkoutCartVoucherCard.getResources(), id);
        }

        id = R.id.purchaseOrderVoucherInsertedText;
        final TextView purchaseOrderVoucherInsertedText = (TextView) ViewBindings.findChildViewById(checkoutCartVoucherCard, id);
        if (purchaseOrderVoucherInsertedText == null) {
            throw badLayoutId(checkoutCartVoucherCard.getResources(), id);
        }

        id = R.id.purchaseOrderVoucherValue;
        final TextView purchaseOrderVoucherValue = (TextView) ViewBindings.findChildViewById(checkoutCartVoucherCard, id);
        if (purchaseOrderVoucherValue == null) {
            throw badLayoutId(checkoutCartVoucherCard.getResources(), id);
        }

        id = R.id.voucherAndValueLabels;
        final LinearLayout voucherAndValueLabels = (LinearLayout) ViewBindings.findChildViewById(checkoutCartVoucherCard, id);
        if (voucherAndValueLabels == null) {
            throw badLayoutId(checkoutCartVoucherCard.getResources(), id);
        }

        // Argument order: card, the call-to-action button, three TextViews (call-to-action text,
        // inserted text, value), then the labels LinearLayout. The three TextViews can be swapped
        // without a compile error, so their order matters.
        final VoucherCardContentBinding voucherCardContentBinding = new VoucherCardContentBinding(
                (MaterialCardView) checkoutCartVoucherCard, purchaseOrderVoucherCTAButton,
                purchaseOrderVoucherCTATextView, purchaseOrderVoucherInsertedText,
                purchaseOrderVoucherValue, voucherAndValueLabels);

        final VoucherInformationBinding voucherInformationBinding = new VoucherInformationBinding(
                (LinearLayout) voucherInformation, voucherCardContentBinding);

        // Reached only after every lookup above has succeeded. The root cast to CoordinatorLayout
        // happens here, last, so a wrong root type shows up only once all child lookups have
        // passed.
        return new CartFragmentBinding((CoordinatorLayout) rootView, billingAddressBinding,
                buttonPayment, checkoutScrollView, errorView, focusableView,
                linearRecyclerBinding, linearLayoutAndChildBinding, linearLayoutAndSiblingBinding,
                newsletterCardBinding, textViewBinding, paymentOptionsContainer,
                shippingAddressBinding, sumAndSavingsBinding,
                tncCardBinding, toolbarBinding,
                voucherInformationBinding);
    }

    /**
     * Returns the exception instead of throwing it, so each call site writes throw
     * badLayoutId(...) and the compiler treats the branch as ending there. getResourceName turns
     * the numeric ID into its full name in the form package:type/entry; if the ID is unknown to
     * these resources, it throws Resources.NotFoundException instead.
     */
    @NonNull
    private static NullPointerException badLayoutId(Resources resources, int valueInTheWay) {
        return new NullPointerException("Missing required view with ID: " +
                resources.getResourceName(valueInTheWay));
    }
}
