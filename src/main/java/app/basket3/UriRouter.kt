/*
 * Turns a URI string into a Destination. parse2 parses the string, looks up its route code in
 * DeepLinks.matcher, and builds the matching case from a path segment, the path, the fragment or
 * the "text" query parameter. Input that matches no route becomes EmptyDestination when it is
 * empty, External when its scheme starts with "http", and Unknown otherwise.
 */
package app.basket3

import android.net.Uri
import app.basket3.Destination.*

class UriRouter {
    var destination: Destination? = null
    interface RouteCallback {
        fun accept(uri: String)
    }

    companion object {
        fun parse2(uri: String): Destination {
            val bff = DeepLinks.bestFriendsScheme
            return Uri.parse(uri).let {
                // match codes as registered in DeepLinks.matcher
                when (DeepLinks.matcher.match(it)) {
                    // Empty-authority routes hold the id at segment 1 (/productset/42 gives
                    // [productset, 42]). Web routes, codes 2 and 6, add the "l" prefix and read
                    // segment 2.
                    3 -> ProductSet(it.pathSegments[1])
                    2 -> ProductSet(it.pathSegments[2])
                    5 -> ProductDetails(it.pathSegments[1])
                    6 -> ProductDetails(it.pathSegments[2])
                    // The anchor is the URI fragment, so /l/overview#top gives "top", and it is
                    // null when there is no fragment.
                    1 -> Campaigns(it.fragment)
                    16 -> Registered(path = it.path)
                    17 -> Registration(path = it.path)
                    8 -> TellAFriend(path = it.path)
                    4 -> Basket(path = it.path)
                    7 -> BestFriendsProgram(path = it.path)
                    13 -> Favorites(path = it.path)
                    12 -> GameForFriends(it.path)
                    18 -> LoginRegistration(message = it.getQueryParameter("text"))
                    14 -> Search(path = it.path)
                    15 -> MyOrders(path = it.path)
                    10 -> MyCoupons(path = it.path)
                    9 -> CampaignCategory(it.pathSegments[1])
                    11 -> CampaignCategory(it.pathSegments[2])
                    else -> when {
                        it == Uri.EMPTY -> EmptyDestination
                        // A prefix check covers both http and https. A null scheme counts as false
                        // and falls through to Unknown.
                        it.scheme?.startsWith("http") ?: false -> External(it.toString())
                        else -> Unknown(it)
                    }
                }
            }

        }
    }
}
