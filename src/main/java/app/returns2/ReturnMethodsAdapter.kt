/*
 * Lists return methods in a RecyclerView as a single-choice group of radio buttons and keeps the
 * chosen row index in selectedPosition. onCreateViewHolder finds each item view by id and builds
 * the binding. onBindViewHolder fills in the texts, spaces the rows apart and reports the checked
 * row's type and position to selectionListener. A tap moves the selection and re-binds the old and
 * new rows, and that re-bind reports the new choice.
 */
package app.returns2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReturnMethodItemBinding
import app.common.adapter.ListAdapterBase
import app.returns.ReturnType
import app.scroll.dpToPx
import com.zenlebex.R
import com.zenlebex.service.model.ReturnMethod
import formatting.CurrencyFormatter

class ReturnMethodsAdapter(
    var selectedPosition: Int,
    val selectionListener: (ReturnType, Int) -> Unit
) : ListAdapterBase<ReturnMethod, ReturnMethodsAdapter.ReturnMethodViewHolder>() {

    override fun onBindViewHolder(holder: ReturnMethodViewHolder, position: Int) {
        val returnMethod = getItem(position)

        with(holder.itemView) {
            val rec = layoutParams as RecyclerView.LayoutParams
            // Every row except the first gets a 32dp gap above it. Because holders are recycled,
            // the margin is set again on every bind.
            rec.topMargin = if (position != 0) dpToPx(32) else 0
            layoutParams = rec
        }

        with(holder.binding) {
            // The listener runs on every bind of the selected row, including the initial one, not
            // only when the user taps.
            radioButton.isChecked = selectedPosition == position
            if (radioButton.isChecked) {
                // the checked method is reported as the current choice
                selectionListener.invoke(returnMethod.type, position)
            }

            nameText.text = returnMethod.name
            requirementText.text = returnMethod.requirements
            detailsText.text = returnMethod.details
            costText.text = CurrencyFormatter.format(returnMethod.cost)
            radioButton.setOnClickListener {
                // The old row is re-bound unchecked and the new row checked. Say selectedPosition
                // is 0 and row 2 is tapped: row 0 clears, then row 2 re-binds and sends its type
                // and 2 to selectionListener.
                notifyItemChanged(selectedPosition)
                selectedPosition = position
                notifyItemChanged(position)
            }
        }

    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReturnMethodViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_return_method, parent, false)

        // binds the item's views by id and fails on the first one that is missing
        var missingId = R.id.returnMethodCostText
        val costText = ViewBindings.findChildViewById(view, R.id.returnMethodCostText) as TextView?
        if (costText != null) {
            missingId = R.id.returnMethodDetailsTextBox
            val detailsText = ViewBindings.findChildViewById(view, R.id.returnMethodDetailsTextBox) as TextView?
            if (detailsText != null) {
                missingId = R.id.returnMethodNameText
                val nameText = ViewBindings.findChildViewById(view, R.id.returnMethodNameText) as TextView?
                if (nameText != null) {
                    missingId = R.id.returnMethodRadioBox
                    // The radio box is only checked for presence. It is not passed to the binding.
                    if (ViewBindings.findChildViewById(view, R.id.returnMethodRadioBox) as RelativeLayout? != null) {
                        missingId = R.id.returnMethodRadioButton
                        val radioButton = ViewBindings.findChildViewById(view, R.id.returnMethodRadioButton) as RadioButton?
                        if (radioButton != null) {
                            missingId = R.id.returnMethodRequirementText
                            val requirementText = ViewBindings.findChildViewById(view, R.id.returnMethodRequirementText) as TextView?
                            if (requirementText != null) {
                                val root = view as ConstraintLayout
                                val binding = ReturnMethodItemBinding(
                                    root,
                                    costText,
                                    detailsText,
                                    nameText,
                                    radioButton,
                                    requirementText
                                )
                                return ReturnMethodViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that came back null. If the name text is
        // absent, for example, the message names returnMethodNameText.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class ReturnMethodViewHolder(val binding: ReturnMethodItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val viewType = 0
        }
    }
}
