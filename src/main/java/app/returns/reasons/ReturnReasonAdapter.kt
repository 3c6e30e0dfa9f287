/*
 * Shows return reasons as single-TextView rows. The row whose label equals selectedReason is
 * highlighted, and a tapped reason is passed to onReasonClick. Items come from ListAdapterBase
 * through getItem.
 */
package app.returns.reasons

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextViewPairAltBinding
import app.common.adapter.ListAdapterBase
import com.zenlebex.R
import com.zenlebex.service.model.ReturnReason

class ReturnReasonAdapter(
    val selectedReason: String,
    val onReasonClick: (ReturnReason) -> Unit
) : ListAdapterBase<ReturnReason, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_return_reason, parent, false)
            ?: throw NullPointerException("rootView")
        // The item layout consists of a single TextView that is both root and label.
        val textView = view as TextView
        // Both binding fields point at the same TextView, so firstText and secondText are
        // interchangeable below.
        return ReasonViewHolder(TextViewPairAltBinding(textView, textView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bind = holder as ReasonViewHolder
        val reason = getItem(position)

        bind.binding.secondText.text = reason.label

        bind.binding.apply {
            // Matching is by exact label, so reasons that share a label are all highlighted; both
            // branches set a color so a recycled row never keeps an old highlight.
            if (reason.label == selectedReason) {
                secondText.setBackgroundColor(firstText.resources.getColor(R.color.mc_theme_secondary_variant_2))
            } else {
                secondText.setBackgroundColor(firstText.resources.getColor(R.color.md_theme_surface))
            }
        }

        // The listener is set again on every bind, so a recycled row reports its current reason.
        bind.binding.secondText.setOnClickListener {
            onReasonClick(reason)
        }
    }

    inner class ReasonViewHolder(val binding: TextViewPairAltBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        const val VIEW_TYPE = 0
    }
}
