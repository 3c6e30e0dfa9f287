/*
 * Sort choices, each pairing a display string resource with the value sent to the API. toString
 * returns that API value, so Starting interpolates as "starting".
 */
package sort

import com.zenlebex.R

enum class SortOption(val labelRes: Int, val apiValue: String) {
    Recommendation(R.string.sort_recommended, "RECOMMENDATION"),
    Savings(R.string.sort_savings, "SAVINGS"),
    PriceAscending(R.string.sort_price_asc, "PRICE_ASC"),
    PriceDescending(R.string.sort_price_desc, "PRICE_DSC"),
    Newest(R.string.sort_newest, "NEWEST"),
    Starting(com.zenlebex.R.string.sort_starting, "starting"),
    Grouped(com.zenlebex.R.string.sort_grouped, "grouped");

    override fun toString(): String {
        return apiValue
    }
}
