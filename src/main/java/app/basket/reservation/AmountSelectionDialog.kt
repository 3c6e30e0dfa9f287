/*
 * Bottom sheet that lists the quantities from 1 up to a maximum as text rows. The caller sets the
 * entry fields and localMode before showing it. When the presenter asks, populateAmounts reads
 * maxCountPerOrder from the guest entry in localMode and from the member entry otherwise. A tapped
 * row reaches onSelect, which writes the quantity to the matching target and closes the sheet.
 */
package app.basket.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.basket2.LocalBasketEntry
import app.binding.LabelValueBinding
import app.binding.RelativeListBinding
import app.rx.functions.BasketEntryListener
import app.ui.click.ClickDispatcher
import com.zenlebex.R
import com.zenlebex.service.model.BasketEntry
import com.zenlebex.ui.components.basket.dialogs.AmountSelectionDialogPresenter

/**
 * Quantity picker for one basket row, from 1 up to the entry's per-order maximum. For a member
 * basket entry the choice goes to [listener]; in [localMode] the guest entry takes the new
 * quantity and is handed to [changeQuantityRequestedListener].
 */
class AmountSelectionDialog : app.mvp.PresenterHolder(), AmountSelectionView {

    @JvmField var entry: BasketEntry? = null
    @JvmField var listener: BasketEntryListener? = null
    @JvmField var localBasketEntry: LocalBasketEntry? = null
    @JvmField var changeQuantityRequestedListener: ((LocalBasketEntry) -> Unit)? = null
    /**
     * Chooses which pair is read: localBasketEntry with changeQuantityRequestedListener when true,
     * entry with listener when false.
     */
    @JvmField var localMode: Boolean = false

    /**
     * providePresenter reads this field, so it throws if it is called before injectDependencies
     * has set it.
     */
    lateinit var amountSelectionPresenter: AmountSelectionDialogPresenter

    override fun injectDependencies() {
        amountSelectionPresenter = AmountSelectionDialogPresenter(appComponent().trackerSource.get())
    }

    override fun providePresenter(): AmountSelectionDialogPresenter = amountSelectionPresenter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RelativeListBinding =
        RelativeListBinding.inflate(layoutInflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun populateAmounts() {
        // Example: a maximum of 3 gives the rows 1, 2 and 3. A missing entry or a maximum of 0
        // gives the empty range 1..0 and so an empty list.
        val maximum = if (localMode) localBasketEntry?.maxCountPerOrder ?: 0 else entry?.maxCountPerOrder ?: 0
        (binding as RelativeListBinding).recycler.adapter = AmountAdapter((1..maximum).map { it.toString() })
    }

    /**
     * One row per quantity; a tap reaches [onSelect] through the shared click dispatcher.
     */
    inner class AmountAdapter(private val amounts: List<String>) : RecyclerView.Adapter<AmountAdapter.AmountViewHolder>() {

        inner class AmountViewHolder(val binding: LabelValueBinding) : RecyclerView.ViewHolder(binding.getRoot())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AmountViewHolder(LabelValueBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = amounts.size

        override fun onBindViewHolder(holder: AmountViewHolder, position: Int) {
            holder.binding.value.text = amounts[position]
            // The listener is made anew on each bind, so a recycled row reports the amount it
            // shows now.
            holder.binding.value.setOnClickListener(ClickDispatcher(1, this, amounts[position]))
        }

        /**
         * In localMode the entry object itself is changed before the listener gets it. The sheet
         * closes even when the targeted entry or listener is null.
         */
        fun onSelect(quantity: Int) {
            if (localMode) {
                localBasketEntry?.let {
                    it.quantity = quantity
                    changeQuantityRequestedListener?.invoke(it)
                }
            } else {
                entry?.let { listener?.onQuantityChanged(it, quantity) }
            }
            dismiss()
        }
    }
}
