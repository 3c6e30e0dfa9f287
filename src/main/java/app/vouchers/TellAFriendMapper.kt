/*
 * Pairs the UserDetails given at construction with each TellAFriend response passed in, in that
 * order.
 */
package app.vouchers

import com.zenlebex.service.model.TellAFriend
import com.zenlebex.service.model.UserDetails

class TellAFriendMapper(private val userDetails: UserDetails) : (TellAFriend) -> Pair<UserDetails, TellAFriend> {
    override fun invoke(tellAFriendResponse: TellAFriend): Pair<UserDetails, TellAFriend> = userDetails to tellAFriendResponse
}
