/*
 * This screen lets the user choose how to send back chosen order items. onCreate restores the
 * parceled items, and onStart unwraps them and passes them, with the order ids and country, to the
 * presenter. The presenter calls back showReturnMethods, which fills the thumbnail list and the
 * methods list. The confirm button submits the request, and the presenter drives showViewState and
 * openReturnInstructions. Dependencies must be injected before the presenter, image loader or
 * binding are used, because those fields are lateinit.
 */
package com.zenlebex.ui.components.orders.returns.method

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import app.mvp.BaseActivity
import com.zenlebex.R
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ReturnItemWrapper
import com.zenlebex.service.model.ReturnMethod
import com.zenlebex.service.model.ReturnsRequestResult
import com.zenlebex.ui.common.views.StatusView
import com.zenlebex.ui.components.orders.returns.instruction.OrderReturnInstructionsActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import app.setup.ConfigProvider
import app.binding.ConstraintListBinding
import app.binding.ConstraintRecyclerBinding
import app.binding.FrameLayoutAltBinding
import databinding.ReturnMethodsBinding
import app.binding.StatusBinding
import app.binding.ToolbarBinding
import app.di.AppComponent
import app.scroll.setVisibleIf
import app.glide.ImageLoader
import app.returns.ReturnsIntentConfigurator
import app.returns2.ReturnMethodsAdapter
import app.returns2.ReturnMethodsView as ReturnMethodsPresenterContract
import app.returns2.ReturnTypeSelectionHandler
import org.parceler.Parcels
import app.returns.ReturnType
import app.basket.reservation.ImageSliderAdapter
import java.math.BigDecimal

