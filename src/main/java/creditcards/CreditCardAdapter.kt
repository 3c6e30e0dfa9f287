/*
 * Shows payment options as a list of selectable card rows and reports each tap through
 * onCardChosen. The choice is kept as a row position in selectedId, not as an id of the option.
 * Binding checks a row's radio button when its position equals selectedId. A tap sets selectedId,
 * calls the callback, then redraws all rows. View holders are built by looking up two required
 * child views by id; when either is missing, creation throws.
 */
package creditcards

import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CreditCardItemBinding
import app.common.adapter.ListAdapterBase
import app.scroll.visibleOrGone
import com.zenlebex.R
import com.zenlebex.models.payment.PaymentOption
import com.zenlebex.tracking.BundleBuilder
import com.google.android.material.card.MaterialCardView

class CreditCardAdapter(initialSelected: Int, val onCardChosen: (PaymentOption, Int) -> Unit) : ListAdapterBase<PaymentOption, RecyclerView.ViewHolder>() {
    /**
     * Row position of the chosen card. It starts at the caller's value, for example 0, and is
     * replaced by the tapped row's position on each click.
     */
    var selectedId: Int = initialSelected

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as CardViewHolder
        val item = getItem(position)
        val binding = vh.binding
        binding.radioButtonCreditCard.visibleOrGone = true
        binding.radioButtonCreditCard.isChecked = selectedId == position
        binding.radioButtonCreditCard.isClickable = selectedId == position
        binding.creditCardInformation.text = item.label
        binding.root.setOnClickListener {
            selectedId = position
            onCardChosen(item, position)
            // A full refresh is needed because the previously checked row must also rebind, so
            // that its radio button clears.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = BundleBuilder.inflateView(parent, R.layout.item_credit_card, parent, false)
        val root = view as MaterialCardView
        // Id of the first child view that could not be found
        var missingId = R.id.creditCardInformation
        val creditCardInformation = ViewBindings.findChildViewById<View>(view, R.id.creditCardInformation) as TextView?
        if (creditCardInformation != null) {
            missingId = R.id.radioButtonCreditCard
            val radioButtonCreditCard = ViewBindings.findChildViewById<View>(view, R.id.radioButtonCreditCard) as RadioButton?
            if (radioButtonCreditCard != null) {
                return CardViewHolder(CreditCardItemBinding(root, creditCardInformation, radioButtonCreditCard))
            }
        }
        // missingId names the first id not found: creditCardInformation if the label is absent,
        // otherwise radioButtonCreditCard.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class CardViewHolder(val binding: CreditCardItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val defaultFlag = 0
        }
    }
}
