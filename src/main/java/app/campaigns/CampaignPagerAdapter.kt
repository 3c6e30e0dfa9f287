/*
 * Supplies one CampaignsActivity page per campaign to a FragmentStatePagerAdapter on the tab
 * fragment's child fragment manager, and titles each tab with that campaign's name.
 */
package app.campaigns

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenlebex.ui.components.campaigns.CampaignsActivity
import com.zenlebex.models.CampaignItemData

class CampaignPagerAdapter(
    val fragment: CampaignTabsFragment,
    val campaigns: List<CampaignItemData>
) : FragmentStatePagerAdapter(fragment.childFragmentManager) {

    /**
     * Builds a fresh page on each call and gives it its campaign and the owning tab fragment;
     * position must lie within campaigns.
     */
    override fun getItem(position: Int): Fragment = CampaignsActivity().also {
        it.campaignItem = campaigns[position]
        it.parent = fragment
    }

    override fun getCount(): Int = campaigns.size

    override fun getPageTitle(position: Int): CharSequence? {
        return campaigns[position].name
    }
}
