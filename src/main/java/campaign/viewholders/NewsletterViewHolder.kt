package campaign.viewholders

import android.animation.Animator
import databinding.ItemDialogCardBinding as NewsletterItemBinding
import app.scroll.setBoldHighlightedText
import app.scroll.setGoneOrInvisible
import app.scroll.setVisibleOrGone
import com.zenlebex.R
import com.zenlebex.service.model.newsletter.Newsletter
import com.zenlebex.ui.components.campaigns.CampaignAdapter

/**
 * Binds a Newsletter item: subscribe, dismiss, and a success animation that opens the campaign
 * when it finishes.
 */
class NewsletterViewHolder(
    private val binding: NewsletterItemBinding,
    private val adapter: CampaignAdapter,
    private val actionListener: CampaignAdapter.CampaignActionListener
) : CampaignAdapter.ItemViewHolder(binding.root) {

    override fun bind(position: Int) {
        // Throws ClassCastException if the item at this position is not a Newsletter.
        val newsletter = adapter.getItem(position) as Newsletter

        binding.apply {
            title.text = newsletter.title
            bannerText.setBoldHighlightedText(newsletter.message)

            ctaButton.setOnClickListener {
                // Updates the view state once the registration result is known
                actionListener.onNewsletterSubscribe(position) { success ->
                    progressView.setGoneOrInvisible(true)

                    if (success) {
                        cta.setGoneOrInvisible(true)
                        thanks.setVisibleOrGone(true)
                        animationView.playAnimation()
                    } else {
                        cta.setVisibleOrGone(true)
                    }
                }
            }
            closeButton.setOnClickListener {
                // The dismiss result is ignored here.
                actionListener.onNewsletterDismiss(position) {}
            }

            animationView.apply {
                setAnimation(root.context.getString(R.string.newsletter_animation_file_name))
                // When the success animation ends, the campaign at the bound position is opened.
                // So a successful subscribe leads to onCampaignClick. The listener of an earlier
                // bind is removed first, so one end opens only the position bound now.
                removeAllAnimatorListeners()
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) {
                        actionListener.onCampaignClick(position)
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit
                })
            }
        }
    }
}
