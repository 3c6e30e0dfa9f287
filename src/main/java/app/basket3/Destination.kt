/*
 * Closed set of navigation targets built by UriRouter.parse2, each carrying the part of the URI it
 * needs: an id or label from a path segment, the full path, the fragment, the "text" query
 * parameter, or the whole URI. Because the class is sealed, a when over it can be exhaustive.
 */
package app.basket3

import android.net.Uri

sealed class Destination {
    data class Registration(val path: String?) : Destination()
    data class Registered(val path: String?) : Destination()
    data class Campaigns(val anchor: String?) : Destination()
    data class Search(val path: String?) : Destination()
    data class Favorites(val path: String?) : Destination()
    data class ProductSet(val id: String) : Destination()
    data class ProductDetails(val id: String) : Destination()
    data class CampaignCategory(val label: String) : Destination()
    data class GameForFriends(val path: String?) : Destination()
    data class MyCoupons(val path: String?) : Destination()
    data class MyOrders(val path: String?) : Destination()
    data class BestFriendsProgram(val path: String?): Destination()
    data class TellAFriend(val path: String?): Destination()
    data class Basket(val path: String?): Destination()
    data class LoginRegistration(val message: String?): Destination()
    data class External(val url: String) : Destination()
    /**
     * Keeps the parsed Uri for input that matches no route and has no http-like scheme.
     */
    data class Unknown(val uri: Uri): Destination()
    /**
     * Singleton used only when the parsed input equals Uri.EMPTY.
     */
    object EmptyDestination: Destination()
}
