/*
 * Lists legal links in a RecyclerView. Each link's title is shown in a row made of a single
 * TextView, and a click listener is attached on every bind.
 */
package app.legal2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPairBinding2 as TextPairBinding
import app.common.adapter.ListAdapterBase
import com.zenlebex.R
import com.zenlebex.models.legal.LegalLink

class LegalLinkAdapter : ListAdapterBase<LegalLink, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutInflater.from(parent.context).inflate(R.layout.item_legal_link, parent, false)
            .let { view ->
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The inflated root is passed as both arguments, so the root of item_legal_link
                // must be a TextView or the cast throws.
                TextPairBinding(
                    view as TextView,
                    view as TextView,
                )
            }
        return LegalLinkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LegalLinkViewHolder
        val link = getItem(position)
        val binding = holder.binding
        binding.text.setText(link.title)
        // A new listener on each bind replaces the previous one, so a recycled row never acts on
        // the link it showed before.
        val listener = LegalLinkClickListener(holder, binding, link)
        binding.root.setOnClickListener(listener)
    }

    inner class LegalLinkViewHolder(
        val binding: TextPairBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
