/*
 * Lists the campaign timing states that CampaignBannerItem picks from. countsDown decides whether
 * the item measures time until the end or time since the start.
 */
package app.visibility

import com.zenlebex.R
import com.zenlebex.core.B4FApp

enum class BannerState(val countsDown: Boolean, resId: Int) {
    STARTS_IN_FUTURE(true, R.string.starts),
    STARTED_MORE_THAN_24_HOURS_AGO_WILL_END_IN_NEXT_24_HOURS(true, R.string.camp_ongoing_will_end_soon),
    STARTED_TODAY_WILL_END_IN_NEXT_24_HOURS(true, R.string.camp_ongoing_will_end_soon),
    STARTED_TODAY_WILL_NOT_END_IN_NEXT_24_HOURS(false, R.string.camp_ongoing_started_today),
    STARTED_MORE_THAN_24_HOURS_AGO_WILL_NOT_END_IN_NEXT_24_HOURS(true, R.string.camp_ongoing_started_not_today);

    /**
     * Resolved once per constant when the enum is first used, so the app instance must already
     * exist at that point.
     */
    val label: String = B4FApp.getInstance().getString(resId)
}
