package app.basket.reservation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import app.binding.BasketReservationBinding
import app.binding.PromotionBinding
import app.di.AppComponent
import app.setup.ConfigProvider as RemoteConfigFactory
import app.basket3.ProductBasketPresenter
import com.zenlebex.ui.base.BasePresenter
import app.mvp.PresenterHolder
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import com.zenlebex.service.model.ProductsFilterCriteria
import com.zenlebex.ui.components.basket.BasketActivity
import com.zenlebex.ui.components.basket.dialogs.BasketReservationPresenter
import com.zenlebex.ui.components.product.list.ProductSetActivity
import com.google.android.material.button.MaterialButton
import androidx.viewbinding.ViewBinding

/**
 * Reservation dialog view.
 */
class BasketReservationDialog : PresenterHolder(), BasketReservationView {

    /**
     * Assigned in injectDependencies, which must run before createPresenter reads it.
     */
    lateinit var basketReservationPresenter: BasketReservationPresenter
    /**
     * Must be assigned before onViewCreated, which hands it to the presenter; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var basketHelper: ProductBasketPresenter
    /**
     * The sheet's title where the caller gives one; otherwise the layout's title stays.
     */
    var title: String = ""

    /**
     * Closes the dialog.
     */
    override fun dismissDialog() {
        // dialog is null when the fragment has no dialog, and then nothing happens.
        dialog?.dismiss()
    }

    /**
     * Inflates the dialog layout and binds its required views.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToParent is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.dialog_basket_reservation, container, false)
        // Tracks the view checked in the current step, so the exception names the first required
        // view not found.
        var missingId = R.id.btnNegative
        val btnNegative = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnNegative)
        if (btnNegative != null) {
            missingId = R.id.btnPositive
            val btnPositive = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnPositive)
            if (btnPositive != null) {
                missingId = R.id.dialogBody
                // dialogBody and dialogButtons are only checked for presence; the binding does not
                // keep them.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.dialogBody) != null) {
                    missingId = R.id.dialogButtons
                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.dialogButtons) != null) {
                        missingId = R.id.dialogPromotion
                        val promotionView = ViewBindings.findChildViewById<View>(view, R.id.dialogPromotion)
                        if (promotionView != null) {
                            val dialogPromotion = PromotionBinding.bind(promotionView)
                            // dialogTitle is checked only after the promotion binding is built,
                            // and is not kept either.
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.dialogTitle) != null) {
                                // The layout root must be a LinearLayout, otherwise this cast
                                // throws ClassCastException.
                                return BasketReservationBinding(view as LinearLayout, btnNegative, btnPositive, dialogPromotion)
                            }
                            missingId = R.id.dialogTitle
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createPresenter(): BasePresenter<BasketReservationView> = basketReservationPresenter

    private fun basketActivityComponent() = appComponent()

    /**
     * Performs dependency injection using the available [AppComponent].
     */
    override fun injectDependencies() {
        // Throws ClassCastException if the component is not an AppComponent.
        basketReservationPresenter = (basketActivityComponent() as AppComponent).let {
            BasketReservationPresenter(
                basketStorage = it.createStorage(),
                appTracker = it.trackerSource.get(),
                remoteConfig = RemoteConfigFactory.provideRemoteConfig(it.appModule),
                networkHelper = it.createNetworkHelper()
            )
        }
        // The presenter reads the helper as soon as it is attached, before onViewCreated hands it on.
        basketReservationPresenter.basketHelper = basketHelper
    }

    /**
     * Sets the bottom sheet dialog style.
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, hence onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    /**
     * Notifies the presenter that the dialog is being dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (presenter as BasketReservationPresenterApi?)?.onDialogDismissed()
    }

    /**
     * Notifies the presenter that a [ProductBasketPresenter] has been assigned.
     *
     * @param view [View] that this dialog is drawn to.
     * @param savedInstanceState Saved instance state bundle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (title.isNotEmpty()) view.findViewById<TextView>(R.id.dialogTitle).text = title
        (presenter as BasketReservationPresenterApi?)?.setBasketHelper(basketHelper)
    }

    /**
     * Sets the promotion banner, shows it and sets the appropriate click handlers.
     *
     * @param message Promotion message.
     * @param actionText Promotion action label.
     */
    override fun showPromotion(message: String, actionText: String) {
        (binding as BasketReservationBinding).apply {
            // Button handlers are attached here rather than when the view is created.
            btnNegative.setOnClickListener { dismissDialog() }
            btnPositive.setOnClickListener { openBasket() }
            // An empty message leaves the banner unchanged, and an empty actionText leaves the
            // action unchanged; neither is hidden here.
            if (message.isNotEmpty()) {
                dialogPromotion.itemShippingPromoBanner.setVisibleOrGone(true)
                dialogPromotion.message.text = message
                if (actionText.isNotEmpty()) {
                    dialogPromotion.promotionAction.setVisibleOrGone(true)
                    dialogPromotion.promotionAction.text = actionText
                    dialogPromotion.promotionAction.setOnClickListener {
                        (presenter as BasketReservationPresenterApi?)?.onPromotionActionClicked()
                    }
                }
            }
        }
    }

    /**
     *  Redirects the user to the product set view specified by the [criteria] and
     *  closes the dialog.
     *
     *  @param criteria Products filter criteria.
     */
    override fun openProductSet(criteria: ProductsFilterCriteria) {
        // context may be null here, whereas openBasket uses requireContext, which throws when the
        // fragment is detached.
        ProductSetActivity.Launcher.start(context, criteria, false, "")
        // The dialog is closed only after the launch call returns.
        dismissDialog()
    }

    /**
     *  Redirects the user to the [BasketActivity] and closes the dialog.
     */
    override fun openBasket() {
        BasketActivity.start(requireContext())
        dismissDialog()
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}

private val PromotionBinding.itemShippingPromoBanner
    get() = container
