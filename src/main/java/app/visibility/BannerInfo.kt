/*
 * Holds a banner's state, its display label and a type code. toString prints the type through the
 * BannerType converter rather than as a raw number.
 */
package app.visibility

import app.visibility.BannerType as Converters

data class BannerInfo(val state: BannerState, val timeLabel: String, val type: Int) {
    override fun toString(): String {
        return StringBuilder()
            .append("BannerInfo(state=")
            .append(state)
            .append(", timeLabel=")
            .append(timeLabel)
            .append(", type=")
            .append(Converters.toUpcomingActiveName(type))
            .append(")")
            .toString()
    }
}
