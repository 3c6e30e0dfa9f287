/*
 * Fills a footer row with all footnotes from FootnotesHolder, built around the footer_legal_text
 * string, and shows the separator. The position argument is ignored, so every footer row shows the
 * same text.
 */
package campaign.viewholders

import com.zenlebex.R
import com.zenlebex.models.FootnotesHolder
import com.zenlebex.ui.components.campaigns.CampaignAdapter

import app.binding.FooterBinding
import app.scroll.setVisibleIf
class FootnotesViewHolder(
    val binding: FooterBinding,
    val footnotesHolder: FootnotesHolder
) : CampaignAdapter.ItemViewHolder(
    binding.root
) {
    override fun bind(position: Int) {
        val context = binding.root.context
        val footerText = context.getString(R.string.footer_legal_text)
        binding.footerSeparator.setVisibleIf(true)
        val allFootnotes = footnotesHolder.getAllFootNotesText(footerText)
        binding.footnotesText.text = allFootnotes
    }
}
