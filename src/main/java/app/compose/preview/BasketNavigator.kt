package app.compose.preview

import android.content.Intent
import com.zenlebex.ui.components.basket.BasketActivity

/**
 * Prepares the intent that opens the basket from the action bar: the basket tab, not started from
 * a deep link.
 */
object BasketNavigator : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra(BasketActivity.EXTRA_IS_LAUNCHED_FROM_DEEPLINK, false)
        intent.putExtra(BasketActivity.EXTRA_OPEN_RESTORE_BASKET, false)
    }
}
