package app.visibility

import com.zenlebex.AppTestRunner
import com.zenlebex.service.model.ProductSetWithServerTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.Date

@RunWith(AppTestRunner::class)
class CampaignBannerLabelsTest {
    /** A campaign banner for a campaign started [sinceStart] minutes before the server's time and ending [tillEnd] after it. */
    private fun banner(sinceStart: Long, tillEnd: Long): CampaignBannerItem {
        val now = Date()
        return CampaignBannerItem(ProductSetWithServerTime(id = "c", serverTime = now,
            startDate = Date(now.time - sinceStart * 60_000), endDate = Date(now.time + tillEnd * 60_000)))
    }

    @Test
    fun theTimeLabelCountsToTheStartOrEndInDaysHoursAndMinutes() {
        val upcoming = banner(-3 * 1440, 10 * 1440)
        assertTrue(upcoming.timeLabel, upcoming.timeLabel.matches(Regex("Startet am \\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d")))
        assertEquals(listOf(1, "_grey"), listOf(upcoming.type, upcoming.colorSuffix))

        val labels = listOf(banner(120, 5 * 1440), banner(3 * 1440, 5 * 60 + 30), banner(3 * 1440, 1500), banner(30, 61))
        assertEquals(listOf("Gestartet vor 2 Stunden 0 Minuten", "Endet in 5 Stunden 30 Minuten", "Endet in 1 Tag 1 Stunde",
            "Endet in 1 Stunde 1 Minute"), labels.map { it.timeLabel })
        // Only a campaign that ends within a day is marked as ending.
        assertEquals(listOf(false, true, false, true), labels.map { it.isEnding })
    }
}