class ReturnMethodsActivity : BaseActivity(),
    ReturnMethodsView {
    private lateinit var returnMethodsPresenter: ReturnMethodsPresenter
    private lateinit var itemThumbnailsAdapter: ImageSliderAdapter
    private lateinit var returnMethodsAdapter: ReturnMethodsAdapter
    /**
     * Set in injectDependencies and used in showReturnMethods to build the thumbnail image request
     * manager.
     */
    lateinit var imageLoader: ImageLoader
    /**
     * Assigned only in onStart, and only when the intent carries an order_country extra. It is
     * read right after in onStart and in showReturnMethods, so on the first start without that
     * extra the lateinit read throws.
     */
    lateinit var orderCountry: Address.Country
    /**
     * Holds the parceled list of ReturnItemWrapper. It stays null when neither the saved state nor
     * the intent has a return_items entry, and then onStart sends nothing to the presenter.
     */
    private var returnItemsParcel: Parcelable? = null

    companion object {
        const val defaultPosition: Int = 0
    }

    // Inflates the layout and binds its views, failing on the first one that is missing.
    override fun createBinding(): ReturnMethodsBinding {
        val view = layoutInflater.inflate(R.layout.activity_return_methods, null, false)
        // The app bar is only checked for presence; it is not passed into the returned binding.
        if (ViewBindings.findChildViewById(view, R.id.app_bar_layout) as AppBarLayout? == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.app_bar_layout)
            )
        }
        val button = ViewBindings.findChildViewById(view, R.id.buttonConfirmReturns) as MaterialButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.buttonConfirmReturns)
            )
        val buttonContainer = ViewBindings.findChildViewById(view, R.id.confirmationButtonContainer) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.confirmationButtonContainer)
            )
        val returnItemsCardView = ViewBindings.findChildViewById(view, R.id.returnItemsCardLayout) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.returnItemsCardLayout)
            )
        // The title is looked up inside the card view, not the root. Both cards use the id
        // cardTitle, so searching within each card finds that card's own title.
        if (ViewBindings.findChildViewById(returnItemsCardView, R.id.cardTitle) as TextView? == null) {
            throw NullPointerException(
                "Missing required view with ID: " + returnItemsCardView.resources.getResourceName(R.id.cardTitle)
            )
        }
        val selectedItemsRecycler = ViewBindings.findChildViewById(returnItemsCardView, R.id.recyclerViewReturnSelectedItems) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    returnItemsCardView.resources.getResourceName(R.id.recyclerViewReturnSelectedItems)
            )
        // The card root must be a ConstraintLayout or the cast throws. Its recycler is reached
        // later as returnItemsCardLayout.recycler.
        val returnItemsCard = ConstraintListBinding(returnItemsCardView as ConstraintLayout, selectedItemsRecycler)
        val returnMethodsCardView = ViewBindings.findChildViewById(view, R.id.returnMethodsCardLayout) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.returnMethodsCardLayout)
            )
        if (ViewBindings.findChildViewById(returnMethodsCardView, R.id.cardTitle) as TextView? == null) {
            throw NullPointerException(
                "Missing required view with ID: " + returnMethodsCardView.resources.getResourceName(R.id.cardTitle)
            )
        }
        val methodsRecycler = ViewBindings.findChildViewById(returnMethodsCardView, R.id.recyclerViewReturnMethods) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    returnMethodsCardView.resources.getResourceName(R.id.recyclerViewReturnMethods)
            )
        // The methods card is wrapped the same way; showReturnMethods attaches the methods adapter
        // to its recycler.
        val returnMethodsCard = ConstraintRecyclerBinding(returnMethodsCardView as ConstraintLayout, methodsRecycler)
        if (ViewBindings.findChildViewById(view, R.id.returnOptionsScrollView) as NestedScrollView? == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.returnOptionsScrollView)
            )
        }
        val stateView = ViewBindings.findChildViewById(view, R.id.stateLayout) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.stateLayout)
            )
        // The state view must be a StatusView. It serves as both the binding's root and its
        // statusView, which showViewState drives.
        val statusView = stateView as StatusView
        val stateLayout = StatusBinding(statusView, statusView)
        val toolbarView = ViewBindings.findChildViewById(view, R.id.toolbarLayout) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbarLayout)
            )
        val toolbarLayout = toolbarView as MaterialToolbar
        // The toolbar view is also the binding's root, which initViews reads as rootView.
        val toolbarBinding = ToolbarBinding(toolbarLayout, toolbarLayout)
        // The inflated root must be a CoordinatorLayout for this cast to succeed.
        return ReturnMethodsBinding(
            view as CoordinatorLayout,
            button,
            buttonContainer,
            returnItemsCard,
            returnMethodsCard,
            stateLayout,
            toolbarBinding
        )
    }

    /**
     * This returns the instance built in injectDependencies, so injection has to run before the
     * base asks for the presenter.
     */
    override fun providePresenter() = returnMethodsPresenter

    override fun injectDependencies() {
        (appComponent() as AppComponent)
            .let {
                returnMethodsPresenter = ReturnMethodsPresenter(
                    it.trackerProvider.get(),
                    it.createCatalogRepository(),
                    ConfigProvider.provideRemoteConfig(it.component)
                )
                imageLoader = it.imageLoader.get()
            }
    }

    override fun isBackEnabled(): Boolean = true

    override fun initViews() {
        // Relies on createBinding having run, because it takes the screen toolbar from the
        // binding's root.
        val binding = this.binding as ReturnMethodsBinding
        toolbar = binding.toolbarLayout.rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved state is checked first, so a recreated activity uses its stored items rather
        // than the launch intent's.
        returnItemsParcel =
            savedInstanceState?.getParcelable<Parcelable>("return_items")
                ?: intent.getParcelableExtra<Parcelable>("return_items")
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every start, so each return to the screen sends the details to the
        // presenter again. That triggers showReturnMethods, which rebuilds both adapters.
        returnItemsParcel?.let { returnItems ->
            val returnItemWrappers: List<ReturnItemWrapper> =
                Parcels.unwrap(returnItems)
            // Missing id extras become empty strings rather than null.
            val orderGroupId = intent.getStringExtra("order_group_id").orEmpty()
            val orderNumber = intent.getStringExtra("order_id").orEmpty()
            // Without the extra, the country keeps any value from an earlier start.
            intent.getSerializableExtra("order_country")?.let {
                orderCountry = it as Address.Country
            }
            (presenter as ReturnMethodsPresenterContract?)?.showReturnDetails(
                returnItemWrappers,
                orderGroupId,
                orderNumber,
                orderCountry
            )
        }
    }

    /**
     * Both methods get the same title text, chosen by isAustria: the Austrian post text when true,
     * otherwise the Hermes/DHL text.
     */
    override fun showReturnMethods(
        items: ArrayList<String?>?,
        isAustria: Boolean,
        offerToAustria: Boolean,
        offerToGermany: Boolean
    ) {
        setTitle(R.string.order_item_return_select_method_activity_title)
        with(binding as ReturnMethodsBinding) {
            val requestManager = imageLoader.fromContext(this@ReturnMethodsActivity)
            // One thumbnail layout is inflated here and checked for itemImage. Its single
            // FrameLayoutAltBinding is handed to the slider adapter.
            val thumbnailView = layoutInflater.inflate(
                R.layout.item_returns_thumbnail_slider, null, false
            )
            if (ViewBindings.findChildViewById(thumbnailView, R.id.itemImage) as ImageView? == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + thumbnailView.resources.getResourceName(R.id.itemImage)
                )
            }
            itemThumbnailsAdapter = ImageSliderAdapter(
                requestManager,
                FrameLayoutAltBinding(thumbnailView as FrameLayout)
            )
            returnItemsCardLayout.recycler.adapter = itemThumbnailsAdapter
            itemThumbnailsAdapter.setItems(items)

            // The selected position comes from the presenter, so a rebuild keeps the user's
            // earlier choice. It falls back to 0 when there is no presenter.
            val selectedPosition =
                (presenter as ReturnMethodsPresenterContract?)?.getSelectedPosition() ?: 0
            returnMethodsAdapter = ReturnMethodsAdapter(
                selectedPosition,
                ReturnTypeSelectionHandler(this@ReturnMethodsActivity)
            )
            returnMethodsCardLayout.recycler.adapter = returnMethodsAdapter
            // Every method offered here has a price of zero.
            val returnPrice = BigDecimal.ZERO
            val methodList = arrayListOf<ReturnMethod>().apply {
                // The QR code method is added first, and only when the order country's flag allows
                // it. For example, AT with offerToAustria true gives [QR_CODE, LABEL]. AT with
                // only offerToGermany true gives [LABEL].
                if ((orderCountry == Address.Country.DE && offerToGermany) || (orderCountry == Address.Country.AT && offerToAustria)) {
                    add(
                        ReturnMethod(
                            getString(
                                if (isAustria)
                                    R.string.order_item_return_with_post_at
                                else
                                    R.string.order_item_return_with_hermes_dhl
                            ),
                            getString(R.string.order_item_return_method_print_qr_code_requirements),
                            getString(R.string.order_item_return_method_print_qr_code_details),
                            returnPrice,
                            ReturnType.QR_CODE
                        )
                    )
                }
                // The printed-label method is always offered, and it is always last.
                add(
                    ReturnMethod(
                        getString(
                            if (isAustria)
                                R.string.order_item_return_with_post_at
                            else
                                R.string.order_item_return_with_hermes_dhl
                        ),
                        getString(R.string.order_item_return_method_print_label_requirements),
                        getString(R.string.order_item_return_method_print_label_details),
                        returnPrice,
                        ReturnType.LABEL
                    )
                )
            }
            returnMethodsAdapter.setItems(methodList)
            // Each call replaces the earlier click listener, so one tap submits one request.
            buttonConfirmReturns.setOnClickListener {
                (presenter as ReturnMethodsPresenterContract?)?.submitReturnRequest()
            }
        }
    }

    /**
     * The three flags act independently, so loading, error and retry can each be shown in the same
     * call.
     */
    override fun showViewState(showLoading: Boolean, showError: Boolean, showRetry: Boolean) {
        with(binding as ReturnMethodsBinding) {
            if (showLoading) {
                stateLayout.statusView.showLoading()
            }
            if (showError) {
                // The error view's action calls refresh, which sends the same request again.
                stateLayout.statusView.showError {
                    (presenter as ReturnMethodsPresenterContract?)?.refresh()
                }
            }
            if (showRetry) {
                stateLayout.statusView.showRetry()
            }
            // The confirm button hides during loading or error. A retry-only call, such as
            // showViewState(showRetry = true), leaves it visible.
            confirmationButtonContainer.setVisibleIf(!showLoading && !showError)
        }
    }

    override fun openReturnInstructions(
        result: ReturnsRequestResult,
        orderGroupId: String?,
        orderCountry: Address.Country?,
        orderReturnType: ReturnType
    ) {
        // The configurator is invoked on the intent to add the result, group id, country and
        // return type before the activity starts. A null options bundle is passed to
        // startActivity.
        val params = ReturnsIntentConfigurator(
            result,
            orderGroupId,
            orderCountry,
            orderReturnType
        )
        val intent = Intent(this, OrderReturnInstructionsActivity::class.java)
        params.invoke(intent)
        startActivity(intent, null)
    }
}
