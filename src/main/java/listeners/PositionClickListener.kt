package listeners

import android.view.View
import campaign.viewholders.AdBannerViewHolder
import com.zenlebex.service.model.AdBanner

/**
 * A click on an ad banner in the campaign list; kind 1 is the ad banner holder's click.
 */
class PositionClickListener(
    private val position: Int,
    kind: Int,
    private val holder: AdBannerViewHolder,
    private val banner: AdBanner
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.actionListener.onItemUpdated(position, banner)
    }
}
