/*
 * Sets each stored option's selected flag from whether the user's newsletter subscriptions contain
 * its type. It changes the options in place and returns the same list.
 */
package app.listeners

import com.zenlebex.service.model.UserDetails
import com.zenlebex.service.model.newsletter.NewsLetterOption

class ApplySubscriptions(private val options: List<NewsLetterOption>) :
    (UserDetails) -> List<NewsLetterOption> {
    override operator fun invoke(userDetails: UserDetails): List<NewsLetterOption> {
        val subscriptions = userDetails.newsletterSubscriptions
        for (option in options) {
            option.selected = subscriptions.contains(option.type)
        }
        return options
    }
}
