/*
 * Publishes a best-friends level as LEVEL_ followed by the level value (a value of 3 gives
 * LEVEL_3). The string goes both to a tracking custom dimension and to the bestFriendsLevel
 * preference.
 */
package main

import app.scroll.putString
import com.zenlebex.bestfriends.BestFriendsUserItem
import com.zenlebex.ui.components.main.MainPresenter

class BestFriendsLevelHandler(private val presenter: MainPresenter) : Function1<BestFriendsUserItem, Unit> {
    override fun invoke(item: BestFriendsUserItem) {
        presenter.trackingUtils.trackCustomDimension(29, "LEVEL_${item.level.value}")
        presenter.preferenceStore.preferences.putString("bestFriendsLevel", "LEVEL_${item.level.value}")
    }
}
