/*
 * Builds a campaign banner list item from a product set and the server time that comes with it.
 * The init block classifies the campaign into a BannerState, turns that state into a BannerInfo
 * with a label and a type, and copies the results into the read-only fields. imageUrl is
 * recomputed on every read from isOverview and colorSuffix.
 */
package app.visibility

import app.basket3.DateFormats
import app.basket3.ImageSizes
import com.zenlebex.R
import com.zenlebex.core.B4FApp
import com.zenlebex.service.model.ProductSetWithServerTime
import com.zenlebex.ui.components.campaigns.CampaignAdapter.CampaignItem
import app.visibility.BannerType as Converters

private const val ONE_DAY_IN_MILLIS = 24 * 60 * 60 * 1000L

class CampaignBannerItem(val productSet: ProductSetWithServerTime) : CampaignItem() {
    val timeLabel: String
    val type: Int
    var isExpanded = false
    val isEnding: Boolean
    val colorSuffix: String
    var isOverview = false
    var isBigBanner = false
    /**
     * Computed on each read, so changing isOverview changes the URL returned next.
     */
    val imageUrl: String
        get() = if (isOverview) ImageSizes.fillUrlTemplate(productSet.imageUrlTemplate, 4, "", "")
        else ImageSizes.imageUrlForScreen(productSet.imageUrlTemplate, 1, colorSuffix, 1)

    override val itemType: Int
        get() = 1

    override fun toString(): String {
        return Converters.toUpcomingActiveName(type)
    }

    init {
        // All intervals are measured against the server's clock, not the device's.
        val serverTime = productSet.serverTime.time
        val timeSinceStart =
            serverTime - productSet.startDate.time
        val timeTillEnd =
            productSet.endDate.time - serverTime
        val state =
            when {
                timeSinceStart < 0 -> BannerState.STARTS_IN_FUTURE
                timeSinceStart > ONE_DAY_IN_MILLIS && timeTillEnd < ONE_DAY_IN_MILLIS -> BannerState.STARTED_MORE_THAN_24_HOURS_AGO_WILL_END_IN_NEXT_24_HOURS
                timeSinceStart < ONE_DAY_IN_MILLIS && timeTillEnd < ONE_DAY_IN_MILLIS -> BannerState.STARTED_TODAY_WILL_END_IN_NEXT_24_HOURS
                timeSinceStart < ONE_DAY_IN_MILLIS && timeTillEnd > ONE_DAY_IN_MILLIS -> BannerState.STARTED_TODAY_WILL_NOT_END_IN_NEXT_24_HOURS
                else -> BannerState.STARTED_MORE_THAN_24_HOURS_AGO_WILL_NOT_END_IN_NEXT_24_HOURS
            }
        // Campaigns that have not started show their formatted start date instead of a duration
        // and get type 1. All others get type 2.
        val bannerInfo = if (state === BannerState.STARTS_IN_FUTURE) {
            BannerInfo(
                state,
                state.label + " " + DateFormats.STARTS.formatCopy.format(productSet.startDate),
                1
            )
        } else {
            val sb =
                StringBuilder()
                sb.append(state.label).append(" ")
                val days: Long
                val hours: Long
                val minutes: Long
                // Counting states show the time left; the one non-counting state shows the time
                // elapsed.
                val diff = if (state.countsDown) timeTillEnd else timeSinceStart
                if (state.countsDown) {
                    // Continuing the example, 5 h 20 min left gives days 0, hours 5 and minutes
                    // 20. minutes subtracts only the hours, and it is printed only when days is 0.
                    days = diff / ONE_DAY_IN_MILLIS
                    hours = (diff - days * ONE_DAY_IN_MILLIS) / (60 * 60 * 1000)
                    minutes = (diff - hours * (60 * 60 * 1000)) / (60 * 1000)
                } else {
                    days = diff / ONE_DAY_IN_MILLIS
                    hours = (diff - days * ONE_DAY_IN_MILLIS) / (60 * 60 * 1000)
                    minutes = (diff - hours * (60 * 60 * 1000)) / (60 * 1000)
                }
                // Days and hours are each left out when zero, and each uses the singular string
                // for exactly 1. A span of 2 days 3 hours prints days and hours only.
                if (days != 0L) {
                    sb.append(days).append(" ").append(
                        B4FApp.getInstance()
                            .getString(if (days == 1L) R.string.day else R.string.days)
                    )
                }
                if (hours != 0L) {
                    if (days != 0L) {
                        sb.append(" ")
                    }
                    sb.append(hours).append(" ").append(
                        B4FApp.getInstance()
                            .getString(if (hours == 1L) R.string.hour else R.string.hours)
                    )
                }
                // Minutes are printed whenever days is 0, so a span under one minute prints 0
                // minutes.
                if (days == 0L) {
                    if (hours != 0L) {
                        sb.append(" ")
                    }
                    sb.append(minutes).append(" ").append(
                        B4FApp.getInstance()
                            .getString(if (minutes == 1L) R.string.minute else R.string.minutes)
                    )
                }
                BannerInfo(state, sb.toString(), 2)
            }
        timeLabel = bannerInfo.timeLabel
        type = bannerInfo.type
        // Only the two states that end within 24 hours count as ending.
        isEnding =
            when (bannerInfo.state) {
                BannerState.STARTED_MORE_THAN_24_HOURS_AGO_WILL_END_IN_NEXT_24_HOURS,
                BannerState.STARTED_TODAY_WILL_END_IN_NEXT_24_HOURS -> true
                else -> false
            }
        // Type 1, the not-yet-started case, puts _grey into the screen image URL.
        colorSuffix = if (type == 1) "_grey" else ""
    }
}
