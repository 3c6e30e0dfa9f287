/*
 * Shows newsletter options as switch rows followed by one footer row, and passes each switch click
 * to the callback given to the constructor. Item count and view type work together: the footer
 * sits at position items.size, so it exists only when there is at least one option.
 */
package app.listeners

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.common.adapter.ListAdapterBase
import app.binding.SwitchOptionBinding
import app.binding.TextViewOnlyBinding
import com.zenlebex.R
import com.zenlebex.service.model.newsletter.NewsLetterOption

class NewsletterAdapter(val onOptionToggled: (Int, NewsLetterOption) -> Unit) :
    ListAdapterBase<NewsLetterOption, RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // The extra slot is the footer, so three options give a count of 4. An empty list shows
        // nothing, not even the footer.
        return if (items.isEmpty()) 0 else items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 2 marks the footer in the last position. With 3 options, position 3 is the footer
        // and positions 0 to 2 are options.
        return if (position == items.size) 2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Any type other than the two that getItemViewType returns throws.
        return when (type) {
            1 -> OptionViewHolder(
                SwitchOptionBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_settings_option_switch,
                            parent,
                            false
                        )
                )
            )
            2 -> FooterViewHolder(
                TextViewOnlyBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.item_newsletter_footer,
                            parent,
                            false
                        )
                )
            )
            else -> throw IllegalArgumentException("Invalid view type: ${type}")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows have nothing to bind, so only option holders read an item. This also keeps
        // getItem away from the footer position, which is past the end of items.
        if (holder is OptionViewHolder) {
            val option = getItem(position)
            with(holder.binding) {
                this.switchOption.text = option.name
                description.text = option.description
                val selected = option.selected
                switchOption.isChecked = selected
                // The listener captures the position and option at bind time and hands both to
                // onOptionToggled.
                switchOption.setOnClickListener { onOptionToggled(position, option) }
            }
        }
    }

    /**
     * We need to know the binding type in order to set listeners to
     * views.
     */
    inner class OptionViewHolder(val binding: SwitchOptionBinding) :
        RecyclerView.ViewHolder(binding.root)

    /** The footer we want to show */
    inner class FooterViewHolder(binding: TextViewOnlyBinding) :
        RecyclerView.ViewHolder(binding.textView)

}
