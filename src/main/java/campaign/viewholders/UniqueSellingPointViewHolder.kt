/*
 * Shows a campaign banner that cycles through a list of selling points, one at a time, with a
 * fade. One AnimationSet is built per holder. Each bind starts it on the container and attaches a
 * listener that, on every start, moves currentIndex on and sets the title and icon for that entry.
 * The listener restarts the set when it ends, so the cycle loops. currentIndex is kept across
 * binds, so a rebound holder continues from its last index, wrapped to the size of the new list.
 */
package campaign.viewholders

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import androidx.core.content.ContextCompat
import app.basket3.loadHexagonImage
import databinding.ItemStorefrontUniqueSellingPointBannerBinding as UniqueSellingPointBinding
import app.glide.ImageLoader
import com.zenlebex.R
import com.zenlebex.service.model.UniqueSellingPointList
import com.zenlebex.ui.components.campaigns.CampaignAdapter
import java.util.regex.Pattern

class UniqueSellingPointViewHolder(
    private val binding: UniqueSellingPointBinding,
    private val adapter: CampaignAdapter,
    private val imageLoader: ImageLoader.UrlLoader
) : CampaignAdapter.ItemViewHolder(binding.root) {
    /**
     * Index of the selling point on screen. It is -1 before the first start, so the first
     * increment lands on 0.
     */
    private var currentIndex = -1

    /**
     * Bundled icons, picked by index when an entry's icon does not match the URL pattern. Entries
     * past the fifth get no drawable.
     */
    private val iconResIds = listOf(
        R.drawable.ic_benefit_discount,
        R.drawable.ic_benefit_shipping,
        R.drawable.ic_benefit_exclusive,
        R.drawable.ic_account_small,
        R.drawable.ic_promotion_small
    )

    private val animationSet = AnimationSet(true)

    init {
        val fadeIn = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 600L
        }

        // The fade-out waits 3500 ms from the start of the set. One cycle is a 600 ms fade-in,
        // about 2.9 s fully shown, then a 600 ms fade-out, 4100 ms in all.
        val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
            startOffset = 3500L
            duration = 600L
        }

        animationSet.apply {
            addAnimation(fadeIn)
            addAnimation(fadeOut)
        }
    }

    override fun bind(position: Int) {
        val uniqueSellingPointsListItem: UniqueSellingPointList =
            adapter.getItem(position) as UniqueSellingPointList

        binding.apply {
            container.startAnimation(animationSet)

            // Each fade cycle shows the next selling point and restarts itself when it ends
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                    return
                }

                override fun onAnimationEnd(animation: Animation?) {
                    container.startAnimation(animationSet)
                }

                override fun onAnimationStart(animation: Animation?) {
                    if (animationSet.hasEnded().not()) {
                        // Wraps around: with three entries the index runs 0, 1, 2, 0 and so on,
                        // one step per cycle.
                        currentIndex++
                        if (currentIndex >= uniqueSellingPointsListItem.uniqueSellingPointList.size) currentIndex = 0

                        title.text = uniqueSellingPointsListItem.uniqueSellingPointList[currentIndex].text

                        val urlPattern =
                            Pattern.compile("^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$")

                        val result = urlPattern.matcher(
                            uniqueSellingPointsListItem.uniqueSellingPointList[currentIndex].icon
                        )

                        // Icons that match are loaded remotely as hexagon images. All others use
                        // the bundled drawable for this position, if there is one.
                        when (result.find()) {
                            true -> {
                                loadHexagonImage(
                                    imageLoader,
                                    uniqueSellingPointsListItem.uniqueSellingPointList[currentIndex].icon,
                                    imgIcon
                                )
                            }
                            // getOrNull gives null for indexes beyond the bundled list, which
                            // clears the icon instead of throwing.
                            false -> {
                                imgIcon.setImageDrawable(
                                    iconResIds.getOrNull(currentIndex)?.let {
                                        ContextCompat.getDrawable(
                                            root.context,
                                            it
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            })
        }
    }
}
