package app.visibility

/**
 * Names of the banner types: 1 for a campaign that has not started, 2 for a running one.
 */
object BannerType {
    fun toUpcomingActiveName(type: Int): String = when (type) {
        1 -> "UPCOMING"
        2 -> "ACTIVE"
        else -> "null"
    }
}
