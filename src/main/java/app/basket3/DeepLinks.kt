package app.basket3

import android.content.UriMatcher
import com.zenlebex.R
import com.zenlebex.core.B4FApp

object DeepLinks {
    const val SCHEME = "zenlebex"

    /**
     * The string resource is read only when the Lazy's value is first accessed, so B4FApp.instance
     * must be set by then.
     */
    internal val bestFriendsScheme = lazy(BestFriendsSchemeProvider.instance)

    // codes are resolved in UriRouter.parse2
    val matcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        val noHost = ""
        addURI(noHost, "/overview", 1)
        addURI(noHost, "/productset/*", 3)
        addURI(noHost, "/basket", 4)
        addURI(noHost, "/product/*", 5)
        addURI(noHost, "/bestfriends", 7)
        addURI(noHost, "/game4friends", 12)
        addURI(noHost, "/tellafriend", 8)
        addURI(noHost, "/campaigncategory/*", 9)
        addURI(noHost, "/favorites", 13)
        addURI(noHost, "/search", 14)
        addURI(noHost, "/myorders", 15)
        addURI(noHost, "/registered", 16)
        addURI(noHost, "/registration", 17)
        addURI(noHost, "/customregistrationprompt", 18)

        addURI("www.shop.example", "/l/overview", 1)
        addURI("www.shop.example", "/l/overview/*", 11)
        // Web paths carry an extra "l" segment, so /l/productset/abc has segments [l, productset,
        // abc] and needs its own code, 2, to read the id from index 2 instead of 1.
        addURI("www.shop.example", "/l/productset/*", 2)
        addURI("www.shop.example", "/l/basket", 4)
        addURI("www.shop.example", "/l/account/bestfriends", 7)
        addURI("www.shop.example", "/l/product/*", 6)
        addURI("www.shop.example", "/l/account/coupons", 10)
        addURI("www.shop.example", "/l/game4friends", 12)
        addURI("www.shop.example", "/l/registered", 16)
        addURI("www.shop.example", "/l/customregistrationprompt", 18)
    }

    /**
     * Implements () -> String so that one shared instance can be handed straight to lazy as its
     * initializer.
     */
    internal class BestFriendsSchemeProvider : () -> String {
        override fun invoke(): String {
            return B4FApp.instance.getString(R.string.scheme_bff)
        }

        companion object {
            val instance = BestFriendsSchemeProvider()
        }
    }
}
