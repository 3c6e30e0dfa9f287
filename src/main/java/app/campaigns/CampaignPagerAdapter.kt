package app.campaigns

import androidx.fragment.app.a0_2
import com.zenlebex.models.CampaignItemData

class CampaignPagerAdapter(
    val fragment: CampaignTabsFragment,
    val campaigns: List<CampaignItemData>
) : a0_2(fragment.childFragmentManager) {

    override fun c(): Int = campaigns.size

    /**
     * position must be a valid index into campaigns.
     */
    override fun d(position: Int): CharSequence? {
        return campaigns[position].name
    }
}
