/*
 * Hosts the card-choice screen. It inflates the layout, builds a CreditCardsPresenter and wires a
 * CreditCardAdapter whose taps go to the attached presenter. The presenter answers through
 * showCards, which fills the adapter, and through forwardAddCreditCard, which passes the add-card
 * request on to the listener.
 */
package creditcards

import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CreditCardsBinding
import app.binding.ToolbarBinding
import app.di.AppComponent
import app.scroll.visibleIf
import com.zenlebex.R
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.models.payment.PaymentOptions
import com.zenlebex.ui.components.checkout.card.CreditCardsPresenter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.mvp.BaseFragment2
import app.mvp.BaseView

class CreditCardsFragment : BaseFragment2(), CreditCardSelectionView {
    /**
     * Assigned in injectDependencies; because it is lateinit, getPresenter or the add-card click
     * throws if they run before that.
     */
    lateinit var creditCardSelectionPresenter: CreditCardsPresenter

    /**
     * Must be set by whoever creates the fragment before setupView runs, since setupView hands it
     * straight to the presenter and an unset lateinit throws.
     */
    lateinit var paymentOptions: PaymentOptions
    lateinit var adapter: CreditCardAdapter
    var actionUrl: String = ""
    var listener: PaymentSelectionHost? = null
    override val binding get() = super.binding as CreditCardsBinding

    companion object {
        const val defaultCode = 0
    }

    /**
     * Looks up each required child in turn and records the id being searched in missingId, so a
     * missing view yields an exception naming that id. app_bar_layout is only checked for presence
     * and is not kept in the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CreditCardsBinding {
        val view = inflater.inflate(R.layout.fragment_credit_cards, container, false)
        // Id of the first child view that could not be found
        var missingId = R.id.addNewCreditCardButton
        val addNewCreditCardButton = ViewBindings.findChildViewById<View>(view, R.id.addNewCreditCardButton) as FloatingActionButton?
        if (addNewCreditCardButton != null) {
            missingId = R.id.app_bar_layout
            if ((ViewBindings.findChildViewById<View>(view, R.id.app_bar_layout) as AppBarLayout?) != null) {
                val root = view as CoordinatorLayout
                missingId = R.id.list_credit_cards
                val listCreditCards = ViewBindings.findChildViewById<View>(view, R.id.list_credit_cards) as RecyclerView?
                if (listCreditCards != null) {
                    missingId = R.id.toolbarLayout
                    val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarLayout)
                    if (toolbarView != null) {
                        val toolbar = toolbarView as MaterialToolbar
                        val toolbarBinding = ToolbarBinding(toolbar, toolbar)
                        return CreditCardsBinding(root, addNewCreditCardButton, listCreditCards, toolbarBinding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getPresenter(): BaseView<CreditCardSelectionView>? = creditCardSelectionPresenter

    /**
     * Must run before the presenter is read; only the tracking source is taken from the app
     * component.
     */
    override fun injectDependencies() {
        val appComponent = requireAppComponent() as AppComponent
        creditCardSelectionPresenter = CreditCardsPresenter(
            trackingUtils = appComponent.trackerSource.get()
        )
    }

    override fun setupView() {
        binding.toolbarLayout.toolbarActionbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            title = getString(R.string.cc_choose)
        }
        // The starting selection is the listener's selectedIndex, or row 0 when no listener is
        // set. Taps are forwarded as (position, card) to match the parameter order of
        // onCardSelected.
        adapter = CreditCardAdapter(listener?.selectedIndex
            ?: 0) { card, positionId ->
            (attachedPresenter as CreditCardSelectionPresenter?)?.onCardSelected(positionId, card)
        }
        binding.listCreditCards.adapter = adapter
        binding.addNewCreditCardButton.visibleIf = true
        binding.addNewCreditCardButton.setOnClickListener {
            // Unlike the calls below, this goes to the injected presenter directly rather than
            // through attachedPresenter.
            creditCardSelectionPresenter.onAddPaymentCardClicked()
        }
        (attachedPresenter as CreditCardSelectionPresenter?)?.attachListener(listener)
        (attachedPresenter as CreditCardSelectionPresenter?)?.loadPaymentOptions(paymentOptions, actionUrl)
    }

    override fun showCards(cards: List<PaymentOption>) {
        adapter.setItems(cards)
    }

    /**
     * Does nothing when no listener is set.
     */
    override fun forwardAddCreditCard(paymentOptionId: Int, addCreditCardActionUrl: String, list: List<String>) {
        listener?.openAddCreditCard(paymentOptionId, addCreditCardActionUrl, list)
    }
}
