package campaign.viewholders

import com.zenlebex.ui.components.campaigns.CampaignAdapter

/**
 * The newsletter card's answers: yes subscribes and reports whether it worked, no only dismisses.
 */
fun CampaignAdapter.CampaignActionListener.onNewsletterSubscribe(position: Int, callback: (Boolean) -> Unit) =
    onReminderToggle(true, position, callback)

fun CampaignAdapter.CampaignActionListener.onNewsletterDismiss(position: Int, callback: (Boolean) -> Unit) =
    onReminderToggle(false, position, callback)
